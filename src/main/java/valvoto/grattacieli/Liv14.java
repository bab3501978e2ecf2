/*
 * Runs one level of a puzzle played on a 5x5 grid of tappable text cells, with a banner ad added
 * under the grid. Each tap on a cell replaces its text with the result of nextValue5x5, and the
 * check button passes all 25 cells to controlloLiv14 and shows WIN or LOSE. The check and reset
 * buttons both post the activity itself to a Handler, so run() fires 100 ms later to restore the
 * button backgrounds. The shared field controllo decides what run() does: after a win it records
 * "liv14Superato" through write and leaves the screen. The ad view's lifecycle follows the
 * activity's resume, pause and destroy callbacks.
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
 * Implementing Runnable lets the button listeners post this activity to a Handler as the delayed
 * callback, so the delayed step can reach the buttons and controllo directly.
 */
public class Liv14 extends AppCompatActivity implements Runnable{
    Button buttonControllo;
    Button reset;
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * One slot per cell of the 5x5 grid; it sizes tVArray and bounds every loop over it, and it is
     * also passed to controlloLiv14 as the cell count.
     */
    int textViewCount = 25;
    TextView[] tVArray = new TextView[textViewCount];

    TextView textViewControllo;
    /**
     * Read only by run(): 6 means the last check was a win, and the reset button sets -1. A lose
     * leaves it unchanged, so only a win followed by no reset makes run() finish the level.
     */
    int controllo = 0;
    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Passed to setAdUnitId in onCreate, before loadAd is called on the banner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv14);
        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        // Fills every slot with a detached TextView first. The assignments further down replace
        // all 25 slots with the grid views found by id, so once onCreate returns each slot holds a
        // cell from the layout.
        for (int i=0; i<textViewCount; i++)
        {
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread with the 25 cells in the index order set below, so each
                // index names the same grid position on every check.
                Boolean b = c.controlloLiv14(tVArray,textViewCount) ;
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Sets the win marker that run() tests. This step is the only place controllo
                    // becomes 6.
                    controllo = 6;
                    // A Handler built without a Looper binds to the current thread, which is the
                    // main thread inside a click listener. run() can therefore touch views safely
                    // 100 ms later, while the pressed button shows bottone_3.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv14.this, 100);
                }
                else{textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv14.this, 100);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all 25 cells, including any that were never tapped.
                for(int i=0;i<textViewCount;i++)
                {tVArray[i].setText("");}
                // A value other than 6 makes the pending run() skip the save-and-exit branch. This
                // holds even if a win check posted its callback just before the reset.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv14.this, 100);
            }
        });
        // Index i holds cell m<row><col> with rows and columns numbered 2 to 6, so i = 5*(row-2) +
        // (col-2). For example, m45 gives 5*2 + 3 = 13, matching tVArray[13] below.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[0].getText();
                // Each tap replaces the text with whatever nextValue5x5 returns for the current text.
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
        // The banner is built in code rather than in the layout, so the layout rules it needs are
        // set here before it is added to the root RelativeLayout.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner below the view with id scrollView and centers it horizontally, with
        // both dimensions set to wrap its content.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);
        // The ad load starts only after the view is attached to the layout, using a default
        // request with no extra options.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check guards the calls to the banner; after onCreate has run, adView is already
        // set.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the banner whenever the activity leaves the foreground; onResume resumes it
        // again.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (adView != null) {
            // Releases the banner once the activity is destroyed, which follows super.onDestroy in
            // this method.
            adView.destroy();
        }
    }

    @Override
    public void run() {
        // Restores both buttons to bottone_2_small, whichever one was pressed and set to
        // bottone_3. This runs once for each post, so quick repeated taps simply repeat the
        // restore.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a win check sets 6, and the reset button overwrites it with -1. So this branch runs
        // only when the most recent button pressed was a successful check.
        if (controllo == 6){
            // The completion record is written before leaving, so it is already stored when the
            // previous screen returns.
            f.write("liv14Superato");
            // Calls the superclass back-press handling directly, which leaves this level's screen
            // the same way the system back action does.
            super.onBackPressed();
        }

    }
}
