package valvoto.grattacieli;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What happens to a win: a Reset right after it cancels it, and a stored one lasts. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    @Test
    public void resetWithin100MsOfAWinStoresNothingAndStays() throws Exception {
        Activity level = AppFlow.openLevel(1);
        AppFlow.fill(level, AppFlow.SOLUTIONS[0]);

        level.findViewById(R.id.buttonControllo).performClick();
        AppFlow.click(level, R.id.buttonReset);

        assertFalse(new Funzioni().read("liv1Superato"));
        assertFalse(level.isFinishing());
    }

    @Test
    public void aWonLevelStaysPassedForALaterStart() throws Exception {
        Activity level = AppFlow.openLevel(5);
        AppFlow.fill(level, AppFlow.SOLUTIONS[4]);
        AppFlow.click(level, R.id.buttonControllo);

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppFlow.open(later, R.id.bottoneMedio).get() instanceof LivelliIntermedi);
    }
}
