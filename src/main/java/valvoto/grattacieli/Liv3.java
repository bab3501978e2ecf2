/*
 * Runs one 4x4 grid level. Each of the 16 TextView cells takes f.nextValue4x4 of its current text
 * on every tap, a check button passes the grid to c.controlloLiv3, and a reset button empties all
 * cells. Either button shows a pressed drawable and posts this activity to a Handler to run 100 ms
 * later, so run() handles the follow-up for both. The field controllo links the handlers to run():
 * only the win code 1 makes run() store "liv3Superato" through f.write and close the screen. A
 * banner ad is added under the scroll view in code and follows the activity's resume, pause and
 * destroy.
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
 * Acts as its own Runnable, so one run() serves the delayed callbacks of both buttons.
 */
public class Liv3 extends AppCompatActivity implements Runnable {
    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * 16 cells for a 4 by 4 grid. It sizes tVArray and bounds both the check call and the reset
     * loop, so it must match the number of cells wired below.
     */
    int textViewCount = 16;
    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * Row-major order: index = row * 4 + column, counting from zero.
     */
    TextView[] tVArray = new TextView[textViewCount];
    /**
     * 0 at start, 1 after a winning check and -1 after a reset; a losing check leaves it as it
     * was. run() acts only on 1.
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
        setContentView(R.layout.activity_liv3);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        for(int i=0; i<textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // controlloLiv3 gets the array and its length, and the cells' text at the moment
                // of the press decides between WIN and LOSE.
                Boolean b = c.controlloLiv3(tVArray, textViewCount);
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // This is set before posting because run() reads it when the delay ends.
                    controllo = 1;
                    // The no-argument Handler binds to the main thread's Looper here, so run() may
                    // update the buttons.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv3.this, 100);
                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv3.this, 100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < textViewCount ; i++)
                    tVArray[i].setText("");
                // -1 is not the win code, so after a reset run() only restores the drawables and
                // the level stays open.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv3.this, 100);
            }
        });

        // linea 1
        tVArray[0] = (TextView) findViewById(R.id.m22);
        // The id digits give row and column from 2 to 5: m22 is index 0, and m34 maps to (3-2)*4 +
        // (4-2) = 6.
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tap shows f.nextValue4x4 of the current text; the 4x4 variant is used for
                // every cell of this grid.
                String s = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue4x4(s));
            }
        });
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue4x4(s));
            }
        });
        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue4x4(s));
            }
        });
        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue4x4(s));
            }
        });

        // linea 2
        tVArray[4] = (TextView) findViewById(R.id.m32);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue4x4(s));
            }
        });
        tVArray[5] = (TextView) findViewById(R.id.m33);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue4x4(s));
            }
        });
        tVArray[6] = (TextView) findViewById(R.id.m34);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue4x4(s));
            }
        });
        tVArray[7] = (TextView) findViewById(R.id.m35);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue4x4(s));
            }
        });

        // linea3
        tVArray[8] = (TextView) findViewById(R.id.m42);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue4x4(s));
            }
        });
        tVArray[9] = (TextView) findViewById(R.id.m43);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue4x4(s));
            }
        });
        tVArray[10] = (TextView) findViewById(R.id.m44);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue4x4(s));
            }
        });
        tVArray[11] = (TextView) findViewById(R.id.m45);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue4x4(s));
            }
        });

        // linea 4
        tVArray[12] = (TextView) findViewById(R.id.m52);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue4x4(s));
            }
        });
        tVArray[13] = (TextView) findViewById(R.id.m53);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue4x4(s));
            }
        });
        tVArray[14] = (TextView) findViewById(R.id.m54);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue4x4(s));
            }
        });
        // m55 fills the last slot, (5-2)*4 + (5-2) = 15.
        tVArray[15] = (TextView) findViewById(R.id.m55);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String s = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue4x4(s));
            }
        });

        // The banner is built in code, with its size and unit id set before it is attached and
        // loaded.
        adView = new AdView(this);
        adView.setAdSize( AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // banner al centro
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // It is placed under scrollView and centred horizontally in the RelativeLayout padre.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        // A default request with no options, sent once the banner is already in the layout.
        adRequest = new AdRequest.Builder()
                .build();

        //carico la requesta dell'annuncio
        adView.loadAd(adRequest);

    }

    /**
     * Resume, pause and destroy pass through to the banner; each call is skipped while adView is
     * null.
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
     * Called on the main thread 100 ms after a button press. It restores both buttons' normal
     * drawable, whichever one was pressed.
     */
    @Override
    public void run() {
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a win sets 1: the marker is written through f.write and super.onBackPressed()
        // leaves the level.
        if (controllo == 1) {
            f.write("liv3Superato");
            super.onBackPressed();
        }
    }
}
