/*
 * Runs one 4x4 level screen. Sixteen tappable cells each cycle through empty and 1 to 4, a check
 * button compares them with the level's expected layout through ControlliLivelli, and a reset
 * button empties them. Both buttons switch to the bottone_3 background and post this activity as a
 * Runnable for 100 ms later. When it runs, run restores the backgrounds and, only after a win,
 * stores the level's flag through Funzioni and leaves the screen. A banner ad sits under the
 * scroll view and follows the activity's resume, pause and destroy calls.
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
 * Implements Runnable so a Handler can post the activity itself; run is the shared follow-up step
 * for both buttons.
 */
public class Liv1 extends AppCompatActivity implements Runnable {

    //table size 4x4

    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private RelativeLayout rel;
    private AdRequest adRequest;
    private RelativeLayout.LayoutParams layoutParams;
    Button buttonControllo;
    TextView textViewControllo;
    Funzioni f = new  Funzioni();
    ControlliLivelli c = new ControlliLivelli();
    /**
     * Also passed as cont to controlloLiv1, so all 16 cells are checked.
     */
    int textViewCount=16;
    TextView[] tVArray = new TextView[textViewCount];
    Button reset;
    /**
     * Starts at 0, becomes 1 after a win and -1 after reset; run acts on it only when it is 1.
     */
    int controllo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liv1);

        textViewControllo = (TextView) findViewById(R.id.textViewControllo);
        buttonControllo = (Button) findViewById(R.id.buttonControllo);
        reset= (Button) findViewById(R.id.buttonReset);

        // These views are replaced by layout views later in onCreate, before any tap can arrive.
        // The handlers read the array at tap time, so they see the layout views.
        for(int i = 0; i<textViewCount; i++){
            tVArray[i] = new TextView(this);
        }

        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Boolean won=c.controlloLiv1(tVArray, textViewCount);
                if(won){
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo=1;

                    // A Handler created on the UI thread runs Liv1.this.run on that thread after
                    // 100 ms, so the changed background shows briefly before run restores it.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv1.this, 100);
                }
                else{
                    // controllo is left as it was, so run only restores the backgrounds.
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv1.this, 100);
                }

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty text restarts the nextValue4x4 cycle, so the next tap on a cell shows
                // "1".
                for(int i=0; i<textViewCount; i++){
                    tVArray[i].setText("");
                }
                // Any value other than 1 keeps run from saving the flag or leaving the screen.
                controllo=-1;
                v.setBackgroundResource(R.drawable.bottone_3);

                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv1.this, 100);

            }
        });


         // Array indexes 0 to 15 follow the order of these lookups, m22 through m55. controlloLiv1
         // compares by index, so reordering them changes which cell meets which expected value.
         tVArray[0] = (TextView) findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires getText() to return a String. Each tap advances the cell one
                // step through Funzioni.nextValue4x4.
                String oldString = (String) tVArray[0].getText();
                tVArray[0].setText(f.nextValue4x4(oldString));
            }
        });

        // Each handler reads and writes only its own slot, so a tap changes just that cell.
        tVArray[1] = (TextView) findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[1].getText();
                tVArray[1].setText(f.nextValue4x4(oldString));
            }
        });

        tVArray[2] = (TextView) findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[2].getText();
                tVArray[2].setText(f.nextValue4x4(oldString));
            }
        });

        tVArray[3] = (TextView) findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[3].getText();
                tVArray[3].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[4] = (TextView) findViewById(R.id.m32);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[4].getText();
                tVArray[4].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[5] = (TextView) findViewById(R.id.m33);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[5].getText();
                tVArray[5].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[6] = (TextView) findViewById(R.id.m34);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[6].getText();
                tVArray[6].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[7] = (TextView) findViewById(R.id.m35);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[7].getText();
                tVArray[7].setText(f.nextValue4x4(oldString));
            }
        });

        tVArray[8] = (TextView) findViewById(R.id.m42);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[8].getText();
                tVArray[8].setText(f.nextValue4x4(oldString));
            }
        });

        tVArray[9] = (TextView) findViewById(R.id.m43);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[9].getText();
                tVArray[9].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[10] = (TextView) findViewById(R.id.m44);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[10].getText();
                tVArray[10].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[11] = (TextView) findViewById(R.id.m45);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[11].getText();
                tVArray[11].setText(f.nextValue4x4(oldString));
            }
        });

        tVArray[12] = (TextView) findViewById(R.id.m52);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[12].getText();
                tVArray[12].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[13] = (TextView) findViewById(R.id.m53);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[13].getText();
                tVArray[13].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[14] = (TextView) findViewById(R.id.m54);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[14].getText();
                tVArray[14].setText(f.nextValue4x4(oldString));
            }
        });

         tVArray[15] = (TextView) findViewById(R.id.m55);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldString = (String) tVArray[15].getText();
                tVArray[15].setText(f.nextValue4x4(oldString));
            }
        });



        // The banner is built in code with banner size and the ad unit id field.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        rel = (RelativeLayout) findViewById(R.id.padre);

        // Placed below the scrollView view and centred horizontally; these rules work because rel
        // is a RelativeLayout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);

        rel.addView(adView);

        adRequest = new AdRequest.Builder().build();
        // loadAd starts the request without blocking onCreate.
        adView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // adView is set in onCreate, so the check only guards calls made before it exists.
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
        super.onDestroy();


        // Releases the ad view when the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    public void run(){

        // Both buttons return to bottone_2_small, whichever one posted this run.
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);

        if(controllo==1) {

            // Saves "liv1Superato" as true, then super.onBackPressed closes the screen as the back
            // key would.
            f.write("liv1Superato");
            super.onBackPressed();
        }


    }

}
