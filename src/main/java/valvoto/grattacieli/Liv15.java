/*
 * Runs a 5x5 grid puzzle screen. Each of the 25 cells changes its text through f.nextValue5x5 on
 * every tap, the check button passes the whole grid to c.controlloLiv15, and the reset button
 * empties it. Both buttons switch to a pressed background and post the activity itself as a
 * Runnable with a 100 ms delay. run restores the backgrounds and, when the shared field controllo
 * holds 6, records "liv15Superato" through f.write and leaves the screen. A banner ad is built in
 * code under the scroll view and follows the activity's resume, pause and destroy calls.
 */
package valvoto.grattacieli;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Implements Runnable so every button handler can post this same instance, making run the single
 * place where button feedback ends and a win is acted on.
 */
public class Liv15 extends AppCompatActivity implements Runnable {

    /**
     * One instance serves all cell taps and the completion write in run.
     */
    Funzioni f=new Funzioni();
    /**
     * Only its controlloLiv15 rule is used here, as the win test for this level.
     */
    ControlliLivelli c=new ControlliLivelli();
    Button buttonControllo, reset;
    TextView textViewControllo;
    /**
     * This value bounds the check call and both loops, and it fixes the array length on the next
     * line when the field is initialised, so it must match the 25 cells wired in onCreate.
     */
    int textViewCount=25;
    TextView [] tVArray=new TextView[textViewCount];
    /**
     * This is the only state shared between the click handlers and run. 6 means the last check
     * succeeded, reset sets -1, and it starts at 0. run acts only on 6.
     */
    int controllo=0;

    private RelativeLayout rel;
    private AdView adView;
    private RelativeLayout.LayoutParams layoutParams;
    private AdRequest adRequest;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv15);

        textViewControllo=(TextView)findViewById(R.id.textViewControllo);

        buttonControllo=(Button)findViewById(R.id.buttonControllo);
        reset=(Button) findViewById(R.id.buttonReset);

        // Every slot gets a detached TextView here, but all of them are overwritten with the
        // layout cells later in onCreate. That happens before any click can arrive, so the
        // handlers and the checker see the on-screen cells.
        for(int i=0; i<textViewCount; i++)
            tVArray[i]=new TextView(Liv15.this);

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live cell array and its length go to the checker. The Boolean result is
                // unboxed by the if, so a null return would throw here.
                Boolean b=c.controlloLiv15(tVArray, textViewCount);
                if(b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // This is the value run looks for to record completion and close the screen.
                    controllo=6;

                    // The Handler is created inside a click on the main thread, so run executes on
                    // that thread 100 ms later. This leaves the pressed background visible briefly
                    // before run restores it.
                    final Handler mHandler=new Handler();
                    mHandler.postDelayed(Liv15.this,100);

                }
                else {
                    // A failed check only shows LOSE. The cells and controllo are left as they
                    // are, so the player can change cells and check again.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);

                    final Handler mHandler=new Handler();
                    mHandler.postDelayed(Liv15.this,100);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties all 25 cells, so the next tap on each starts from nextValue5x5 of an
                // empty string.
                for(int i=0;i<textViewCount; i++)
                    tVArray[i].setText("");
                // Setting -1 makes any run still pending from a winning check only restore
                // backgrounds. For example, a win sets 6 and a reset within 100 ms sets -1; both
                // queued runs then see -1, and the activity stays open.
                controllo=-1;
                v.setBackgroundResource(R.drawable.bottone_3);

                final Handler mHandler=new Handler();
                mHandler.postDelayed(Liv15.this,100);
            }
        });




        // Cell ids follow m plus row plus column, with rows and columns 2 to 6, stored row by row,
        // so index = (row-2)*5 + (column-2). For m43 that is 2*5+1 = 11, which matches tVArray[11]
        // below.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell text with f.nextValue5x5 of its current text. The cast
                // requires the text to be a String.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });

        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s));
            }
        });

        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s));
            }
        });

        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s));
            }
        });

        tVArray[4] = (TextView) findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s));
            }
        });

        tVArray[5] = (TextView) findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s));
            }
        });

        tVArray[6] = (TextView) findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s));
            }
        });

        tVArray[7] = (TextView) findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s));
            }
        });

        tVArray[8] = (TextView) findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s));
            }
        });

        tVArray[9] = (TextView) findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s));
            }
        });

        tVArray[10] = (TextView) findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s));
            }
        });

        tVArray[11] = (TextView) findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s));
            }
        });

        tVArray[12] = (TextView) findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s));
            }
        });

        tVArray[13] = (TextView) findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s));
            }
        });

        tVArray[14] = (TextView) findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s));
            }
        });

        tVArray[15] = (TextView) findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s));
            }
        });

        tVArray[16] = (TextView) findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s));
            }
        });

        tVArray[17] = (TextView) findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s));
            }
        });

        tVArray[18] = (TextView) findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s));
            }
        });

        tVArray[19] = (TextView) findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s));
            }
        });

        tVArray[20] = (TextView) findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s));
            }
        });

        tVArray[21] = (TextView) findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s));
            }
        });

        tVArray[22] = (TextView) findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s));
            }
        });

        tVArray[23] = (TextView) findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s));
            }
        });

        tVArray[24] = (TextView) findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s=(String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s));
            }
        });


        // The banner is created in code, not taken from the layout, so adView stays null until
        // this assignment, which is what the lifecycle null checks below rely on.
        adView = new AdView(this);
        //Inizializzo l'oggetto adView definendo il formato dell'annuncio
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is placed under the view with id scrollView and centred horizontally inside
        // the padre layout.
        layoutParams.addRule(RelativeLayout.BELOW,R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);
        //aggiungo a rel (Relative Layout) l'adView
        rel.addView(adView);
        // Loading starts right after the view is attached. No ad listener is set, so load results
        // are not observed here.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the banner resumes and pauses with the screen. The
        // null check skips this when onCreate ended before the banner was assigned.
        if (adView != null) { adView.resume();}
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) { adView.pause();}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released after the activity's own teardown call.
        if (adView != null) { adView.destroy();}
    }




    @Override
    public void run() {
        // Runs after every button press and restores both buttons, even when only one of them was
        // pressed.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);


        // Only a successful check sets 6, so LOSE and reset both leave the player on the grid with
        // the buttons restored.
        if(controllo==6){
            f.write("liv15Superato");
            // Once the completion key is written, the default back action is taken, which leaves
            // this screen. A second queued run that also sees 6 would repeat both steps.
            super.onBackPressed();
        }
    }
}
