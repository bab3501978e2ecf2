/*
 * Runs one 5x5 puzzle screen. Twenty-five cell TextViews each replace their text through
 * Funzioni.nextValue5x5 on every tap, and the check button hands the whole cell array to
 * ControlliLivelli.controlloLiv19 for a verdict. The check and reset handlers both swap their
 * button to the pressed drawable and post this activity itself as a Runnable 100 ms later. run()
 * then restores both buttons and, only when the shared controllo field holds 6, writes the level
 * key through Funzioni.write and leaves the screen. A banner ad is built in code below the grid
 * and follows the activity's resume, pause and destroy calls.
 */
package valvoto.grattacieli;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Implements Runnable so the activity object itself can be posted to a Handler; run() is the
 * delayed second half of every check or reset press.
 */
public class Liv19 extends AppCompatActivity implements Runnable {
    Button buttonControllo;
    Button reset;
    TextView textViewControllo;
    /**
     * Cells in row-major order over the layout ids m22 to m66: slot = (row-2)*5 + (col-2), so m44
     * gives (4-2)*5 + (4-2) = 12.
     */
    TextView[] tVArray;
    /**
     * Set to 25 in onCreate; it sizes tVArray, bounds the reset loop and is passed to
     * controlloLiv19 as the cell count.
     */
    int textViewCount;
    ControlliLivelli c;
    Funzioni f;
    /**
     * Outcome flag read by run(): 0 at start, 6 after a winning check, -1 after reset. Only 6
     * makes run() save and leave.
     */
    int controllo;
    //Pubblicità
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f=new Funzioni();
        c=new ControlliLivelli();
        controllo=0;
        textViewCount=25;
        tVArray=new TextView[textViewCount];
        // The layout has to be set before the findViewById calls below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_liv19);
        textViewControllo=findViewById(R.id.textViewControllo);
        buttonControllo=findViewById(R.id.buttonControllo);
        reset=findViewById(R.id.buttonReset);
        // Gives every slot a plain TextView at first; the blocks below overwrite each slot with
        // its layout cell. The listeners read tVArray only when clicked, so they act on the layout
        // cells.
        for(int i=0;i<textViewCount;i++) {
            tVArray[i] =new TextView(this);
        }
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Boolean is unboxed by the if below, so controlloLiv19 has to return a
                // non-null value here.
                Boolean b = c.controlloLiv19(tVArray, textViewCount);
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Set before the post because run() reads controllo 100 ms later to decide
                    // whether to save the level and exit.
                    controllo = 6;
                    // Handler() binds to the calling thread's looper; click callbacks run on the
                    // main thread, so run() also touches the views on that thread.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv19.this, 100);
                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler= new Handler();
                    mHandler.postDelayed(Liv19.this, 100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text of all 25 cells, so the next tap on any cell passes an empty
                // string to nextValue5x5.
                for(int i=0;i<textViewCount;i++)
                    tVArray[i].setText("");
                // If reset is tapped within the 100 ms after a win, this overwrites the 6, so
                // neither pending run() saves the level or leaves.
                controllo=-1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler= new Handler();
                mHandler.postDelayed(Liv19.this, 100);
            }
        });
        // Each of the 25 blocks from here repeats one pattern: bind the slot to its layout cell,
        // then attach a tap handler that reads that cell through tVArray at tap time.
        tVArray[0]=findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell text with f.nextValue5x5 of its current text, so repeated
                // taps step through whatever nextValue5x5 returns. The cast requires the text to be held
                // as a String.
                String testoTextView=(String)tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[1]=findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[2]=findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[3]=findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[4]=findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[5]=findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[6]=findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[7]=findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[8]=findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[9]=findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(testoTextView));
            }
        });
        // Row 4 starts at slot 10: (4-2)*5 + (2-2) = 10.
        tVArray[10]=findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[11]=findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[12]=findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[13]=findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[14]=findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[15]=findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[16]=findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[17]=findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[18]=findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[19]=findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[20]=findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[21]=findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[22]=findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(testoTextView));
            }
        });
        tVArray[23]=findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(testoTextView));
            }
        });
        // The last cell, m66, is slot (6-2)*5 + (6-2) = 24, the top index of the 25-slot array.
        tVArray[24]=findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(testoTextView));
            }
        });
        //Pubblicità
        //Ads View
        adView = new AdView(this);
        // Banner view built in code rather than in the layout; its size and unit id are set before
        // loadAd, which the ad library requires.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // The banner goes into the root RelativeLayout padre, directly below the view with id
        // scrollView and centred horizontally, sized to its own content.
        rel = (RelativeLayout)findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW,R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);
        // A default request with no extra options; loading is asynchronous and the banner fills in
        // when an ad arrives.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void run() {
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a winning check sets 6: the key liv19Superato is written through Funzioni.write,
        // then super.onBackPressed() leaves the screen as the back key would.
        if(controllo==6){
            f.write("liv19Superato");
            super.onBackPressed();
        }
    }

}
