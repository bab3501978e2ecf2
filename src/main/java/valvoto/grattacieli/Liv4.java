/*
 * Runs one 4x4 puzzle level screen. Sixteen layout cells are collected into tVArray in row-major
 * order, and tapping a cell replaces its text with what Funzioni.nextValue4x4 returns for the
 * current text. The check button passes the whole array to ControlliLivelli.controlloLiv4 and
 * shows WIN or LOSE, and the reset button blanks every cell. Both buttons switch to a pressed
 * background and post this activity as a Runnable 100 ms later. run() then restores the
 * backgrounds and, only after a winning check, records the level through Funzioni.write and leaves
 * the screen. A banner ad follows the activity's resume, pause and destroy calls.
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

public class Liv4 extends AppCompatActivity implements Runnable{
    /**
     * Ad unit that the banner built in onCreate is configured with.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Root layout R.id.padre, which receives the banner as an extra child.
     */
    private RelativeLayout rel;

    /**
     * Helper used both to cycle cell values and to save progress in run().
     */
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();

    TextView textViewControllo;
    Button buttonControllo;
    Button reset;

    /**
     * Number of cells in the 4x4 grid; it is also the length passed to the level check and the
     * bound of the reset loop.
     */
    int textViewCount = 16;
    /**
     * Index i holds view R.id.m{r}{c} with r = 2 + i / 4 and c = 2 + i % 4, so index 6 is m34.
     */
    TextView[] tVArray = new TextView[textViewCount];

    /**
     * Outcome flag read by run(): 0 before any action, 1 after a winning check, -1 after a reset;
     * only 1 makes run() save and exit.
     */
    int controllo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv4);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        // Puts a detached TextView in every slot so the array never holds nulls; each slot is
        // overwritten below with the real layout cell before the user can tap anything.
        for(int i = 0; i < textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners read tVArray when they fire, so the check sees the layout cells and
                // their texts at click time.
                Boolean b = c.controlloLiv4(tVArray, textViewCount);
                if(b){
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Set before posting so the delayed run() sees the win and leaves the level.
                    controllo = 1;
                    // A new Handler binds to the looper of the thread that delivers the click, the
                    // main thread, so run() executes there 100 ms later, after the pressed
                    // background has been shown.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv4.this,100);
                }else{
                    // A loss leaves controllo unchanged, so the delayed run() only restores the
                    // button backgrounds.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv4.this,100);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0; i < textViewCount; i++){
                    tVArray[i].setText("");
                }
                // -1 cancels a pending exit: if a winning check was clicked less than 100 ms
                // earlier, its run() now finds controllo != 1 and stays on the level.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                // Same delayed callback as the check button; run() resets both buttons'
                // backgrounds, whichever one was pressed.
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv4.this,100);
            }
        });

        // Cells are wired one by one in row-major order, top row m22..m25 first; each listener
        // reads and writes only its own slot.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed to nextValue4x4 and the result replaces it; after a
                // reset the cell passes an empty string.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue4x4(s));
            }
        });
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue4x4(s));
            }
        });
        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue4x4(s));
            }
        });
        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue4x4(s));
            }
        });
        // The second row starts at index 4: m32 is (3-2)*4 + (2-2) = 4.
        tVArray[4] = (TextView) findViewById(R.id.m32);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue4x4(s));
            }
        });
        tVArray[5] = (TextView) findViewById(R.id.m33);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue4x4(s));
            }
        });
        tVArray[6] = (TextView) findViewById(R.id.m34);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue4x4(s));
            }
        });
        tVArray[7] = (TextView) findViewById(R.id.m35);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue4x4(s));
            }
        });
        tVArray[8] = (TextView) findViewById(R.id.m42);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue4x4(s));
            }
        });
        tVArray[9] = (TextView) findViewById(R.id.m43);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue4x4(s));
            }
        });
        tVArray[10] = (TextView) findViewById(R.id.m44);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue4x4(s));
            }
        });
        tVArray[11] = (TextView) findViewById(R.id.m45);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue4x4(s));
            }
        });
        tVArray[12] = (TextView) findViewById(R.id.m52);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue4x4(s));
            }
        });
        tVArray[13] = (TextView) findViewById(R.id.m53);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue4x4(s));
            }
        });
        tVArray[14] = (TextView) findViewById(R.id.m54);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue4x4(s));
            }
        });
        tVArray[15] = (TextView) findViewById(R.id.m55);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue4x4(s));
            }
        });

        // The banner is created in code, not in the layout, with the standard banner size.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        rel = (RelativeLayout) findViewById(R.id.padre);
        // Wraps its own size, then is placed under the R.id.scrollView sibling and centred
        // horizontally.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);

        // Attached to the screen first, then loadAd starts the ad request asynchronously.
        rel.addView(adView);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Passes the activity's resume on to the banner; adView is assigned in onCreate, and the null
     * check skips the call if that assignment was not reached.
     */
    @Override
    protected void onResume() {
        super.onResume();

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
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Destroys the banner after the activity's own teardown so it releases its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Callback posted 100 ms after either button click. It restores both buttons' normal
     * background. When the last action was a winning check, it stores the key liv4Superato through
     * Funzioni.write and calls the inherited back action, which takes the user off this level.
     * Because super.onBackPressed is called directly, any back handling added to this class would
     * be bypassed here.
     */
    @Override
    public void run() {
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        if(controllo == 1) {
            f.write("liv4Superato");
            super.onBackPressed();
        }
    }
}
