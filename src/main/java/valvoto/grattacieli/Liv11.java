/*
 * An Android screen for one 5x5 puzzle level, whose 25 tappable cells each step their text through
 * f.nextValue5x5 on every tap. The check button hands the cells to c.controlloLiv11 and shows
 * "WIN" or "LOSE", and the reset button blanks every cell. Both buttons change their own
 * background and post this activity, as a Runnable, to run 100 ms later. run puts both button
 * backgrounds back and, only if the shared field controllo holds 6 from a win, records the level
 * and leaves the screen. A banner AdView is built in code, placed under the scroll view, and
 * paused, resumed and destroyed along with the activity.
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
 * Implementing Runnable lets the activity post itself to a Handler, so the check and reset paths
 * all end in the same delayed run method.
 */
public class Liv11 extends AppCompatActivity implements Runnable {

    TextView textViewControllo;
    Button reset;
    Button buttonControllo;
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * 25 cells make the 5x5 grid. This field must come before tVArray, because field initializers
     * run in textual order and the array length is taken from it.
     */
    int textViewCount = 25;

    TextView[] tVArray = new TextView[textViewCount];
    /**
     * Set to 6 by a winning check and to -1 by reset, starting at 0. run tests only for 6, so any
     * other value just restores the buttons.
     */
    int controllo = 0;


    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdRequest adRequest;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv11);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        // Fills each slot with a fresh TextView. The loop below replaces each one with the
        // matching cell from the layout.
        for (int i = 0; i < textViewCount; i++) {
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole array and its length go to the level check. Its result alone picks the
                // WIN or LOSE branch.
                Boolean b = c.controlloLiv11(tVArray, textViewCount);
                if (b == true) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // This value is the only signal run reads to finish the level. The LOSE branch
                    // leaves controllo as it was.
                    controllo = 6;
                    // A Handler created here, on the UI thread, posts run back to that thread
                    // after 100 ms, so the pressed background stays visible that long before run
                    // restores it.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv11.this, 100);
                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    // Same delayed restore as the WIN branch. With controllo not set to 6 here,
                    // run only resets the backgrounds.
                    mHandler.postDelayed(Liv11.this, 100);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties all 25 cells, so the next tap on any cell starts from nextValue5x5("").
                for (int i = 0; i < textViewCount; i++) {
                    tVArray[i].setText("");
                }
                // A value other than 6 keeps run from finishing the level. If a winning check
                // posted run less than 100 ms ago, this reset still cancels the exit, because run
                // reads controllo only when it fires.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv11.this, 100);
            }
        });


        // Cells are stored row by row: ids m22–m26 fill indexes 0–4, up to m62–m66 at 20–24. The
        // index is 5*(first digit−2)+(second digit−2); for example, m34 gives 5*1+2 = 7. The check
        // receives this order, so each id must keep its index.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell's text with f.nextValue5x5 applied to its current text.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });

        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same per-tap step as the first cell; only the index and layout id change in each
                // of these handlers.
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


        // The ad view is created in code rather than in the layout. Its size and unit id are set
        // before loadAd is called.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner sits directly below the view with id scrollView, centred across the
        // RelativeLayout with id padre.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);
        // The banner must be attached to the layout before it can show anything on screen.
        rel.addView(adView);

        // A default request built with no extra options, loaded at once while onCreate runs.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // adView is set in onCreate. The null check guards the lifecycle calls if that assignment
        // was never reached.
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null) {
            // Pauses the banner while the activity is not in the foreground; onResume resumes it.
            adView.pause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            // Ends the banner along with the activity. super.onDestroy has already run before this
            // call.
            adView.destroy();
        }
    }


    // Restores the button backgrounds; on a win, saves the level as passed and goes back
    @Override
    public void run() {
        // Both buttons get bottone_2_small again, whichever one was pressed, undoing the bottone_3
        // set in the click handlers.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        if (controllo == 6) {
            // The write comes before leaving the screen, so the passed flag is stored before the
            // activity goes away.
            f.write("liv11Superato");
            // Calls the base back-press handling directly, the same as the user pressing back.
            super.onBackPressed();
        }
    }

}
