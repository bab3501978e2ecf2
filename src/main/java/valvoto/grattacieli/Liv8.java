/*
 * Runs one 4x4 puzzle level made of sixteen tappable cells, a check button, a reset button and an
 * ad banner. Tapping a cell replaces its text with the value f.nextValue4x4 returns for the
 * current text, so each cell cycles through values in place. The check button passes the whole
 * cell array to c.controlloLiv8 and shows WIN or LOSE. Both buttons then show a pressed background
 * and schedule run on this activity 100 ms later. run restores both backgrounds and, only when the
 * last check won, stores the liv8Superato mark through f.write and leaves the screen.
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

public class Liv8 extends AppCompatActivity implements Runnable {
    /**
     * Shared helper that supplies the next cell value on each tap and stores the completion mark
     * in run.
     */
    Funzioni f = new Funzioni();
    /**
     * Holds the level check; only controlloLiv8 is used here, called with the cell array and its
     * length.
     */
    ControlliLivelli c = new ControlliLivelli();
    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * Number of cells, 4 rows by 4 columns; it sizes tVArray and bounds the reset loop and the
     * check call.
     */
    int textViewCount = 16;
    /**
     * Cells in row-major order, where index = row * 4 + column, matching the mRC ids assigned
     * further down.
     */
    TextView [] tVArray = new TextView[textViewCount];
    /**
     * Outcome flag read by run: 0 before any check, 1 after a winning check and -1 after a reset,
     * while a losing check leaves it unchanged; only 1 makes run finish the level.
     */
    int controllo = 0;

    private AdView adView;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private AdRequest adRequest;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv8);

            // These three views must exist in activity_liv8, because the listeners below
            // dereference them on every click.
            textViewControllo = (TextView) findViewById(R.id.textViewControllo);
            buttonControllo = (Button) findViewById(R.id.buttonControllo);
            reset = (Button) findViewById(R.id.buttonReset);

            // Fills each slot with a standalone TextView so the array holds no nulls; each slot is
            // then replaced by its layout cell later in onCreate, before the user can tap
            // anything.
            for (int i = 0; i < textViewCount; ++i) {
                tVArray[i] = new TextView(this);
            }

            buttonControllo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the tVArray field at click time, so it sees the layout
                    // cells assigned later in onCreate and not the ones created in the loop above.
                    Boolean b = c.controlloLiv8(tVArray, textViewCount);
                    if (b) {
                        textViewControllo.setText("WIN");
                        v.setBackgroundResource(R.drawable.bottone_3);
                        // Set only on a win; run checks for 1 to decide whether to record the
                        // level and close.
                        controllo = 1;
                        // A Handler created here binds to the main thread's looper, so run
                        // executes on the UI thread after 100 ms and the pressed background stays
                        // visible until then.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(Liv8.this, 100);
                    } else {
                        textViewControllo.setText("LOSE");
                        v.setBackgroundResource(R.drawable.bottone_3);
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(Liv8.this, 100);
                    }
                }
            });

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties all sixteen cells so the grid goes back to its blank state.
                    for(int i = 0; i < textViewCount; ++i){
                        tVArray[i].setText("");
                    }
                    // Any value other than 1 keeps run from recording the level, so after a reset
                    // the delayed run only restores the button backgrounds.
                    controllo = -1;
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv8.this, 100);
                }
            });


            // The first row of ids, m22 to m25, covers columns 2 to 5 and maps to indices 0 to 3.
            tVArray[0] = (TextView) findViewById(R.id.m22);
            tVArray[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each cell listener reads and writes only its own fixed slot, so the index
                    // used here must match the index the id was stored under.
                    String s = (String) tVArray[0].getText();
                    tVArray[0].setText(f.nextValue4x4(s));
                }
            });

            tVArray[(1)] = (TextView) findViewById(R.id.m23);
            tVArray[(1)].setOnClickListener(new View.OnClickListener() {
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

            // The second row, m32 to m35, takes indices 4 to 7.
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

            // Worked mapping: m34 is row 3 and column 4; subtracting 2 from each gives 1 and 2,
            // and 1 * 4 + 2 = 6.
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

            // The third row, m42 to m45, takes indices 8 to 11.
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

            // The last row, m52 to m55, takes indices 12 to 15, so m55 fills the final slot of the
            // 16-element array.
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



        //qua sotto c'e il codice per creare la banner pubblicitaria
        adView = new AdView(this);
        // The banner view is built in code and attached to the layout's root RelativeLayout, whose
        // id is padre.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner directly below the scrollView child and centers it horizontally; both
        // ids must exist in activity_liv8, and padre must be a RelativeLayout for the cast to
        // succeed.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);
        // Ad loading starts here with a request that has no options set before build.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the banner; the null check keeps this from failing if the field was
        // never set.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the banner whenever the activity leaves the foreground, mirroring onResume.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner when the activity is destroyed; nothing in this class uses it
        // afterwards.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Runs on the main thread 100 ms after a check or reset click, posted through a Handler.
     */
    @Override
    public void run(){
        // Restores both buttons and not only the one tapped, so either click path leaves the pair
        // in their normal look.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a winning check sets 1, so after a loss or a reset the activity stays open for
        // another try.
        if(controllo == 1) {
            // The mark is written before leaving, so any later read of liv8Superato finds the
            // level passed.
            f.write("liv8Superato");
            // Calls the activity's own back handling directly, which finishes this level and
            // returns to the screen beneath it.
            super.onBackPressed();
        }
    }

}
