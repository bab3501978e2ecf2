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
 * Menu of the easy levels one to five. Each button opens its level only when the level before it
 * is passed; level one is always open. The activity is itself the Runnable that every click posts.
 */
public class LivelliFacili extends AppCompatActivity implements Runnable {
    Button easyLevelOneButton;      //livello uno
    Button easyLevelTwoButton;      //livello due
    Button easyLevelThreeButton;    //livello tre
    Button easyLevelFourButton;     //livello quattro
    Button easyLevelFiveButton;     //livello cinque

    /**
     * Holds the last pressed button, 1 to 5. It is read when run executes, not when the click
     * happens, so run always sees the most recent value.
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
    boolean levelOnePassed = false;     //livello uno passato
    boolean levelTwoPassed = false;     //livello due passato
    boolean levelThreePassed = false;   //livello tre passato
    boolean levelFourPassed = false;    //livello quattro passato

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livelli_facili);

        // These lookups need setContentView first; before the layout is set, findViewById finds
        // nothing.
        easyLevelOneButton = (Button) findViewById(R.id.bottoneLivUno);
        easyLevelTwoButton = (Button) findViewById(R.id.bottoneLivDue);
        easyLevelThreeButton = (Button) findViewById(R.id.bottoneLivTre);
        easyLevelFourButton = (Button) findViewById(R.id.bottoneLivQuattro);
        easyLevelFiveButton = (Button) findViewById(R.id.bottoneLivCinque);

        // controllaFile must run before coloraTesti, because coloraTesti only reads the flags it
        // sets.
        controllaFile();
        coloraTesti();

        easyLevelOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed image stays until run restores it, and run restores it even when the
                // level is locked.
                v.setBackgroundResource(R.drawable.bottone_3);      //cambia l'immagine
                controllo = 1;                                      //è il bottone uno ad essere stato premuto
                // A Handler made with no arguments binds to this thread's looper, the UI thread,
                // so run may touch the buttons.
                Handler mHandler = new Handler();
                // The 100 ms delay lets the pressed image show before anything else happens.
                mHandler.postDelayed(LivelliFacili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        easyLevelTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 2;                                      //è stato premuto il bottone due
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliFacili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        easyLevelThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 3;                                      //è stato premuto il bottone tre
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliFacili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        easyLevelFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 4;                                      //premuto il bottone 4
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliFacili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        easyLevelFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 5;                                      //premuto il bottone cinque
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliFacili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        //visualizzo gli annunci
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // padre must be a RelativeLayout, both for this cast and for the BELOW and
        // CENTER_HORIZONTAL rules. scrollView must be a child of it.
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
        // adView is only assigned at the end of onCreate; the check keeps the ad calls from
        // running on an unset view.
        if (adView != null) adView.resume();
        // The flags are re-read on every return, so passing a level in the opened activity unlocks
        // the next button on coming back, without rebuilding this screen.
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
     * One Runnable serves all five buttons and branches on controllo. Only the branch matching the
     * last click does anything.
     */
    public void run() {
        //metodo chiamato quando viene premuto il bottone uno
        if(controllo == 1)
        {
            easyLevelOneButton.setBackgroundResource(R.drawable.bottone_2_small);  //rimette il colore originario
            Intent intent = new Intent(this, Liv1.class);   //apro la classe liv1 in questa classe
            // Every level uses request code 50, so the code alone does not show which level the
            // result came from.
            startActivityForResult(intent, 50);
        }

        //metodo chiamato quando viene premuto il bottone due
        if(controllo == 2) {
            easyLevelTwoButton.setBackgroundResource(R.drawable.bottone_2_small);
            // This is the unlock rule: level two opens only when level one is stored as passed.
            // Otherwise the press only resets the image.
            if (levelOnePassed) {   //controlla se il livello precedente è stato superato
                Intent intent = new Intent(this, Liv2.class);       //apre la classe liv2
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone tre
        if(controllo == 3) {
            easyLevelThreeButton.setBackgroundResource(R.drawable.bottone_2_small);
            if (levelTwoPassed) {   //controlla se il livello precedente è stato superato
                Intent intent = new Intent(this, Liv3.class);       //apre la classe liv3
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone quattro
        if(controllo == 4) {
            easyLevelFourButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelThreePassed) {  //come detto sopra
                Intent intent = new Intent(this, Liv4.class);
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone cinque
        if(controllo == 5) {
            easyLevelFiveButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelFourPassed) {
                Intent intent = new Intent(this, Liv5.class);
                startActivityForResult(intent, 50);
            }
        }
    }

    //controlla se i livelli sono stati superati leggendo il valore dai files
    public void controllaFile(){
        // Each call overwrites every flag with the stored value, so a flag can also go back to
        // false. Level five is not read, because no button here waits on it.
        levelOnePassed = functions.read("liv1Superato");
        levelTwoPassed = functions.read("liv2Superato");
        levelThreePassed = functions.read("liv3Superato");
        levelFourPassed = functions.read("liv4Superato");
    }

    /**
     * This only ever sets the colour, never clears it, so a coloured button stays so while this
     * activity lives. Button one is never coloured, since it is never locked.
     */
    public void coloraTesti(){
        if(levelOnePassed)
            easyLevelTwoButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelTwoPassed)
            easyLevelThreeButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelThreePassed)
            easyLevelFourButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelFourPassed)
            easyLevelFiveButton.setTextColor(Color.parseColor("#c51bff18"));
    }
}
