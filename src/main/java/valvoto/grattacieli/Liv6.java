/*
 * Runs one puzzle level on a 5x5 grid of tappable cells, each stepped through values by
 * f.nextValue5x5 and collected in tVArray. The check button hands the whole array to
 * c.controlloLiv6 and shows WIN or LOSE. The reset button blanks every cell. Both buttons paint
 * themselves with bottone_3 and post this activity as a Runnable 100 ms later. run() then restores
 * both button backgrounds and, only when controllo holds 6 (set by a win), passes "liv6Superato"
 * to f.write and goes back. A banner AdView is built in code, placed below the scroll view, and
 * forwarded the activity's resume, pause and destroy calls.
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

public class Liv6 extends AppCompatActivity implements Runnable {


    // definizione della variabili

    TextView textViewControllo;
    /**
     * Tapping it runs the grid check. Its background is swapped to bottone_3 on press and set back
     * to bottone_2_small by run().
     */
    Button buttonControllo;
    /**
     * Clears the grid. It shares the same press-and-restore background cycle with buttonControllo
     * through run().
     */
    Button reset;
    /**
     * One instance serves the whole screen: every cell listener calls its nextValue5x5, and run()
     * calls its write.
     */
    Funzioni f = new Funzioni();
    /**
     * Holds the level checker; controlloLiv6 is called only from the check button's listener.
     */
    ControlliLivelli c = new ControlliLivelli();
    /**
     * Sets the array length as well as the bounds of the placeholder loop, the reset loop and the
     * checker call; 25 = 5*5 cells.
     */
    int textViewCount = 25;
    /**
     * Slots are in row-major order over the grid and are fed by views m22..m66. The index is
     * 5*(row-2) + (col-2), so m44 lands at 5*2 + 2 = 12. The array length must equal
     * textViewCount, because both the checker and the reset loop use it as their bound.
     */
    TextView tVArray[] = new TextView[textViewCount];
    /**
     * Flag read by run(): 0 at start, 6 after a win, -1 after a reset. Only 6 makes run() save and
     * leave. The LOSE branch does not touch it.
     */
    int controllo = 0;

    /**
     * Parent layout, looked up by the id padre, that receives the banner AdView.
     */
    private RelativeLayout rel;
    /**
     * Position rules for the banner, built once in onCreate before the banner is added to rel.
     */
    private RelativeLayout.LayoutParams layoutParams;
    // dichiarazione dell'id dell'annuncio
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // dichiariamo una variabile (adView) del tipo AdView
    private AdView adView;
    // dichiariamo una variabile (adRequest) del tipo AdRequest
    private AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since those lookups search the layout
        // inflated here.
        setContentView(R.layout.activity_liv6);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        //creo la matrice di TextView

        for (int i = 0; i < textViewCount; i++)
        {
            // Gives each slot a fresh TextView so no slot is null. The findViewById assignments
            // further down then overwrite slots 0 to 24 with the layout's own views.
            tVArray[i] = new TextView(this);
        }

        // buttone controllo risultato della matrice

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checker receives the array and its count. b is unboxed in the comparison
                // below, so the checker must return a non-null Boolean.
                Boolean b = c.controlloLiv6(tVArray,textViewCount);

                if (b == true)
                {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // 6 is the exact value run() tests for, so changing one means changing the
                    // other.
                    controllo = 6;
                    Handler mHandler = new Handler();
                    // Liv6.this is the Runnable, and the Handler runs it on this thread's looper
                    // about 100 ms later. This leaves the bottone_3 highlight visible briefly
                    // before run() restores it.
                    mHandler.postDelayed(Liv6.this, 100);
                }
                else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Same delayed run() as the win branch, but controllo keeps its value, so
                    // run() normally only restores the buttons.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv6.this, 100);
                }


            }
        });

        // buttone reset

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Bound is textViewCount, which equals the array length, so every cell is cleared.
                for (int i = 0; i < textViewCount; i++)
                {
                    tVArray[i].setText("");
                }
                // -1 keeps the pending run() from saving or leaving, even if an earlier win had
                // set 6.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                // After 100 ms run() puts both buttons back to bottone_2_small.
                mHandler.postDelayed(Liv6.this, 100);
            }
        });

        //FUNZIONI PER IL CLICK SU TEXTVIEW
        ////ROW1

        tVArray[0] = (TextView) findViewById(R.id.m22);
        // The listener reads tVArray[0] rather than v. Both refer to the same view, because the
        // listener is attached to tVArray[0] just above.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the cell text to be a String. The new text is whatever f.nextValue5x5
                // returns for the current one. Every cell below repeats this pattern with its own
                // index.
                String s1 = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s1));
            }
        });

        // m23 is row 2, column 3: 5*(2-2) + (3-2) = 1.
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s2 = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s2));
            }
        });

        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s3 = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s3));
            }
        });

        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s4 = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s4));
            }
        });

        tVArray[4] = (TextView) findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s5 = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s5));
            }
        });

        ////ROW2
        tVArray[5] = (TextView) findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s6 = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s6));
            }
        });

        // m33 gives 5*1 + 1 = 6, the second cell of the second row.
        tVArray[6] = (TextView) findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s7 = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s7));
            }
        });

        tVArray[7] = (TextView) findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s8 = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s8));
            }
        });

        tVArray[8] = (TextView) findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s9 = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s9));
            }
        });

        tVArray[9] = (TextView) findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s10 = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s10));
            }
        });

        ////ROW3
        tVArray[10] = (TextView) findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s11 = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s11));
            }
        });

        tVArray[11] = (TextView) findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s12 = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s12));
            }
        });

        tVArray[12] = (TextView) findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s13 = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s13));
            }
        });

        tVArray[13] = (TextView) findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s14 = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s14));
            }
        });

        tVArray[14] = (TextView) findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s15 = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s15));
            }
        });

        ////ROW4
        tVArray[15] = (TextView) findViewById(R.id.m52);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s16 = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s16));
            }
        });

        tVArray[16] = (TextView) findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s17 = (String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s17));
            }
        });

        tVArray[17] = (TextView) findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s18 = (String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s18));
            }
        });

        tVArray[18] = (TextView) findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s19 = (String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s19));
            }
        });

        tVArray[19] = (TextView) findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s20 = (String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s20));
            }
        });

        ////ROW5
        tVArray[20] = (TextView) findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s21 = (String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s21));
            }
        });

        // m63 gives 5*4 + 1 = 21, the second cell of the last row.
        tVArray[21] = (TextView) findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s22 = (String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s22));
            }
        });

        tVArray[22] = (TextView) findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s23 = (String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s23));
            }
        });

        tVArray[23] = (TextView) findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s24 = (String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s24));
            }
        });

        // m66 fills the last slot: 5*4 + 4 = 24, the highest index of the 25-slot array.
        tVArray[24] = (TextView) findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s25 = (String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s25));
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
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // associamo il layoutParams all'AdView
        adView.setLayoutParams(layoutParams);
        //aggiungiamo l'AdView alla RelativeLayout
        rel.addView(adView);
        //carichiamo l'annuncio
        adRequest = new AdRequest.Builder().build();
        // Starts loading with a default request. The banner is already inside rel, so it appears
        // in its ruled position once loaded.
        adView.loadAd(adRequest);



    }

    // gestione dell'AdView
    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the ad call if adView was never assigned in onCreate.
        if (adView != null)
            adView.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ad view together with the activity; onResume resumes it.
        if (adView != null)
            adView.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view when the activity is destroyed, which includes after run() goes
        // back following a win.
        if (adView != null)
            adView.destroy();

    }

    @Override
    public void run() {
        // Both buttons are restored whichever was pressed, since either listener may have set
        // bottone_3.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only the win value 6 enters. 0 and -1, or a value left over from them, leave the player
        // on the grid.
        if (controllo == 6)
        {
            // Hands the level's key to f.write before leaving, while the activity is still in the
            // foreground.
            f.write("liv6Superato");
            // Calls the activity's own back handling directly. By default this finishes the screen
            // and returns to the previous one.
            super.onBackPressed();
        }

    }
}
