/*
 * An Android activity for one 5x5 puzzle level. It holds 25 tappable cells, and each tap changes a
 * cell's text through f.nextValue5x5. A check button passes the cells to c.controlloLiv16 and
 * shows WIN or LOSE, and a reset button clears every cell. After a check or reset click, the
 * button changes its background and posts this activity as a Runnable 100 ms later. run() then
 * restores both button backgrounds and, only when the shared field controllo equals 6, calls
 * f.write("liv16Superato") and leaves through onBackPressed. A banner AdView is built in code,
 * placed below the scroll view, and paused, resumed and destroyed along with the activity.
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
 * Implementing Runnable lets the click handlers pass the activity itself to Handler.postDelayed,
 * so run() executes on the main thread after the delay.
 */
public class Liv16 extends AppCompatActivity implements Runnable{
    //Ads
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The AdView is assigned only in onCreate, so the lifecycle methods below check it for null
     * before using it.
     */
    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * f supplies the per-tap value change and the progress write in run(); c supplies the win
     * check.
     */
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();

    Button buttonControllo, reset;
    TextView textViewControllo;

    /**
     * 25 cells form the 5x5 grid; this count sizes the array, bounds the reset loop and is passed
     * to the check.
     */
    int textViewCount = 25;
    TextView[] tVArray = new TextView[textViewCount];
    /**
     * Starts at 0, becomes 6 after a winning check and -1 after a reset; run() acts on it only
     * when it is 6.
     */
    int controllo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv16);
        textViewControllo = (TextView)findViewById(R.id.textViewControllo);
        buttonControllo = (Button)findViewById(R.id.buttonControllo);
        reset = (Button)findViewById(R.id.buttonReset);

        // Gives every slot a non-null TextView; each slot is replaced by its layout cell further
        // down in onCreate, before any click can reach it.
        for(int i=0; i<textViewCount; i++){
            tVArray[i] = new TextView(Liv16.this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Boolean is auto-unboxed by the if test below.
                Boolean b = c.controlloLiv16(tVArray, textViewCount);

                if (b){ //vinto
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Marks the level as passed for the run() that is posted next.
                    controllo = 6;//superato
                    Handler mHandler = new Handler();
                    // The 100 ms delay keeps the bottone_3 background visible briefly before run()
                    // switches it back to bottone_2_small.
                    mHandler.postDelayed(Liv16.this, 100);

                }else{ //perso
                    // A loss leaves controllo as it was, so the posted run() only restores the
                    // button backgrounds.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv16.this, 100);

                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties all 25 cells, returning the grid to its starting state.
                for(int i = 0; i<textViewCount; i++){
                    tVArray[i].setText("");
                }
                // Any value other than 6 works here; it also cancels a win posted within the last
                // 100 ms, so that run() does not save or leave.
                controllo = -1;//reset
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv16.this, 100);
            }
        });

        // Cell IDs m22 to m66 map row by row to index (row-2)*5+(col-2); for example m34 gives
        // (3-2)*5+(4-2) = 7, which matches tVArray[7] below.
        tVArray[0] = (TextView)findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the cell text to be a String. Each tap replaces the text with
                // f.nextValue5x5 of the current text. The other 24 cells repeat this for their own index.
                String s = (String) tVArray[0].getText();
                s = f.nextValue5x5(s);
                tVArray[0].setText(s);
            }
        });

        tVArray[1] = (TextView)findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                s = f.nextValue5x5(s);
                tVArray[1].setText(s);
            }
        });

        tVArray[2] = (TextView)findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                s = f.nextValue5x5(s);
                tVArray[2].setText(s);
            }
        });

        tVArray[3] = (TextView)findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                s = f.nextValue5x5(s);
                tVArray[3].setText(s);
            }
        });

        tVArray[4] = (TextView)findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                s = f.nextValue5x5(s);
                tVArray[4].setText(s);
            }
        });

        tVArray[5] = (TextView)findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                s = f.nextValue5x5(s);
                tVArray[5].setText(s);
            }
        });

        tVArray[6] = (TextView)findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                s = f.nextValue5x5(s);
                tVArray[6].setText(s);
            }
        });

        tVArray[7] = (TextView)findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                s = f.nextValue5x5(s);
                tVArray[7].setText(s);
            }
        });

        tVArray[8] = (TextView)findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                s = f.nextValue5x5(s);
                tVArray[8].setText(s);
            }
        });

        tVArray[9] = (TextView)findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                s = f.nextValue5x5(s);
                tVArray[9].setText(s);
            }
        });

        tVArray[10] = (TextView)findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                s = f.nextValue5x5(s);
                tVArray[10].setText(s);
            }
        });

        tVArray[11] = (TextView)findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                s = f.nextValue5x5(s);
                tVArray[11].setText(s);
            }
        });

        tVArray[12] = (TextView)findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                s = f.nextValue5x5(s);
                tVArray[12].setText(s);
            }
        });

        tVArray[13] = (TextView)findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                s = f.nextValue5x5(s);
                tVArray[13].setText(s);
            }
        });

        tVArray[14] = (TextView)findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                s = f.nextValue5x5(s);
                tVArray[14].setText(s);
            }
        });

        tVArray[15] = (TextView)findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                s = f.nextValue5x5(s);
                tVArray[15].setText(s);
            }
        });

        tVArray[16] = (TextView)findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                s = f.nextValue5x5(s);
                tVArray[16].setText(s);
            }
        });

        tVArray[17] = (TextView)findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                s = f.nextValue5x5(s);
                tVArray[17].setText(s);
            }
        });

        tVArray[18] = (TextView)findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                s = f.nextValue5x5(s);
                tVArray[18].setText(s);
            }
        });

        tVArray[19] = (TextView)findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                s = f.nextValue5x5(s);
                tVArray[19].setText(s);
            }
        });

        tVArray[20] = (TextView)findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                s = f.nextValue5x5(s);
                tVArray[20].setText(s);
            }
        });

        tVArray[21] = (TextView)findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                s = f.nextValue5x5(s);
                tVArray[21].setText(s);
            }
        });

        tVArray[22] = (TextView)findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                s = f.nextValue5x5(s);
                tVArray[22].setText(s);
            }
        });

        tVArray[23] = (TextView)findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                s = f.nextValue5x5(s);
                tVArray[23].setText(s);
            }
        });

        // The last cell, m66, takes index 24, which is textViewCount-1, so the array is exactly
        // filled.
        tVArray[24] = (TextView)findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                s = f.nextValue5x5(s);
                tVArray[24].setText(s);
            }
        });

        //AD
        adView = new AdView(this);
        // A fixed banner size and the ad unit must both be set before loadAd is called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel = (RelativeLayout)findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Places the banner under the view with id scrollView inside the RelativeLayout padre,
        // centred horizontally, wrapping its content.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        // The banner is added to the root layout at runtime rather than declared in
        // activity_liv16.
        rel.addView(adView);
        adRequest = new AdRequest.Builder().build();
        // A default request with no targeting options loads the first ad.
        adView.loadAd(adRequest);

    }

    // Quando l'activity è in pausa facciamo
    // stessa cosa con AdView
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ad together with the activity; the null check covers an adView that was never
        // created.
        if (adView != null) {
            adView.pause();
        }
    }

    // Come sopra, ma per riprendere
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the ad that onPause paused.
            adView.resume();
        }
    }

    // E stessa cosa per eliminare
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Releases the ad view when the activity is destroyed.
            adView.destroy();
        }
    }

    /**
     * Runs 100 ms after any check or reset click and is shared by all three posting paths, so it
     * cannot tell which button was pressed.
     */
    @Override
    public void run() {
        // Restores both buttons, because either one may have been set to bottone_3.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a winning check sets 6; after a loss or a reset, run() stops after restoring the
        // backgrounds.
        if(controllo == 6){
            // Records this level as passed under the key liv16Superato before the activity closes.
            f.write("liv16Superato");
            // Calls the superclass back handling directly, which closes this level as a normal
            // back press would.
            super.onBackPressed();
        }
    }
}
