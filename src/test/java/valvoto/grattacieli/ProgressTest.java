/*
 * Covers four cases: a Reset right after a winning check, a level-5 win read by a new
 * MainActivity, Liv1 recreated with one cell tapped, and a tier menu built after the static
 * preference fields are cleared and Application.onCreate runs again.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What happens to a win: a Reset right after it cancels it, and a stored one lasts. What a player
 * has done lasts too when Android recreates a screen: after a turn of the screen, or in a new
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    @Test
    public void resetWithin100MsOfAWinStoresNothingAndStays() throws Exception {
        Activity level = AppFlow.openLevel(1);
        AppFlow.fill(level, AppFlow.SOLUTIONS[0]);

        // No idling happens here, so the win's 100 ms delay has not run yet when the Reset click
        // below comes in.
        level.findViewById(R.id.buttonControllo).performClick();
        AppFlow.click(level, R.id.buttonReset);

        assertFalse(new Funzioni().read("liv1Superato"));
        assertFalse(level.isFinishing());
    }

    @Test
    public void aWonLevelStaysPassedForALaterStart() throws Exception {
        // Level 5 ends the easy tier, so winning it stores the flag that opens the medium tier.
        Activity level = AppFlow.openLevel(5);
        AppFlow.fill(level, AppFlow.SOLUTIONS[4]);
        AppFlow.click(level, R.id.buttonControllo);

        // A new MainActivity reads the flag from storage, not from the earlier screens.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppFlow.open(later, R.id.bottoneMedio).get() instanceof LivelliIntermedi);
    }

    @Test
    public void aTurnedScreenKeepsTheCellsFilledSoFar() {
        ActivityController<Liv1> level = Robolectric.buildActivity(Liv1.class).setup();
        // The first tap turns the empty first cell into "1".
        AppFlow.cells(level.get(), 4)[0].performClick();

        // Recreating goes through saved instance state. Reading "1" and then "2" after one more
        // tap shows that both the text and the tap cycle carry on from it.
        level.recreate();
        TextView cell = AppFlow.cells(level.get(), 4)[0];
        assertEquals("1", cell.getText().toString());
        cell.performClick();
        assertEquals("2", cell.getText().toString());
    }

    @Test
    public void aMenuThatAndroidRestoresInANewProcessReadsTheStoredProgress() throws Exception {
        // commit writes synchronously, so the flag is stored before the application is started
        // again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("liv1Superato", true).commit();
        // A new process keeps no static field and starts the application again, not MainActivity.
        MainActivity.prefs = null;
        MainActivity.prefsEditor = null;
        // Running onCreate again fills the static fields from the stored preferences, as a new
        // process would.
        RuntimeEnvironment.getApplication().onCreate();

        Activity menu = Robolectric.buildActivity(LivelliFacili.class).setup().get();
        // Liv2 opens only if the flag that was stored before the restart is read.
        assertTrue(AppFlow.open(menu, R.id.bottoneLivDue).get() instanceof Liv2);
    }
}
