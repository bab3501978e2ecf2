/*
 * Runs one 5x5 puzzle level made of 25 tappable TextView cells, each tap replacing a cell's text
 * with f.nextValue5x5 of its current text. The check button passes the whole cell array to
 * c.controlloLiv12 and shows WIN or LOSE, while reset empties every cell. All three paths switch
 * the tapped button's background and post this activity, as a Runnable, 100 ms later. run then
 * restores both button backgrounds and, only when controllo holds 6 from a win, calls f.write and
 * leaves the screen. A banner AdView is added under the scroll view and follows the activity's
 * resume, pause and destroy calls.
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

public class Liv12 extends AppCompatActivity implements Runnable {
    /**
     * Shared by all 25 cell listeners and by run, so every cell uses the same f instance.
     */
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    TextView textViewControllo;
    Button buttonControllo, reset;

    /**
     * Sizes tVArray and bounds both loops; the listener blocks below fill indexes 0 to 24 by hand,
     * so a new value needs matching layout ids and blocks.
     */
    int textViewCount = 25;
    /**
     * Cell order follows the layout id digits: index = (row - 2) * 5 + (column - 2), e.g. m45
     * gives (4-2)*5 + (5-2) = 13, which is the order c.controlloLiv12 receives.
     */
    TextView[] tVArray = new TextView[textViewCount];
    /**
     * Starts at 0, is set to 6 on a win and to -1 on reset; run only acts when it is exactly 6.
     */
    int controllo = 0;

    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private RelativeLayout.LayoutParams layoutParams;
    private AdRequest adRequest;
    private RelativeLayout rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv12);
        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);
        // Fills every slot with a new TextView so the array holds no nulls; each one is replaced
        // by its layout view further down in onCreate.
        for(int i=0; i<textViewCount; i++){
            tVArray[i] = new TextView(this);
        }
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the cells as they are when tapped, so partially filled grids are
                // checked too.
                Boolean b = c.controlloLiv12(tVArray, textViewCount);
                if(b){
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Marks the win so the delayed run records progress and closes the level.
                    controllo = 6;
                    // The Handler is created on the UI thread, so run executes there and can touch
                    // the buttons; the 100 ms delay keeps the pressed background visible briefly.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv12.this, 100);
                }
                else {
                    // A loss leaves controllo unchanged, so the delayed run only restores the
                    // backgrounds.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv12.this, 100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the empty string keeps getText returning a String, which the cell
                // listeners' cast depends on.
                for(int i=0; i<textViewCount; i++){
                    tVArray[i].setText("");
                }
                // Any value other than 6 keeps run from calling f.write or leaving the screen.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv12.this, 100);
            }
        });
        // From here each cell slot gets its layout view and a listener that reads and writes that
        // same slot, so the index in each block must match its assignment.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell text with f.nextValue5x5 of its current text. The cast
                // requires getText to return a String.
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
        //Fine FindViewById

        //AdMob
        adView = new AdView(this);
        // A fixed BANNER size is set before the ad unit id and before loadAd.
        adView.setAdSize(AdSize.BANNER);
        // AD_UNIT_ID is passed to setAdUnitId as it stands.
        adView.setAdUnitId(AD_UNIT_ID);

        // The banner is added to this RelativeLayout at runtime rather than declared in the
        // layout.
        rel = (RelativeLayout) findViewById(R.id.padre);

        // WRAP_CONTENT in both directions lets the banner take its own size.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Places the banner under the view with id scrollView and centres it horizontally, so that
        // view must be a sibling inside the padre layout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);

        // The view is attached to the layout before loadAd is called.
        rel.addView(adView);

        // The request is built with no extra options.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps resume from failing if onCreate did not reach the AdView creation.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the banner when the activity pauses mirrors the resume call above.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Destroying the banner after super.onDestroy releases it together with the activity.
            adView.destroy();
        }
    }

    @Override
    public void run() {
        // Both backgrounds are restored whichever button was tapped, since run cannot tell which
        // one posted it.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a win sets 6; after a loss or reset run stops here.
        if(controllo == 6){
            // The key "liv12Superato" is handed to f.write before the screen closes, so the write
            // happens only on a winning check.
            f.write("liv12Superato");
            // Calls the superclass back handling directly, finishing the level and returning to
            // the previous screen.
            super.onBackPressed();
        }
    }
}
