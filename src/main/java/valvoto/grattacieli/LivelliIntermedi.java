package valvoto.grattacieli;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Menu of the intermediate levels six to ten. Each button opens its level only when the previous
 * one is passed; level six is always open. The activity is the Runnable that every click posts.
 */
public class LivelliIntermedi extends AppCompatActivity implements Runnable
    {
        Button intermediateLevelSixButton;        //livello sei
        Button intermediateLevelSevenButton;      //livello sette
        Button intermediateLevelEightButton;      //livello otto
        Button intermediateLevelNineButton;       //livello nove
        Button intermediateLevelTenButton;        //livello dieci

        /**
         * Here the buttons store 5 to 9, not 1 to 5: 5 is level six and 9 is level ten. run checks
         * exactly these values, so the two must change together.
         */
        int controllo;

        //visualizzo Ads
        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        private AdView adView;
        private AdRequest adRequest;
        private RelativeLayout.LayoutParams layoutParams;
        private RelativeLayout rel;

        //crea l'oggetto funzioni che permette di leggere e scrivere sui file
        Funzioni functions = new Funzioni();

        //variabili per il controllo del passaggio dei livelli
        boolean levelSixPassed = false;       //livello sesto passato
        boolean levelSevenPassed = false;     //livello settimo passato
        boolean levelEightPassed = false;     //livello ottavo passato
        boolean levelNinePassed = false;      //livello nono passato

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_livelli_intermedi);

            // The layout reuses the generic ids, so level six sits on bottoneLivUno and level ten
            // on bottoneLivCinque.
            intermediateLevelSixButton = (Button) findViewById(R.id.bottoneLivUno);
            intermediateLevelSevenButton = (Button) findViewById(R.id.bottoneLivDue);
            intermediateLevelEightButton = (Button) findViewById(R.id.bottoneLivTre);
            intermediateLevelNineButton = (Button) findViewById(R.id.bottoneLivQuattro);
            intermediateLevelTenButton = (Button) findViewById(R.id.bottoneLivCinque);

            // controllaFile sets the flags that coloraTesti reads, so it must come first.
            controllaFile();
            coloraTesti();

            intermediateLevelSixButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pressed image stays until run puts back bottone_2_small, even when the
                    // level turns out to be locked.
                    v.setBackgroundResource(R.drawable.bottone_3);      //cambia l'immagine
                    // The value is 5, not 1; it must match the first check in run.
                    controllo = 5;                                      //è il bottone uno ad essere stato premuto
                    // With no arguments, the Handler binds to the UI thread's looper, so run may
                    // safely change the buttons.
                    Handler mHandler = new Handler();
                    // The 100 ms delay lets the pressed image show before the level opens.
                    mHandler.postDelayed(LivelliIntermedi.this, 100);      //esegue run dopo 100 millisecondi
                }
            });

            intermediateLevelSevenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo = 6;                                      //è il bottone due ad essere stato premuto
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(LivelliIntermedi.this, 100);      //esegue run dopo 100 millisecondi
                }
            });

            intermediateLevelEightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo = 7;                                      //è il bottone tre ad essere stato premuto
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(LivelliIntermedi.this, 100);      //esegue run dopo 100 millisecondi
                }
            });

            intermediateLevelNineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo = 8;                                      //è il bottone quattro ad essere stato premuto
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(LivelliIntermedi.this, 100);      //esegue run dopo 100 millisecondi
                }
            });

            intermediateLevelTenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundResource(R.drawable.bottone_3);
                    controllo = 9;                                      //è il bottone cinque ad essere stato premuto
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(LivelliIntermedi.this, 100);      //esegue run dopo 100 millisecondi
                }
            });

            //visualizzo gli annunci
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            // padre must be a RelativeLayout, or the cast fails and the rules below have no
            // effect. The banner sits under scrollView, centred.
            rel = (RelativeLayout) findViewById(R.id.padre);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.scrollView);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(layoutParams);
            rel.addView(adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        //metodo eseguito alla ripresa dell'applicazione o se si torna all'applicazione
        @Override
        protected void onResume() {
            super.onResume();
            // adView is assigned only at the end of onCreate; the check skips the ad calls if it
            // was never set.
            if (adView != null) adView.resume();
            // The flags are re-read on every return, so passing a level in the opened activity
            // unlocks the next button when coming back.
            controllaFile();
            coloraTesti();
        }

        @Override
        protected void onPause() {
            super.onPause();
            if (adView != null) adView.pause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (adView != null) adView.destroy();
        }

        /**
         * One Runnable serves all five buttons. Values of controllo outside 5 to 9, including the
         * initial 0, match no branch.
         */
        public void run() {
            //metodo chiamato quando viene premuto il bottone uno
            if(controllo == 5){
                intermediateLevelSixButton.setBackgroundResource(R.drawable.bottone_2_small);  //rimette il colore originario
                Intent intent = new Intent(this, Liv6.class);   //apro la classe liv6 in questa classe
                // All levels use request code 50, so the code does not identify the level that
                // returned.
                startActivityForResult(intent, 50);
            }

            //metodo chiamato quando viene premuto il bottone due
            if(controllo == 6){
                intermediateLevelSevenButton.setBackgroundResource(R.drawable.bottone_2_small);
                // Level seven opens only when level six is stored as passed; otherwise the press
                // only resets the image.
                if(levelSixPassed) {    //come detto sopra
                    Intent intent = new Intent(this, Liv7.class);
                    startActivityForResult(intent, 50);
                }
            }

            //metodo chiamato quando viene premuto il bottone tre
            if(controllo == 7){
                intermediateLevelEightButton.setBackgroundResource(R.drawable.bottone_2_small);
                if(levelSevenPassed) {  //come detto sopra
                    Intent intent = new Intent(this, Liv8.class);
                    startActivityForResult(intent, 50);
                }
            }

            //metodo chiamato quando viene premuto il bottone quattro
            if(controllo == 8){
                intermediateLevelNineButton.setBackgroundResource(R.drawable.bottone_2_small);
                if(levelEightPassed) {   //come detto sopra
                    Intent intent = new Intent(this, Liv9.class);
                    startActivityForResult(intent, 50);
                }
            }

            //metodo chiamato quando viene premuto il bottone cinque
            if(controllo == 9){
                intermediateLevelTenButton.setBackgroundResource(R.drawable.bottone_2_small);
                if(levelNinePassed) {   //come detto sopra
                    Intent intent = new Intent(this, Liv10.class);
                    startActivityForResult(intent, 50);
                }
            }
        }

        //metodo che controlla se i livelli sono stati superati
        public void controllaFile() {
            // Every call overwrites all four flags with the stored values. Level ten is not read,
            // since no button here waits on it.
            levelSixPassed = functions.read("liv6Superato");
            levelSevenPassed = functions.read("liv7Superato");
            levelEightPassed = functions.read("liv8Superato");
            levelNinePassed = functions.read("liv9Superato");
        }

        /**
         * Only sets the colour, never clears it, so a button stays coloured while this activity
         * lives. The first button is never coloured.
         */
        public void coloraTesti(){
            if(levelSixPassed)
                intermediateLevelSevenButton.setTextColor(Color.parseColor("#c51bff18"));
            if(levelSevenPassed)
                intermediateLevelEightButton.setTextColor(Color.parseColor("#c51bff18"));
            if(levelEightPassed)
                intermediateLevelNineButton.setTextColor(Color.parseColor("#c51bff18"));
            if(levelNinePassed)
                intermediateLevelTenButton.setTextColor(Color.parseColor("#c51bff18"));
        }
    }
