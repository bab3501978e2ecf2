/*
 * Runs a single 5x5 puzzle screen whose cells the player cycles by tapping, then judges the whole
 * grid on request. onCreate wires the check and reset buttons, binds the 25 layout cells into
 * tVArray in row order and adds a banner ad below the scroll view. Each cell tap passes the cell's
 * text through Funzioni.nextValue5x5. The check button hands the array to
 * ControlliLivelli.controlloLiv21 and shows WIN or LOSE. Both buttons show a pressed drawable and
 * post this activity as a Runnable for 100 ms later. run() restores the drawables and, only after
 * a win, records progress and leaves the screen.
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

public class Lv21 extends AppCompatActivity implements Runnable{
    /**
     * Shared helper: gives each cell its next value and writes the completion key in run().
     */
    Funzioni functions = new Funzioni();
    /**
     * Judges the grid; it gets the whole array and its length, not a copy of the texts.
     */
    ControlliLivelli levelChecker = new ControlliLivelli();
    Button buttonControllo;
    Button reset;
    TextView textViewControllo;
    /**
     * Cell count for a 5x5 grid; it sizes tVArray and bounds every loop over it, so it must match
     * the 25 cells bound below.
     */
    int textViewCount = 25;
    TextView [] tVArray = new TextView[textViewCount];
    /**
     * Flag read by run(): 6 is set only by a win and makes run() save progress and exit; reset
     * sets -1 and a loss leaves it as it was, so in those cases run() only restores the buttons.
     */
    int controllo = 0;
    private AdView adView;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private static final String AD_UNIT_ID = "YOUR_LV21_AD_UNIT_ID";
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv21);
        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);
        // Fills every slot with a bare TextView so the array holds no nulls; each slot is then
        // replaced by a layout cell further down in onCreate.
        for(int i = 0; i<textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tVArray is read when the button is clicked, not when the listener is made, so
                // the check sees the layout cells bound later in onCreate.
                Boolean b = levelChecker.controlloLiv21(tVArray, textViewCount);
                if(b==true){
                    textViewControllo.setText("WIN");
                    // Shows the pressed drawable now; run() swaps it back 100 ms later.
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo = 6;
                    // A Handler built with no arguments here uses the main thread's looper, so
                    // run() executes on the UI thread and may touch views.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Lv21.this, 100);
                }else{
                    // A loss leaves controllo unchanged, so run() only resets the buttons and the
                    // player can keep editing the grid.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Lv21.this, 100);
                }
            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all 25 cells; setting controllo to -1 keeps the pending run() from saving
                // progress even if a win was pending.
                for(int i = 0; i<textViewCount; i++){
                    tVArray[i].setText("");
                }
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Lv21.this, 100);
            }
        });

        // Cells map row by row: index = (row - 2) * 5 + (column - 2), using the two digits of the
        // id, so m22 is 0, m26 is 4 and m44 is (4-2)*5+(4-2) = 12.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        // Each tap passes the cell's current text to nextValue5x5 and shows the result. The cast needs
        // getText() to return a String.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[4] = (TextView) findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(functions.nextValue5x5(s));
            }
        });




        // Second row, ids m32 to m36, fills indices 5 to 9 with the same tap behaviour.
        tVArray[5] = (TextView) findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[6] = (TextView) findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[7] = (TextView) findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[8] = (TextView) findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[9] = (TextView) findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(functions.nextValue5x5(s));
            }
        });



        // Third row, ids m42 to m46, fills indices 10 to 14.
        tVArray[10] = (TextView) findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[11] = (TextView) findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[12] = (TextView) findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[13] = (TextView) findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[14] = (TextView) findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(functions.nextValue5x5(s));
            }
        });


        // Fourth row, ids m52 to m56, fills indices 15 to 19.
        tVArray[15] = (TextView) findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[16] = (TextView) findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                tVArray[16].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[17] = (TextView) findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                tVArray[17].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[18] = (TextView) findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                tVArray[18].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[19] = (TextView) findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                tVArray[19].setText(functions.nextValue5x5(s));
            }
        });


        // Fifth row, ids m62 to m66, fills indices 20 to 24; after this every slot holds a layout
        // cell.
        tVArray[20] = (TextView) findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                tVArray[20].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[21] = (TextView) findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                tVArray[21].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[22] = (TextView) findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                tVArray[22].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[23] = (TextView) findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                tVArray[23].setText(functions.nextValue5x5(s));
            }
        });
        tVArray[24] = (TextView) findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                tVArray[24].setText(functions.nextValue5x5(s));
            }
        });




        // AD
        adView=new AdView(this);
        // Size and ad unit id are set before loadAd is called further down.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // The banner is created in code and added to the root RelativeLayout padre, not declared
        // in the layout.
        rel=(RelativeLayout) findViewById(R.id.padre);
        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner under the view with id scrollView and centres it across the width.
        layoutParams.addRule(RelativeLayout.BELOW , R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        adRequest = new AdRequest.Builder().build();

        // The request has no extra options; loading starts as soon as the view is attached.
        adView.loadAd(adRequest);





    }

    @Override
    protected void onResume() {
        super.onResume();

        // The ad view is paused and resumed with the activity; the null checks cover calls made
        // before onCreate has set it.
        if(adView!=null)
            adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(adView!=null)
            adView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ad view when the activity is destroyed.
        if(adView!=null)
            adView.destroy();
    }

    @Override
    public void run() {
        // Both buttons go back to the normal drawable whichever one was pressed, since one run()
        // serves both.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a win sets 6: the completion key is written through Funzioni, then the activity
        // goes back to the previous screen.
        if(controllo==6){
            functions.write("liv21Superato");
            super.onBackPressed();
        }
    }
}
