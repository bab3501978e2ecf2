/*
 * Runs one 4x4 puzzle screen. Sixteen cell TextViews replace their text through
 * Funzioni.nextValue4x4 on each tap, and the check button passes the array to
 * ControlliLivelli.controlloLiv2. Check and reset both show the pressed drawable and post this
 * activity as a Runnable 100 ms later, and run() restores the buttons. The field controllo carries
 * the result: a winning check sets it to 1, and only then does run() write liv2Superato and leave
 * the screen. A banner ad is added below the grid and follows the activity lifecycle.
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
 * Runnable so the activity itself can be posted to a Handler as the delayed end of each button
 * press.
 */
public class Liv2 extends AppCompatActivity implements Runnable{
    Button buttonControllo;
    Button reset;
    TextView textViewControllo;
    /**
     * Row-major cells over ids m22 to m55: slot = (row-2)*4 + (col-2), so m44 gives (4-2)*4 +
     * (4-2) = 10.
     */
    TextView[] tVArray;
    /**
     * Set to 16 in onCreate; it sizes the array, bounds the reset loop and is the count given to
     * controlloLiv2.
     */
    int textViewCount;
    ControlliLivelli c;
    Funzioni f;
    /**
     * 0 at start and set to 1 only by a winning check; run() saves and exits only on 1. Reset
     * leaves it unchanged.
     */
    int controllo;
    //Pubblicità
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f=new Funzioni();
        c=new ControlliLivelli();
        controllo=0;
        textViewCount=16;
        tVArray=new TextView[textViewCount];
        // The layout must be set before the findViewById lookups that follow.
        setContentView(R.layout.activity_liv2);
        textViewControllo=findViewById(R.id.textViewControllo);
        buttonControllo=findViewById(R.id.buttonControllo);
        reset=findViewById(R.id.buttonReset);
        // Placeholder views fill every slot; the blocks below replace each with its layout cell.
        // The listeners read tVArray only when tapped, so they act on the layout cells.
        for(int i=0;i<textViewCount;i++)
            tVArray[i] =new TextView(this);
        buttonControllo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxed by the if below, so controlloLiv2 must return a non-null Boolean.
                Boolean b = c.controlloLiv2(tVArray, textViewCount);
                if (b) {
                    textViewControllo.setText("WIN");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    // Set before the post so the pending run() sees the win.
                    controllo = 1;
                    // A no-argument Handler uses the current thread's looper; clicks arrive on the
                    // main thread, so run() updates the views there.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv2.this, 100);
                } else {
                    textViewControllo.setText("LOSE");
                    v.setBackgroundResource(R.drawable.bottone_3);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(Liv2.this, 100);
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties all sixteen cells; controllo keeps its value.
                for(int i=0;i<textViewCount;i++)
                    tVArray[i].setText("");
                // Same pressed drawable and 100 ms post as the check button, so run() restores
                // both buttons afterwards.
                v.setBackgroundResource(R.drawable.bottone_3);
                Handler mHandler = new Handler();
                mHandler.postDelayed(Liv2.this, 100);
            }
        });
        // Each block below binds one slot to its layout cell and attaches a tap handler that reads
        // the cell through tVArray.
        tVArray[0]=findViewById(R.id.m22);
        tVArray[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the cell text with f.nextValue4x4 of its current text. The cast
                // requires the text to be held as a String.
                String testoTextView=(String)tVArray[0].getText();
                tVArray[0].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[1]=findViewById(R.id.m23);
        tVArray[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[1].getText();
                tVArray[1].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[2]=findViewById(R.id.m24);
        tVArray[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[2].getText();
                tVArray[2].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[3]=findViewById(R.id.m25);
        tVArray[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[3].getText();
                tVArray[3].setText(f.nextValue4x4(testoTextView));
            }
        });
        // The second row begins at slot 4: (3-2)*4 + (2-2) = 4.
        tVArray[4]=findViewById(R.id.m32);
        tVArray[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[4].getText();
                tVArray[4].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[5]=findViewById(R.id.m33);
        tVArray[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[5].getText();
                tVArray[5].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[6]=findViewById(R.id.m34);
        tVArray[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[6].getText();
                tVArray[6].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[7]=findViewById(R.id.m35);
        tVArray[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[7].getText();
                tVArray[7].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[8]=findViewById(R.id.m42);
        tVArray[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[8].getText();
                tVArray[8].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[9]=findViewById(R.id.m43);
        tVArray[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[9].getText();
                tVArray[9].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[10]=findViewById(R.id.m44);
        tVArray[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[10].getText();
                tVArray[10].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[11]=findViewById(R.id.m45);
        tVArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[11].getText();
                tVArray[11].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[12]=findViewById(R.id.m52);
        tVArray[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[12].getText();
                tVArray[12].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[13]=findViewById(R.id.m53);
        tVArray[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[13].getText();
                tVArray[13].setText(f.nextValue4x4(testoTextView));
            }
        });
        tVArray[14]=findViewById(R.id.m54);
        tVArray[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[14].getText();
                tVArray[14].setText(f.nextValue4x4(testoTextView));
            }
        });
        // The last slot, 15, is m55: (5-2)*4 + (5-2) = 15.
        tVArray[15]=findViewById(R.id.m55);
        tVArray[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testoTextView=(String)tVArray[15].getText();
                tVArray[15].setText(f.nextValue4x4(testoTextView));
            }
        });
        //Pubblicità
        //Ads View
        adView = new AdView(this);
        // Banner built in code; size and unit id are set before loadAd, as the ad library
        // requires.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // Placed in the root RelativeLayout padre, below the scrollView view and centred
        // horizontally.
        rel = (RelativeLayout)findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW,R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);
        // A default request; the ad loads asynchronously into the banner.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        // Resumes the banner with the screen; the null guard covers an onCreate that ended before
        // the banner was made.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    protected void onPause() {
        // Pauses the banner while the screen is in the background.
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    public void onDestroy() {
        // Frees the banner when the activity is destroyed.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void run() {
        reset.setBackgroundResource(R.drawable.bottone_2_small);
        buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
        // Only a winning check sets 1: the key is written through Funzioni.write, then
        // super.onBackPressed() leaves the screen.
        if(controllo==1){
            buttonControllo.setBackgroundResource(R.drawable.bottone_2_small);
            f.write("liv2Superato");
            super.onBackPressed();
        }
    }
}
