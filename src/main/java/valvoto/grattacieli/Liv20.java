/*
 * Runs one 5x5 grid level. Each of the 25 cells is a TextView whose text is replaced on every tap
 * by f.nextValue5x5 of its current text. A check button hands the whole grid to c.controlloLiv20,
 * and a reset button blanks all cells. Both buttons switch to a pressed drawable and post this
 * activity to a Handler with a 100 ms delay, so run() is their shared follow-up step. The field
 * controllo carries the outcome from the click handlers to run(), which restores the buttons and,
 * only after a win, stores the marker "livVentiSuperato" via f.write and closes the screen. A
 * banner ad is created in code, placed under the scroll view, and paused, resumed and destroyed
 * along with the activity.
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
 * Implements Runnable so the activity itself can be passed to postDelayed; both buttons schedule
 * this same run().
 */
public class Liv20 extends AppCompatActivity implements Runnable {

    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * Cell count for the 5 by 5 grid. It sizes tVArray and bounds every loop over it, so it must
     * equal the number of cells wired up in onCreate.
     */
    int textViewCount = 25;
    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * Cells are stored row by row: index = row * 5 + column, both counted from zero, and the check
     * routine receives the array in this order.
     */
    TextView[] tVArray = new TextView[textViewCount];
    /**
     * Outcome code read by run(): 0 at start, 6 after a winning check and -1 after a reset. A
     * losing check leaves it unchanged, so only a win makes run() record progress.
     */
    int controllo = 0;

    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv20);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        for(int i=0; i<textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        // The check listener writes WIN or LOSE into textViewControllo. In both branches the
        // pressed drawable stays on the button until the posted run() restores it.
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // controlloLiv20 receives the array and its length, and its Boolean picks the
                // branch. The array is read at the moment of the press, so the verdict reflects
                // the cells' text right then.
                Boolean b = c.controlloLiv20(tVArray, textViewCount);
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // This must be set before posting, because run() decides what to do from this
                    // value when it fires.
                    controllo = 6;
                    // A Handler built without a Looper uses the calling thread's one, here the
                    // main thread, so run() can change views.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv20.this, 100);
                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv20.this, 100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < textViewCount ; i++)
                    tVArray[i].setText("");
                // -1 is not the win code, so the run() posted next only resets the button
                // drawables and the screen stays open.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv20.this, 100);
            }
        });

        // linea 1
        tVArray[0] = (TextView) findViewById(R.id.m22);
        // Cells are looked up by id and each gets its own listener. The id digits give row and
        // column from 2 to 6: m22 goes to index 0, and m34 goes to (3-2)*5 + (4-2) = 7.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tap shows whatever f.nextValue5x5 returns for the cell's current text, so
                // the new value depends only on the text before the tap.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue5x5(s));
            }
        });
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue5x5(s));
            }
        });
        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue5x5(s));
            }
        });
        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue5x5(s));
            }
        });
        tVArray[4] = (TextView) findViewById(R.id.m26);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue5x5(s));
            }
        });

        // linea 2
        tVArray[5] = (TextView) findViewById(R.id.m32);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue5x5(s));
            }
        });
        tVArray[6] = (TextView) findViewById(R.id.m33);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue5x5(s));
            }
        });
        tVArray[7] = (TextView) findViewById(R.id.m34);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue5x5(s));
            }
        });
        tVArray[8] = (TextView) findViewById(R.id.m35);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue5x5(s));
            }
        });
        tVArray[9] = (TextView) findViewById(R.id.m36);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue5x5(s));
            }
        });

        // linea3
        tVArray[10] = (TextView) findViewById(R.id.m42);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue5x5(s));
            }
        });
        tVArray[11] = (TextView) findViewById(R.id.m43);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue5x5(s));
            }
        });
        tVArray[12] = (TextView) findViewById(R.id.m44);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue5x5(s));
            }
        });
        tVArray[13] = (TextView) findViewById(R.id.m45);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue5x5(s));
            }
        });
        tVArray[14] = (TextView) findViewById(R.id.m46);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue5x5(s));
            }
        });

        // linea 4
        tVArray[15] = (TextView) findViewById(R.id.m52);
        // Row 4 takes indices 15 to 19, from ids m52 to m56, keeping the row-major order the check
        // routine reads.
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue5x5(s));
            }
        });
        tVArray[16] = (TextView) findViewById(R.id.m53);
        tVArray[16].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[16].getText();
                tVArray[16].setText(f.nextValue5x5(s));
            }
        });
        tVArray[17] = (TextView) findViewById(R.id.m54);
        tVArray[17].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[17].getText();
                tVArray[17].setText(f.nextValue5x5(s));
            }
        });
        tVArray[18] = (TextView) findViewById(R.id.m55);
        tVArray[18].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[18].getText();
                tVArray[18].setText(f.nextValue5x5(s));
            }
        });
        tVArray[19] = (TextView) findViewById(R.id.m56);
        tVArray[19].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[19].getText();
                tVArray[19].setText(f.nextValue5x5(s));
            }
        });

        // linea 5
        tVArray[20] = (TextView) findViewById(R.id.m62);
        tVArray[20].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[20].getText();
                tVArray[20].setText(f.nextValue5x5(s));
            }
        });
        tVArray[21] = (TextView) findViewById(R.id.m63);
        tVArray[21].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[21].getText();
                tVArray[21].setText(f.nextValue5x5(s));
            }
        });
        tVArray[22] = (TextView) findViewById(R.id.m64);
        tVArray[22].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[22].getText();
                tVArray[22].setText(f.nextValue5x5(s));
            }
        });
        tVArray[23] = (TextView) findViewById(R.id.m65);
        tVArray[23].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[23].getText();
                tVArray[23].setText(f.nextValue5x5(s));
            }
        });
        // Last cell: m66 lands at index (6-2)*5 + (6-2) = 24, the final slot that textViewCount
        // allows.
        tVArray[24] = (TextView) findViewById(R.id.m66);
        tVArray[24].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[24].getText();
                tVArray[24].setText(f.nextValue5x5(s));
            }
        });


        // The banner is built in code; its size and ad unit id are set before it is attached and
        // loaded.
        adView = new AdView(this);
        adView.setAdSize( AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // banner al centro
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // It is anchored below the view with id scrollView and centred horizontally inside the
        // RelativeLayout padre.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        // A default request with no options; it is sent only after the banner has been added to
        // the layout.
        adRequest = new AdRequest.Builder()
                .build();

        //carico la requesta dell'annuncio
        adView.loadAd(adRequest);

    }

    /**
     * Resume, pause and destroy are forwarded to the banner so it stops and restarts with the
     * screen. Each call is skipped while adView is still null.
     */
    @Override protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Fires on the main thread 100 ms after either button is pressed. It puts both buttons back to
     * their normal drawable, whichever one was pressed.
     */
    @Override
    public void run() {
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // This is reached with 6 only after a winning check: the marker is saved through f.write,
        // then super.onBackPressed() leaves this level.
        if (controllo == 6) {
            f.write("livVentiSuperato");
            super.onBackPressed();
        }
    }
}
