/*
 * Shows the menu for the hard levels 11 to 15, where each level after 11 opens only once the level
 * before it is stored as passed. controllaFile reads four passed flags through functions.read, and
 * coloraTesti recolors the buttons those flags unlock. Both run in onCreate and again in every
 * onResume, so coming back from a level refreshes the menu. A tap gives the button a pressed
 * background, records which button it was in controllo and posts run 100 ms later. run restores
 * that background and starts the level's activity if it is unlocked.
 */
package valvoto.grattacieli;

import android.content.Intent;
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

public class LivelliDifficili extends AppCompatActivity implements Runnable{
    Button hardLevelElevenButton;
    Button hardLevelTwelveButton;
    Button hardLevelThirteenButton;
    Button hardLevelFourteenButton;
    Button hardLevelFifteenButton;
    Funzioni functions = new Funzioni();
    /**
     * The last tapped button, from 1 for level 11 up to 5 for level 15; run reads it, and it keeps
     * its value until the next tap.
     */
    int controllo;
    /**
     * Unlock flags, each gating the next level: levelElevenPassed opens level 12, and so on; level
     * 15 has no flag because nothing after it is gated here.
     */
    boolean levelElevenPassed = false;
    boolean levelTwelvePassed = false;
    boolean levelThirteenPassed = false;
    boolean levelFourteenPassed = false;

    private AdView adView;
    private RelativeLayout rel;
    private RelativeLayout.LayoutParams layoutParams;
    private AdRequest adRequest;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livelli_difficili);

        hardLevelElevenButton = (Button) findViewById(R.id.bottoneLivUno);
        hardLevelTwelveButton = (Button) findViewById(R.id.bottoneLivDue);
        hardLevelThirteenButton = (Button) findViewById(R.id.bottoneLivTre);
        hardLevelFourteenButton = (Button) findViewById(R.id.bottoneLivQuattro);
        hardLevelFifteenButton = (Button) findViewById(R.id.bottoneLivCinque);

        // The flags must be loaded first, because coloraTesti only reads these fields.
        controllaFile();
        coloraTesti();

        hardLevelElevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five buttons follow the same pattern: pressed look now, the button's number
                // in controllo, then run on the main thread after 100 ms.
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 1;
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliDifficili.this, 100);
            }
        });

        hardLevelTwelveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 2;
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliDifficili.this, 100);
            }
        });

        hardLevelThirteenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 3;
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliDifficili.this, 100);
            }
        });

        hardLevelFourteenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 4;
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliDifficili.this, 100);
            }
        });

        hardLevelFifteenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 5;
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliDifficili.this, 100);
            }
        });

        //qua sotto c'e il codice per creare la banner pubblicitaria
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        rel = (RelativeLayout) findViewById(R.id.padre);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        rel.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Re-reading here picks up a passed mark stored while a level activity was in front, so
        // the next button is recolored and unlocked without recreating the menu.
        controllaFile();
        coloraTesti();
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
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void run(){
        // Level 11 has no flag to check and always opens.
        if(controllo == 1){
            hardLevelElevenButton.setBackgroundResource(R.drawable.bottone_2_small);
            Intent intent = new Intent(this, Liv11.class);
            startActivityForResult(intent, 50);
        }
        if(controllo == 2) {
            hardLevelTwelveButton.setBackgroundResource(R.drawable.bottone_2_small);
            // A locked level only gets its background restored; nothing starts and no message
            // appears. For example, with liv11Superato not stored, tapping the second button sets
            // controllo to 2, and run restores its look and returns.
            if(levelElevenPassed){
                Intent intent = new Intent(this, Liv12.class);
                startActivityForResult(intent, 50);
            }
        }
        if(controllo == 3){
            hardLevelThirteenButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelTwelvePassed) {
                Intent intent = new Intent(this, Liv13.class);
                startActivityForResult(intent, 50);
            }
        }
        if(controllo == 4){
            hardLevelFourteenButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelThirteenPassed) {
                Intent intent = new Intent(this, Liv14.class);
                startActivityForResult(intent, 50);
            }
        }
        if(controllo == 5){
            hardLevelFifteenButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelFourteenPassed) {
                Intent intent = new Intent(this, Liv15.class);
                startActivityForResult(intent, 50);
            }
        }
    }

    public void controllaFile(){
        // Each flag is whatever functions.read returns for its mark name; Liv8 and Liv9 write
        // marks with the same livNSuperato naming when a level is won.
        levelElevenPassed = functions.read("liv11Superato");
        levelTwelvePassed = functions.read("liv12Superato");
        levelThirteenPassed = functions.read("liv13Superato");
        levelFourteenPassed = functions.read("liv14Superato");
    }

    public void coloraTesti(){
        // Colors are only ever set, never cleared: a false flag leaves the button with its current
        // color.
        if(levelElevenPassed){
            hardLevelTwelveButton.setTextColor(Color.parseColor("#c51bff18"));
        }
        if(levelTwelvePassed){
            hardLevelThirteenButton.setTextColor(Color.parseColor("#c51bff18"));
        }
        if(levelThirteenPassed){
            hardLevelFourteenButton.setTextColor(Color.parseColor("#c51bff18"));
        }
        if(levelFourteenPassed){
            hardLevelFifteenButton.setTextColor(Color.parseColor("#c51bff18"));
        }
    }

}
