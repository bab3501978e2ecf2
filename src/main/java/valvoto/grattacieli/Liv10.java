/*
 * Runs one level of a 5x5 grid puzzle screen with twenty-five tappable cells, a check button, a
 * reset button and a banner ad. The check button passes the whole cell array to c.controlloLiv10,
 * shows WIN or LOSE, and schedules run() on this activity 100 ms later through a Handler. Reset
 * empties every cell, sets the controllo field to -1 and schedules the same run(). run() restores
 * both button backgrounds and, only when controllo holds 6 (set just by a winning check), passes a
 * marker string to f.write and leaves the screen. The banner's AdView is created in onCreate and
 * receives the resume, pause and destroy lifecycle calls.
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
 * Implements Runnable so the activity itself can be posted to a Handler; every delayed callback
 * from the two buttons lands in run().
 */
public class Liv10 extends AppCompatActivity implements Runnable{
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * Fixed cell count for the 5x5 grid; it sizes tVArray and bounds both the reset loop and the
     * check call, so it must match the twenty-five cell bindings in onCreate.
     */
    int textViewCount = 25;
    /**
     * Row-major cell array: the view with id m<row><col> (rows and columns 2 to 6) sits at index
     * (row-2)*5 + (col-2), so m44 goes to (4-2)*5 + (4-2) = 12.
     */
    TextView[] tVArray = new TextView[textViewCount];

    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout rel;
    /**
     * Banner ad unit passed to setAdUnitId in onCreate.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; //banner

    /**
     * Outcome flag read by run(): starts at 0, becomes 6 after a winning check and -1 after a
     * reset, while a losing check leaves it unchanged. Only 6 makes run() leave the level.
     */
    int controllo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, which otherwise find nothing
        // from this layout.
        setContentView(R.layout.activity_liv10);
        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        // Fills every slot with a fresh TextView; the bindings further down replace all 25 with
        // the layout's cells before onCreate returns, so the button listeners only ever see the
        // layout views.
        for (int i = 0; i < textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the array at click time, so it sees whatever texts the cell taps and
                // resets have left; the result alone picks the WIN or LOSE branch.
                Boolean b = c.controlloLiv10(tVArray, textViewCount);
                if (b == true){
                    textViewControllo.setText("WIN");
                    // The pressed button gets the bottone_3 background as feedback; run() switches
                    // both buttons back to bottone_2_small 100 ms later.
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Set before posting so that the delayed run() sees 6 and closes the level.
                    controllo = 6;
                    // The Handler is created inside a click callback, so it is bound to the UI
                    // thread and run() may touch views; each tap queues its own run().
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv10.this, 100);
                }else{
                    // controllo is not touched here, so a loss keeps whatever value it held
                    // before.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv10.this, 100);
                }
            }
        });

        // Reset button: clears the grid and cancels a win that is still waiting in run().
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every cell, so the next tap on any cell passes an empty string to
                // f.nextValue5x5 and the cell restarts from whatever that call returns for empty
                // text.
                for (int i = 0; i < textViewCount; i++) {
                    tVArray[i].setText("");
                }
                // Overwrites a pending 6, so a run() still queued from a win in the last 100 ms
                // will not leave the level.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                // Posting the activity itself reuses run() to restore both buttons' backgrounds
                // after the reset feedback.
                mHandler.postDelayed(Liv10.this, 100);
            }
        });

        //riga 2
        tVArray[0] = (TextView)findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell text with whatever f.nextValue5x5 returns for the current
                // text. Every cell below repeats this with its own index.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });
        tVArray[1] = (TextView)findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s));
            }
        });
        tVArray[2] = (TextView)findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s));
            }
        });
        tVArray[3] = (TextView)findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s));
            }
        });
        tVArray[4] = (TextView)findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s));
            }
        });
        //riga 3
        tVArray[5] = (TextView)findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s));
            }
        });
        tVArray[6] = (TextView)findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s));
            }
        });
        tVArray[7] = (TextView)findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s));
            }
        });
        tVArray[8] = (TextView)findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s));
            }
        });
        tVArray[9] = (TextView)findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s));
            }
        });
        //riga 4
        tVArray[10] = (TextView)findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s));
            }
        });
        tVArray[11] = (TextView)findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s));
            }
        });
        tVArray[12] = (TextView)findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s));
            }
        });
        tVArray[13] = (TextView)findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s));
            }
        });
        tVArray[14] = (TextView)findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s));
            }
        });
        //riga 5
        tVArray[15] = (TextView)findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s));
            }
        });
        tVArray[16] = (TextView)findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s));
            }
        });
        tVArray[17] = (TextView)findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s));
            }
        });
        tVArray[18] = (TextView)findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s));
            }
        });
        tVArray[19] = (TextView)findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s));
            }
        });
        //riga 6
        tVArray[20] = (TextView)findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s));
            }
        });
        tVArray[21] = (TextView)findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s));
            }
        });
        tVArray[22] = (TextView)findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s));
            }
        });
        tVArray[23] = (TextView)findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s));
            }
        });
        // Last cell, m66 at index (6-2)*5 + (6-2) = 24, which completes the array up to
        // textViewCount.
        tVArray[24] = (TextView)findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s));
            }
        });


        // Built in code rather than in the layout, so its size and unit id have to be set here
        // before loadAd.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Parent layout that hosts the banner
        rel = (RelativeLayout) findViewById(R.id.padre);

        // Add the AdView to the view hierarchy, below the scroll view.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner under the view with id scrollView, centred horizontally; these rules
        // only apply because rel is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        // The banner is attached to rel before loadAd, so it is already in the view hierarchy when
        // the request starts.
        rel.addView(adView);

        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Resumes the banner whenever the activity returns to the foreground, pairing with onPause
     * below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Pauses the banner whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Releases the banner when the activity is destroyed, including after run() has left the
     * level.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Runs on the UI thread 100 ms after a check or a reset, whichever button posted it.
     */
    @Override
    public void run(){
        // Both backgrounds are restored no matter which button was pressed, undoing the bottone_3
        // feedback on either one.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a winning check sets 6, and a later reset changes it to -1, so this branch runs
        // just for a win that was not followed by a reset.
        if(controllo == 6)
        {
            // Hands the marker string to f.write before leaving, so that call completes before the
            // screen closes.
            f.write("liv10Superato");
            // Calls the superclass back handling directly, which closes this screen and returns to
            // the previous one.
            super.onBackPressed();
        }
    }
}
