/*
 * Main menu: one button opens the rules and four open the difficulty groups of levels. Progress
 * flags are read through Funzioni.read in onCreate and again in onResume, so a group cleared on a
 * level screen shows up on return. Unlocked buttons are recoloured. Each click records its choice
 * in controllo, shows a pressed drawable and posts this activity as a Runnable for 100 ms later.
 * run() restores that button and starts the matching activity if its flag allows it.
 */
package valvoto.grattacieli;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements Runnable {

    Button difficile;
    Button intermedio;
    Button impossibile;
    Button facile;
    Button regolamento;

    /**
     * Last button pressed: 0 rules, 1 to 4 the difficulty groups in order; run() reads it to pick
     * the screen.
     */
    int controllo = 0;

    Funzioni functions = new Funzioni();

    /**
     * Unlock flags from stored progress; each gates the group after it, so level5Passed opens
     * intermedio, level10Passed difficile and level15Passed impossibile.
     */
    boolean level5Passed = false;
    boolean level10Passed = false;
    boolean level15Passed = false;
    boolean level20Passed = false;

    /**
     * Static, set by Applicazione as the process starts and shared by every screen through
     * Funzioni.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    private AdView adView;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private static final String AD_UNIT_ID = "YOUR_MAIN_AD_UNIT_ID";
    private AdRequest adRequest;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        facile = (Button) findViewById(R.id.bottoneFacile);
        intermedio = (Button) findViewById(R.id.bottoneMedio);
        difficile = (Button) findViewById(R.id.bottoneDifficile);
        impossibile = (Button) findViewById(R.id.bottoneImpossibile);

        // Flags must be loaded before coloraTesti, which only reads them.
        controllaFile();
        coloraTesti();



        facile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressed look now; run() restores it after the 100 ms delay and then acts on
                // controllo.
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 1;
                Handler mHandler = new Handler();
                mHandler.postDelayed(MainActivity.this, 100);
            }
        });


        intermedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 2;
                Handler mHandler = new Handler();
                mHandler.postDelayed(MainActivity.this, 100);
            }
        });


        difficile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 3;
                Handler mHandler = new Handler();
                mHandler.postDelayed(MainActivity.this, 100);
            }
        });



        impossibile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 4;
                Handler mHandler = new Handler();
                mHandler.postDelayed(MainActivity.this, 100);
            }
        });


        regolamento = (Button) findViewById(R.id.bottoneRegolamento);
        regolamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                // 0 selects the rules screen, which has no lock.
                controllo = 0;
                Handler mHandler = new Handler();
                mHandler.postDelayed(MainActivity.this, 100);

            }
        });


        // AD
        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel=(RelativeLayout) findViewById(R.id.padre);
        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW , R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adView.setLayoutParams(layoutParams);
        rel.addView(adView);

        adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);






    }

    @Override
    protected void onResume() {
        super.onResume();

        if(adView!=null)
            adView.resume();

        // Reloads progress each time the menu returns to the foreground, so a group cleared on
        // another screen is unlocked without restarting.
        controllaFile();
        coloraTesti();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(adView!=null)
            adView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(adView!=null)
            adView.destroy();
    }



    @Override
    public void run() {

        // Exactly one branch matches the stored value; every launch uses request code 50.
        if(controllo == 0){
            this.regolamento.setBackgroundResource(R.drawable.bottone_2_small);
            Intent intent = new Intent( this, Regolamento.class);
            startActivityForResult(intent,50);
        }

        // The easy group is always open.
        if(controllo == 1){
            this.facile.setBackgroundResource(R.drawable.bottone_2_small);
            Intent intent = new Intent( this, LivelliFacili.class);
            startActivityForResult(intent,50);
        }

        if(controllo == 2){
            this.intermedio.setBackgroundResource(R.drawable.bottone_2_small);
            // A locked group gets its drawable restored but opens nothing; the next clicks repeat
            // the same check.
            if(level5Passed == true){
                Intent intent = new Intent( this, LivelliIntermedi.class);
                startActivityForResult(intent,50);
            }

        }

        if(controllo == 3){
            this.difficile.setBackgroundResource(R.drawable.bottone_2_small);
            if(level10Passed == true){
                Intent intent = new Intent( this, LivelliDifficili.class);
                startActivityForResult(intent,50);
            }

        }

        if(controllo == 4){
            this.impossibile.setBackgroundResource(R.drawable.bottone_2_small);
            if(level15Passed ==true){
                Intent intent = new Intent( this, LivelliImpossibili.class);
                startActivityForResult(intent,50);
            }

        }


    }

    /**
     * Each flag comes from the stored key of the last level in the previous group.
     */
    public void controllaFile(){
        level5Passed = functions.read("liv5Superato");
        level10Passed = functions.read("liv10Superato");
        level15Passed = functions.read("liv15Superato");
    }

    /**
     * Applies an eight-digit ARGB colour to unlocked buttons only; when a flag is false the colour
     * is not changed.
     */
    public void coloraTesti(){
        if(level5Passed == true){
            intermedio.setTextColor(Color.parseColor("#c51bff18"));
        }
        if(level10Passed == true){
            difficile.setTextColor(Color.parseColor("#c51bff18"));
        }
        if(level15Passed == true){
            impossibile.setTextColor(Color.parseColor("#c51bff18"));
        }
    }
}
