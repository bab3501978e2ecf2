/*
 * Runs once for each entry of SOLUTIONS. Each run opens the level through the menus with
 * AppFlow.openLevel, fills the grid and presses the check button. The verdict text, the stored
 * flag and whether the screen finishes must all agree.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Each of the 21 levels, played through its own screen and cell wiring. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {

    @Parameters(name = "level {0}")
    public static Collection<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int level = 1; level <= AppFlow.SOLUTIONS.length; level++) {
            levels.add(new Object[] {level});
        }
        return levels;
    }

    private final int level;
    private final String solution;

    public LevelTest(int level) {
        this.level = level;
        this.solution = AppFlow.SOLUTIONS[level - 1];
    }

    @Test
    public void aWrongGridLosesAndTheSolutionWinsStoresAndLeaves() throws Exception {
        Activity screen = AppFlow.openLevel(level);
        TextView[] cells = AppFlow.fill(screen, solution);
        TextView last = cells[cells.length - 1];
        // One tap past the solution changes only the last cell (a final 3 becomes 4, for example),
        // so the grid is wrong while every other cell is right.
        last.performClick();
        TextView verdict = screen.findViewById(R.id.textViewControllo);

        AppFlow.click(screen, R.id.buttonControllo);
        assertEquals("LOSE", verdict.getText().toString());
        assertFalse(new Funzioni().read(AppFlow.flag(level)));
        // A loss stores nothing and leaves the screen open, so the same screen can be played
        // again.
        assertFalse(screen.isFinishing());

        // Only the last cell is tapped here, because fill leaves cells that already match alone.
        AppFlow.fill(screen, solution);
        AppFlow.click(screen, R.id.buttonControllo);
        assertEquals("WIN", verdict.getText().toString());
        assertTrue(new Funzioni().read(AppFlow.flag(level)));
        // The click helper has already idled 100 ms, so the delayed storing and finishing have
        // run.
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
