/*
 * Runs one level of a 5x5 grid puzzle. Each of 25 layout cells changes its text when tapped, a
 * check button hands the whole grid to ControlliLivelli and shows WIN or LOSE, and a reset button
 * blanks every cell. Both buttons switch to a pressed background and post the activity itself, as
 * a Runnable, to run 100 ms later. The field controllo carries the outcome to that delayed run:
 * only the value 6, set by a winning check, makes run pass the level key to Funzioni.write and
 * close the screen. A banner ad is built in code below the scroll view, and its pause, resume and
 * destroy follow the activity's lifecycle.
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
 * Implements Runnable so the button handlers can post this activity itself to a Handler, and run
 * serves as the shared delayed step after any check or reset.
 */
public class Liv18 extends AppCompatActivity implements Runnable{
    /**
     * utilita' banner
     */
    private RelativeLayout rel;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Built in onCreate rather than inflated from the layout, so it is null until onCreate has
     * reached the banner block; the lifecycle methods below test for null before using it.
     */
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Places the banner directly below the view with id scrollView and centred horizontally inside
     * the RelativeLayout padre.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * inizio dichiarazioni
     */
    Button buttonControllo,reset;
    TextView textViewControllo;
    /**
     * Shared helper that computes each cell's next text and receives the passed-level key in run.
     */
    Funzioni f = new Funzioni();
    /**
     * Decides whether the current grid solves this level.
     */
    ControlliLivelli c = new ControlliLivelli();
    /**
     * controllo is the state read by run: 0 at start, 6 after a winning check, -1 after reset; a
     * losing check leaves it unchanged. textViewCount is 25, one per cell of the 5x5 grid, and
     * bounds every loop over tVArray.
     */
    int   controllo,textViewCount = 25;
    /**
     * Cells in row-major order; the layout ids run from m22 to m66, so the cell with id mRC sits
     * at index 5*(R-2)+(C-2), e.g. m45 gives 5*2+3 = 13.
     */
    TextView[] tVArray = new TextView[textViewCount];

    /**
     * metodo che serve per inizializzare l'activity
     * @param savedInstanceState dichiarazione DA NON TOGLIERE
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_liv18);

        /**
         * pulsanti
         */
        textViewControllo  = (TextView)findViewById(R.id.textViewControllo);
        buttonControllo    = (Button)findViewById(R.id.buttonControllo);
        reset              = (Button)findViewById(R.id.buttonReset);
        // Starts at 0, which run ignores. The loop that follows gives every slot a fresh TextView
        // so no slot is null, and each slot is then replaced by its layout cell further down,
        // before onCreate returns and any click can arrive.
        controllo = 0;

        /**
         * creazione array TextView
         */
        for(int i=0;i<textViewCount;i++)
            tVArray[i] = new TextView(this);

        /**
         * Controllo livello
         */
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is read at tap time, so the checker sees the layout cells assigned
                // below rather than the placeholder TextViews. The Boolean result is unboxed by
                // the if.
                Boolean b = c.controlloLiv18(tVArray,textViewCount);
                if(b){
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // 6 is the only value run treats as a win.
                    controllo = 6;
                    // Click callbacks run on the main thread, so this Handler posts to the main
                    // looper; after 100 ms run restores the button backgrounds, giving a short
                    // pressed flash.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv18.this, 100);
                }
                else{
                    // A loss only shows the text and flashes the button; controllo keeps its
                    // earlier value.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv18.this, 100);
                }
            }
        });
        /**
         * reset
         */
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks all 25 cells, so the next tap on any cell starts from empty text.
                for(int i=0;i<textViewCount;i++){
                    tVArray[i].setText("");
                }
                // A run still pending, including one posted by a winning check less than 100 ms
                // earlier, will see -1 and not close the screen.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv18.this, 100);
            }
        });
        /**
         * scelta degli edifici
         */
        tVArray[0]  = (TextView)findViewById(R.id.m22);
        // Every cell gets the same handler with its own fixed index: read the current text and
        // replace it with what nextValue5x5 returns for it, so each tap advances the cell by one
        // call.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText returns a CharSequence; the cast holds only while the cell's text is a
                // String.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });
        tVArray[1]  = (TextView)findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s));
            }
        });
        tVArray[2]  = (TextView)findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s));
            }
        });
        tVArray[3]  = (TextView)findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s));
            }
        });
        tVArray[4]  = (TextView)findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s));
            }
        });
        /**
         * seconda riga
         */
        tVArray[5]  = (TextView)findViewById(R.id.m32);
        // Second row, ids m32 to m36, fills indices 5 to 9; rows three to five follow at 10, 15
        // and 20.
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s));
            }
        });
        tVArray[6]  = (TextView)findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s));
            }
        });
        tVArray[7]  = (TextView)findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s));
            }
        });
        tVArray[8]  = (TextView)findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s));
            }
        });
        tVArray[9]  = (TextView)findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s));
            }
        });
        /**
         * terza riga
         */
        tVArray[10]  = (TextView)findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s));
            }
        });
        tVArray[11]  = (TextView)findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s));
            }
        });
        tVArray[12]  = (TextView)findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s));
            }
        });
        tVArray[13]  = (TextView)findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s));
            }
        });
        tVArray[14]  = (TextView)findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s));
            }
        });
        /**
         * quarta riga
         */
        tVArray[15]  = (TextView)findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s));
            }
        });
        tVArray[16]  = (TextView)findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s));
            }
        });
        tVArray[17]  = (TextView)findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s));
            }
        });
        tVArray[18]  = (TextView)findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s));
            }
        });
        tVArray[19]  = (TextView)findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s));
            }
        });
        /**
         * quinta riga
         */
        tVArray[20]  = (TextView)findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s));
            }
        });
        tVArray[21]  = (TextView)findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s));
            }
        });
        tVArray[22]  = (TextView)findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s));
            }
        });
        tVArray[23]  = (TextView)findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s));
            }
        });
        tVArray[24]  = (TextView)findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s));
            }
        });
        /**
         * banner
         */
        adView = new AdView(this);
        // Size and unit id have to be set before loadAd is called below.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // The BELOW rule only takes effect if scrollView is a child of this same RelativeLayout.
        rel = (RelativeLayout)findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        // A default request; loading runs asynchronously and the banner fills once a response
        // arrives.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts ad refresh that onPause stopped.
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
        // Releases the ad view when the activity is destroyed, including after run closes it on a
        // win.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * ripristina lo sfondo dei pulsanti; se il livello e' superato lo salva e torna indietro
     */
    @Override
    public void run() {
        // Both buttons get their normal background back whichever was pressed, since the same run
        // serves check and reset.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // True only after a winning check that no reset has followed.
        if (controllo == 6) {
            // Hands this level's key to Funzioni.write before leaving.
            f.write("liv18Superato");
            // Calls the superclass back handling directly, which by default finishes the activity
            // and returns to the previous screen.
            super.onBackPressed();
        }
    }
}
