/*
 * Drives a 4x4 level screen with the same control flow as Liv6: sixteen cell views in tVArray, a
 * check button, a reset button and a banner ad. Both buttons mark the press with bottone_3 and
 * schedule run() on a Handler 100 ms later, which restores both backgrounds. The shared controllo
 * field links them: a win sets 1, reset sets -1, and run() saves and exits only on 1. The AdView
 * is created in code, positioned below the scroll view, and kept in step with the activity
 * lifecycle.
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
 * One level screen with a 4x4 grid. Tapping a cell replaces its text through f.nextValue4x4. The check
 * button asks c.controlloLiv7 for the verdict. On a win, run() records "liv7Superato" and leaves.
 */
public class Liv7 extends AppCompatActivity implements Runnable {
    // definizione della variabili

    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * A single instance backs every cell's nextValue4x4 call and the write in run().
     */
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * 16 = 4*4. The placeholder loop, the reset loop and the checker call all use it as their
     * bound.
     */
    int textViewCount = 16;
    /**
     * Slots are in row-major order over views m22..m55. The index is 4*(row-2) + (col-2), so m44
     * lands at 4*2 + 2 = 10. The array length must stay equal to textViewCount (16 = 4*4), because
     * the checker and the reset loop both use it as their bound.
     */
    TextView tVArray[] = new TextView[textViewCount];
    /**
     * The win marker here is 1, not 6 as in Liv6. The value set on a win and the value run() tests
     * must stay equal.
     */
    int controllo = 0;
    // dichiarazione dell'id dell'annuncio
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // dichiariamo una variabile (adView) del tipo AdView
    private AdView adView;
    // dichiariamo una variabile (adRequest) del tipo AdRequest
    private AdRequest adRequest;

    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up m22..m55 in the layout inflated
        // here.
        setContentView(R.layout.activity_liv7);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);
        //creo la matrice di TextView

        for (int i = 0; i < textViewCount; i++)
        {
            // Fills each slot with a fresh TextView so none is null. Slots 0 to 15 are overwritten
            // below by the layout's views.
            tVArray[i] = new TextView(this);
        }

// buttone controllo risultato della matrice

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // b is unboxed in the comparison below, so the checker must return a non-null
                // Boolean.
                Boolean b = c.controlloLiv7(tVArray,textViewCount);
                if (b == true)
                {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // 1 is the value run() checks; the LOSE branch leaves controllo as it was.
                    controllo = 1;
                    Handler mHandler = new Handler();
                    // Runs run() on this thread's looper about 100 ms later, so the bottone_3
                    // highlight shows briefly first.
                    mHandler.postDelayed(Liv7.this, 100);
                }
                else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    // Same delayed restore as a win; run() sees the unchanged flag and normally
                    // just resets the buttons.
                    mHandler.postDelayed(Liv7.this, 100);
                }


            }
        });

// buttone reset

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < textViewCount; i++)
                {
                    // Empties each cell's text; the bound matches the array length.
                    tVArray[i].setText("");
                }
                // -1 keeps the scheduled run() from saving or leaving, even after an earlier win.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv7.this, 100);

            }
        });

        //FUNZIONI PER IL CLICK SU TEXTVIEW
        ////ROW1

        tVArray[0] = (TextView) findViewById(R.id.m22);
        // The listener reads tVArray[0] instead of v, which is the same view because the listener
        // is attached to it here.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the cell text to be a String. The new text is whatever f.nextValue4x4
                // returns for the current one. Each cell repeats this with its own index.
                String s1 = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue4x4(s1));
            }
        });

        // m23 gives 4*(2-2) + (3-2) = 1.
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s2 = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue4x4(s2));
            }
        });

        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s3 = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue4x4(s3));
            }
        });

        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s4 = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue4x4(s4));
            }
        });

        ////ROW2
        tVArray[4] = (TextView) findViewById(R.id.m32);
        // Row 2 begins at 4*1 = 4, so m32 takes slot 4. The local names skip s5, but the indices
        // do not.
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s6 = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue4x4(s6));
            }
        });

        tVArray[5] = (TextView) findViewById(R.id.m33);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s7 = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue4x4(s7));
            }
        });

        tVArray[6] = (TextView) findViewById(R.id.m34);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s8 = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue4x4(s8));
            }
        });

        tVArray[7] = (TextView) findViewById(R.id.m35);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s9 = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue4x4(s9));
            }
        });

        ////ROW3
        tVArray[8] = (TextView) findViewById(R.id.m42);
        // m42 sits at 4*2 + 0 = 8, the first cell of row 3.
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s11 = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue4x4(s11));
            }
        });

        tVArray[9] = (TextView) findViewById(R.id.m43);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s12 = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue4x4(s12));
            }
        });

        tVArray[10] = (TextView) findViewById(R.id.m44);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s13 = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue4x4(s13));
            }
        });

        tVArray[11] = (TextView) findViewById(R.id.m45);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s14 = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue4x4(s14));
            }
        });
        ////ROW4
        tVArray[12] = (TextView) findViewById(R.id.m52);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s16 = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue4x4(s16));
            }
        });

        tVArray[13] = (TextView) findViewById(R.id.m53);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s17 = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue4x4(s17));
            }
        });

        tVArray[14] = (TextView) findViewById(R.id.m54);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s18 = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue4x4(s18));
            }
        });

        // m55 takes the last slot, 4*3 + 3 = 15.
        tVArray[15] = (TextView) findViewById(R.id.m55);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s19 = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue4x4(s19));
            }
        });

        // creiamo AdView
        adView = new AdView(this);
        // gli diamo una dimensione
        adView.setAdSize(AdSize.BANNER);
        // e gli passiamo l'Ad Unit ID
        adView.setAdUnitId(AD_UNIT_ID);
        //creo la RelativeLayout
        rel = (RelativeLayout) findViewById(R.id.padre);

        // defininoLayoutParams
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // le aggiungiamo delle regole: l' AdView deve trovarsi sotto la ScrollView e deve stare al centro del display
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        // Paired with the BELOW rule, this centres the banner under the scroll view inside rel.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // associamo il layoutParams all'AdView
        adView.setLayoutParams(layoutParams);
        //aggiungiamo l'AdView alla RelativeLayout
        rel.addView(adView);

        //carichiamo l'annuncio
        adRequest = new AdRequest.Builder().build();
        // Starts loading with a default request; the banner is already placed in rel.
        adView.loadAd(adRequest);


    };


// gestione dell'AdView
    @Override
    protected void onResume() {
        super.onResume();
        // Skips the ad call if adView was never assigned in onCreate.
        if (adView != null)
            adView.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ad view together with the activity.
        if (adView != null)
            adView.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the ad view when the activity ends, including after a win sends it back.
        if (adView != null)
            adView.destroy();

    }

    @Override
    public void run() {
        // Restores both buttons regardless of which one set bottone_3.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only the win marker 1 passes. 0 and -1 keep the player on this screen.
        if (controllo == 1)
        {
            // Passes the level's key to f.write before leaving.
            f.write("liv7Superato");
            // Invokes the activity's back handling directly, which by default finishes this
            // screen.
            super.onBackPressed();
        }

    }
}
