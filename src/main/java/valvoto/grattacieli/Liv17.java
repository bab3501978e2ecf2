/*
 * Runs one level of a 5x5 grid puzzle screen, with twenty-five tappable cells, a check button, a
 * reset button and a banner ad. Each tap on a cell replaces its text with f.nextValue5x5 of the
 * current text. The check button hands the cell array to c.controlloLiv17 and shows WIN or LOSE,
 * while reset blanks every cell. Both buttons tint the pressed button and post the activity itself
 * as a Runnable to run 100 ms later. The shared int controllo carries the outcome to run(), which
 * restores both button backgrounds and, only when controllo is 6, passes liv17Superato to f.write
 * and leaves the screen. The ad view is built and loaded in onCreate and is resumed, paused and
 * destroyed with the activity lifecycle.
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
 * Implements Runnable so the button handlers can post the activity itself to a Handler; run() is
 * the delayed second half of every check or reset press.
 */
public class Liv17 extends AppCompatActivity implements Runnable {
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    Button buttonControllo, reset;
    /**
     * Cell count of the 5x5 grid. It sizes tVArray, bounds both loops over it and is passed to
     * controlloLiv17, so it must match the 25 index assignments made from layout ids below.
     */
    int textViewCount = 25;
    TextView[] tVArray = new TextView[textViewCount];
    /**
     * Outcome flag read by run(): 0 at start, 6 after a winning check, -1 after a reset. A losing
     * check leaves it unchanged, and only the value 6 makes run() save progress and close the
     * screen.
     */
    int controllo = 0;
    TextView textViewControllo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv17);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);


        // Fills every slot with a detached TextView before the listeners are set. Each slot is
        // replaced further down by its layout cell, and because the listeners index tVArray at
        // click time, they act on the layout cells.
        for (int i = 0; i < textViewCount; i++) {
            tVArray[i] = new TextView(this);
        }

        //controllo------------------------------------------------------------
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check receives the whole array in index order, so its result depends on the
                // row-major mapping of layout cells to indexes set up below.
                Boolean b = c.controlloLiv17(tVArray, textViewCount);
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);

                    // Set before posting, so the delayed run() sees 6 and finishes the level.
                    controllo = 6;
                    // The Handler is created inside a click callback on the main thread, so run()
                    // also executes there and may change views; the 100 ms delay keeps the pressed
                    // background visible briefly.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv17.this, 100);

                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // controllo is not changed on a loss, so the delayed run() only restores the
                    // buttons and the player stays on the grid.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv17.this, 100);
                }

            }
        });

        //reset---------------------------------------------------------------
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all 25 cells to empty text; the array order and layout cells are left as
                // they are.
                for (int i = 0; i < textViewCount; i++) {
                    tVArray[i].setText("");
                }

                // Set to -1 rather than 6, so the delayed run() only restores button backgrounds.
                // Because run() reads controllo when it fires rather than when posted, a reset
                // pressed within 100 ms of a win also stops that win from closing the screen.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv17.this, 100);

            }
        });


        //cambio del valore delle varie textView--------------------------------------------

        tVArray[0] = (TextView) findViewById(R.id.m22);
        // Cell ids follow the pattern mRC with R and C each from 2 to 6, and the array index is
        // 5*(R-2)+(C-2); for example m45 gives 5*2+3 = 13, matching the assignment to tVArray[13]
        // below. Each listener reads and rewrites only its own slot.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds only while the cell's text is stored as a plain String; each tap
                // replaces it with f.nextValue5x5 of the current text.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });

        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s));
            }
        });

        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s));
            }
        });

        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s));
            }
        });
        tVArray[4] = (TextView) findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s));
            }
        });


        // The second row starts at index 5: m32 gives 5*(3-2)+(2-2) = 5, and m36 closes the row at
        // 9.
        tVArray[5] = (TextView) findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s));
            }
        });

        tVArray[6] = (TextView) findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s));
            }
        });

        tVArray[7] = (TextView) findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s));
            }
        });

        tVArray[8] = (TextView) findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s));
            }
        });
        tVArray[9] = (TextView) findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s));
            }
        });


        tVArray[10] = (TextView) findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s));
            }
        });

        tVArray[11] = (TextView) findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s));
            }
        });

        tVArray[12] = (TextView) findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s));
            }
        });

        tVArray[13] = (TextView) findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s));
            }
        });
        tVArray[14] = (TextView) findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s));
            }
        });


        tVArray[15] = (TextView) findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s));
            }
        });

        tVArray[16] = (TextView) findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s));
            }
        });

        tVArray[17] = (TextView) findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s));
            }
        });

        tVArray[18] = (TextView) findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s));
            }
        });
        tVArray[19] = (TextView) findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s));
            }
        });


        tVArray[20] = (TextView) findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s));
            }
        });

        tVArray[21] = (TextView) findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s));
            }
        });

        tVArray[22] = (TextView) findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s));
            }
        });

        tVArray[23] = (TextView) findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s));
            }
        });
        tVArray[24] = (TextView) findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s));
            }
        });

        //pubblicità--------------------------------------------------------------------------------------------------
        // Create an ad
        adView = new AdView(this);
        // Size and ad unit id are set before the view is added to the layout and before loadAd is
        // called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Add the AdView to the view hierarchy
        rel = (RelativeLayout) findViewById(R.id.padre);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the banner below the scroll view and centers it horizontally inside the padre
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        // A default request with no extra settings; loadAd fetches asynchronously, so onCreate
        // returns without waiting for the ad.
        adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * These ad fields are assigned only inside onCreate; the lifecycle methods below check adView
     * for null before using it.
     */
    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout rel;
    /**
     * Ad unit identifier handed to setAdUnitId in onCreate before the first load.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner that onPause paused when the activity left the foreground.
        if (adView != null) {
            adView.resume();
        } /* implement onResume in each Activity to ensure that any paused ad can start up properly
         */
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner while the activity is not in the foreground; onResume undoes this.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /* Call destroy() on the AdView so it releases its resources.
         */
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void run() {
        // Both buttons are restored whichever one was pressed, undoing the bottone_3 background
        // set in the click handler.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        if (controllo == 6) {
            // Passes liv17Superato to f.write before leaving, then onBackPressed closes this
            // screen the way a back press would; on any other controllo value the player stays on
            // the grid.
            f.write("liv17Superato");
            super.onBackPressed();
        }
    }
}
