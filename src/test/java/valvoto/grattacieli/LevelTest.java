package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Each of the 21 levels, played through its own screen and cell wiring. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {

    @Parameters(name = "level {0}")
    public static Collection<Object[]> levels() {
        return Arrays.asList(new Object[][] {
            {1, "2134432134121243"},
            {2, "1423234141323214"},
            {3, "4312213434211243"},
            {4, "4312243112433124"},
            {5, "2314143241233241"},
            {6, "2315454312412351254335421"},
            {7, "2431132431424213"},
            {8, "1432324123144123"},
            {9, "4213132431422431"},
            {10, "5412345312235413125412435"},
            {11, "2315454312412351254335421"},
            {12, "3542151234123452415343512"},
            {13, "2345142513513421523434125"},
            {14, "1543234125235145124342351"},
            {15, "5134232451251344321514523"},
            {16, "1235424135415235341235241"},
            {17, "5132443215145323245125143"},
            {18, "4235114235531242154335412"},
            {19, "2134534152152344251353421"},
            {20, "1325454132354214251321345"},
            {21, "4135232145532142453115423"},
        });
    }

    private final int level;
    private final String solution;

    public LevelTest(int level, String solution) {
        this.level = level;
        this.solution = solution;
    }

    @Test
    public void aWrongGridLosesAndTheSolutionWinsStoresAndLeaves() throws Exception {
        Activity screen = AppFlow.openLevel(level);
        TextView[] cells = AppFlow.fill(screen, solution);
        TextView last = cells[cells.length - 1];
        last.performClick();
        TextView verdict = screen.findViewById(R.id.textViewControllo);

        AppFlow.click(screen, R.id.buttonControllo);
        assertEquals("LOSE", verdict.getText().toString());
        assertFalse(new Funzioni().read(AppFlow.flag(level)));
        assertFalse(screen.isFinishing());

        AppFlow.fill(screen, solution);
        AppFlow.click(screen, R.id.buttonControllo);
        assertEquals("WIN", verdict.getText().toString());
        assertTrue(new Funzioni().read(AppFlow.flag(level)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetEmptiesEveryCell() throws Exception {
        Activity screen = AppFlow.openLevel(level);
        TextView[] cells = AppFlow.fill(screen, solution);

        AppFlow.click(screen, R.id.buttonReset);
        for (TextView cell : cells) {
            assertEquals("", cell.getText().toString());
        }
    }
}
