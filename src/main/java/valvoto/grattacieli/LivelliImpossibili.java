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
 * Menu of the impossible levels sixteen to twenty-one. Each button opens its level only when the
 * level before it is passed; level sixteen is always open. The activity is the Runnable posted by
 * every click.
 */
public class LivelliImpossibili extends AppCompatActivity implements Runnable {
    Button impossibleLevelSixteenButton;       //livello sedici
    Button impossibleLevelSeventeenButton;     //livello diciassette
    Button impossibleLevelEighteenButton;      //livello diciotto
    Button impossibleLevelNineteenButton;      //livello diciannove
    Button impossibleLevelTwentyButton;        //livello venti
    Button impossibleLevelTwentyOneButton;     //livello ventuno

    /**
     * Holds the last pressed button as 1 to 6, not as the level number: 1 opens Liv16 and 6 opens
     * Lv21. It is read when run executes, so a later click overwrites an earlier one that is still
     * pending.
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
    boolean levelSixteenPassed = false;       //livello sedicesimo passato
    boolean levelSeventeenPassed = false;     //livello diciassettesimo passato
    boolean levelEighteenPassed = false;      //livello diciottesimo passato
    boolean levelNineteenPassed = false;      //livello diciannovesimo passato
    boolean levelTwentyPassed = false;        //livello ventesimo passato

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livelli_impossibili);

        // The layout uses generic ids, so level sixteen sits on bottoneLivUno and level twenty-one
        // on bottoneLivSei. The ids must match the activity_livelli_impossibili layout.
        impossibleLevelSixteenButton = (Button) findViewById(R.id.bottoneLivUno);
        impossibleLevelSeventeenButton = (Button) findViewById(R.id.bottoneLivDue);
        impossibleLevelEighteenButton = (Button) findViewById(R.id.bottoneLivTre);
        impossibleLevelNineteenButton = (Button) findViewById(R.id.bottoneLivQuattro);
        impossibleLevelTwentyButton = (Button) findViewById(R.id.bottoneLivCinque);
        impossibleLevelTwentyOneButton = (Button) findViewById(R.id.bottoneLivSei);

        // coloraTesti depends on the flags, so controllaFile must come first.
        controllaFile();
        coloraTesti();

        impossibleLevelSixteenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pressed image stays until run puts back bottone_2_small, and run does that
                // even when the level is locked.
                v.setBackgroundResource(R.drawable.bottone_3);      //cambia l'immagine
                controllo = 1;                                      //è il bottone uno ad essere stato premuto
                // With no arguments, the Handler binds to the UI thread's looper, so run executes
                // there and may change views.
                Handler mHandler = new Handler();
                // The 100 ms delay lets the pressed image show before the next screen opens.
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        impossibleLevelSeventeenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 2;                                      //è il bottone due ad essere stato premuto
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        impossibleLevelEighteenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 3;                                      //è il bottone tre ad essere stato premuto
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        impossibleLevelNineteenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 4;                                      //è il bottone quattro ad essere stato premuto
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        impossibleLevelTwentyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 5;                                      //è il bottone cinque ad essere stato premuto
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        impossibleLevelTwentyOneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.bottone_3);
                controllo = 6;                                      //è il bottone sei ad essere stato premuto
                Handler mHandler = new Handler();
                mHandler.postDelayed(LivelliImpossibili.this, 100);      //esegue run dopo 100 millisecondi
            }
        });

        //visualizzo gli annunci
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // padre must be a RelativeLayout for this cast and for the positioning rules. The banner
        // goes under scrollView, centred.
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
        // adView is assigned only at the end of onCreate; the check guards the ad calls if it was
        // never set.
        if (adView != null) adView.resume();
        // The flags are re-read on every return, so a level passed in the opened activity unlocks
        // the next button right away.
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
     * Shared by all six buttons. The value 1 to 6 in controllo picks the branch; any other value
     * does nothing.
     */
    public void run() {
        //metodo chiamato quando viene premuto il bottone uno
        if(controllo == 1){
            impossibleLevelSixteenButton.setBackgroundResource(R.drawable.bottone_2_small);  //rimette il colore originario
            Intent intent = new Intent(this, Liv16.class);   //apro la classe liv16 in questa classe
            // Every level here uses request code 50, so results cannot be told apart by that code.
            startActivityForResult(intent, 50);
        }

        //metodo chiamato quando viene premuto il bottone due
        if(controllo == 2){
            impossibleLevelSeventeenButton.setBackgroundResource(R.drawable.bottone_2_small);
            // Level seventeen opens only when sixteen is stored as passed; otherwise the press
            // only resets the image.
            if(levelSixteenPassed) {    //come detto sopra
                Intent intent = new Intent(this, Liv17.class);
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone tre
        if(controllo == 3){
            impossibleLevelEighteenButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelSeventeenPassed) {  //come detto sopra
                Intent intent = new Intent(this, Liv18.class);
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone quattro
        if(controllo == 4){
            impossibleLevelNineteenButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelEighteenPassed) {   //come detto sopra
                Intent intent = new Intent(this, Liv19.class);
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone cinque
        if(controllo == 5){
            impossibleLevelTwentyButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelNineteenPassed) {   //come detto sopra
                Intent intent = new Intent(this, Liv20.class);
                startActivityForResult(intent, 50);
            }
        }

        //metodo chiamato quando viene premuto il bottone sei
        if(controllo == 6){
            impossibleLevelTwentyOneButton.setBackgroundResource(R.drawable.bottone_2_small);
            if(levelTwentyPassed) {
                // The target class is named Lv21, unlike the Liv classes of the other levels.
                Intent intent = new Intent(this, Lv21.class);
                startActivityForResult(intent, 50);
            }
        }
    }

    //metodo che controlla se i livelli sono stati superati
    public void controllaFile(){
        // Each call replaces every flag with what is stored. Level twenty-one is not read, since
        // no button here depends on it.
        levelSixteenPassed = functions.read("liv16Superato");
        levelSeventeenPassed = functions.read("liv17Superato");
        levelEighteenPassed = functions.read("liv18Superato");
        levelNineteenPassed = functions.read("liv19Superato");
        // This key does not follow the liv<n>Superato pattern of the others. It must be the exact
        // name under which level twenty's completion was stored.
        levelTwentyPassed = functions.read("livVentiSuperato");
    }

    /**
     * Colours the buttons whose previous level is passed, never the first one. The colour is only
     * set, never cleared.
     */
    public void coloraTesti(){
        if(levelSixteenPassed)
            impossibleLevelSeventeenButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelSeventeenPassed)
            impossibleLevelEighteenButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelEighteenPassed)
            impossibleLevelNineteenButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelNineteenPassed)
            impossibleLevelTwentyButton.setTextColor(Color.parseColor("#c51bff18"));
        if(levelTwentyPassed)
            impossibleLevelTwentyOneButton.setTextColor(Color.parseColor("#c51bff18"));
    }
}
