/*
 * An Android activity shows a 5x5 grid of tappable cells, checks it on demand and shows a banner
 * ad below the scroll view. Each cell tap replaces that cell's text with f.nextValue5x5 of its
 * current text. The check button asks c.controlloLiv13 to judge the 25 cells and shows WIN or
 * LOSE. The check and reset buttons both set the shared field controllo, switch to the bottone_3
 * background and post this activity as a Runnable 100 ms later. run then restores both button
 * backgrounds and, only when controllo is 6, calls f.write("liv13Superato") and leaves the screen.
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

public class Liv13 extends AppCompatActivity implements Runnable{

    private AdView adView;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Ad unit id passed to the banner in onCreate before its first load request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdRequest adRequest;

    Funzioni f = new Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    TextView textViewControllo;
    Button buttonControllo;
    Button reset;
    /**
     * Sets the length of tVArray and bounds every loop over the cells. It must stay 25 to match
     * the 25 cell ids bound in onCreate, five rows of five.
     */
    int textViewCount=25;
    TextView[] tVArray= new TextView[textViewCount];

    /**
     * Flag read by run: 0 at start, 6 after a winning check, -1 after reset; a losing check leaves
     * it unchanged. Only 6 makes run record the level and leave.
     */
    int controllo =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liv13);
        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset = (Button) findViewById(R.id.buttonReset);

        // Fills every slot with a placeholder view before the button listeners exist; each slot is
        // then replaced by its layout view later in onCreate. The listeners read tVArray when
        // clicked, not when created, so they see the layout views.
        for(int i =0; i<textViewCount;i++){
            tVArray[i]= new  TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the array and its count so the checker reads all 25 cells, in row
                // order.
                Boolean b = c.controlloLiv13(tVArray,textViewCount);
                if(b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Marks the win so the delayed run records the level and closes the screen.
                    // Set before posting, so run always sees it.
                    controllo = 6;

                    // A Handler created here uses the main thread's looper. So run executes on the
                    // UI thread about 100 ms later, which lets it change button backgrounds and
                    // leave the activity. The delay keeps the pressed background visible briefly.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv13.this,100);
                }
                else {
                    // A loss changes only the label and background. controllo keeps its value, so
                    // the delayed run just restores the buttons.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv13.this,100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0; i<textViewCount;i++){
                    // Empties every cell, so the next tap on any cell passes an empty string to
                    // nextValue5x5 and the grid starts over.
                    tVArray[i].setText("");
                }
                // Setting -1 rather than 0 still keeps run from counting a win. Example: a winning
                // check sets 6 and posts run; a reset within the next 100 ms sets -1, so that
                // pending run only restores the backgrounds and does not record or leave.
                controllo = -1;
                v.setBackgroundResource(R.drawable.bottone_3);

                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv13.this,100);
            }
        });

        // Each tap replaces a cell's text with f.nextValue5x5 of its current text. The String cast
        // requires that text to be a plain String. The same pattern repeats for all 25 cells.
        tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Cells are stored row by row: index = 5 * (row - 2) + (column - 2), taking the two digits
        // of the id as row and column. For example m45 gives 5 * 2 + 3 = 13, and m32 gives 5 * 1 +
        // 0 = 5, the first cell of the second row.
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

        // The banner is built in code rather than in the layout, so its size and unit id are set
        // here before it is added to the view tree.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        rel = (RelativeLayout) findViewById(R.id.padre);

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // BELOW refers to a sibling in the same RelativeLayout, so the banner sits under the
        // scroll view, centred horizontally by the next rule.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        // loadAd starts the request asynchronously; onCreate returns without waiting for the ad.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the banner. adView is assigned in onCreate, which
        // always runs before onResume, so the null check only guards against that order changing.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner while the activity is not in the foreground, mirroring onResume.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner when the activity is destroyed, including after run calls
        // onBackPressed.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void run(){
        // Restores both buttons whichever one was pressed, since check and reset share this single
        // Runnable.
        reset.setBackgroundResource(R.drawable.bottone_2_small);;
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);;
        // Only a winning check sets 6. A loss leaves the earlier value and a reset sets -1, so
        // those cases stop after restoring the buttons.
        if(controllo == 6){
            // Passes the level key to f.write before leaving the screen, so the completion record
            // is written first.
            f.write("liv13Superato");
            // With no override here, the default back handling finishes this activity and returns
            // to the previous screen.
            onBackPressed();
        }
    }
}
