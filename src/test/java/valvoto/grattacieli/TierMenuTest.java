/*
 * Runs once per tier menu. The run starts with the flag that unlocks the tier, then goes through
 * the level buttons. A button after the first starts nothing until the previous level's flag is
 * written and the menu resumes. After that its text takes the unlocked colour and it starts the
 * expected class.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;

/** Each tier menu's chain: a level opens once the level before it is stored as passed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TierMenuTest {

    /**
     * The first value only names the run; the constructor ignores it.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> menus() {
        return Arrays.asList(new Object[][] {
            {"LivelliFacili", 0,
                new Class<?>[] {Liv1.class, Liv2.class, Liv3.class, Liv4.class, Liv5.class}},
            {"LivelliIntermedi", 1,
                new Class<?>[] {Liv6.class, Liv7.class, Liv8.class, Liv9.class, Liv10.class}},
            {"LivelliDifficili", 2,
                new Class<?>[] {Liv11.class, Liv12.class, Liv13.class, Liv14.class, Liv15.class}},
            {"LivelliImpossibili", 3,
                new Class<?>[] {Liv16.class, Liv17.class, Liv18.class, Liv19.class, Liv20.class,
                    Lv21.class}},
        });
    }

    private final int tier;
    private final Class<?>[] levels;

    public TierMenuTest(String name, int tier, Class<?>[] levels) {
        this.tier = tier;
        this.levels = levels;
    }

    @Test
    public void eachLevelOpensOnceTheOneBeforeIsPassed() throws Exception {
        // Tier 0 needs no flag; tier 2, for example, needs flag(10).
        String[] tierFlag = tier == 0 ? new String[0] : new String[] {AppFlow.flag(tier * 5)};
        MainActivity main = AppFlow.start(tierFlag).get();
        ActivityController<? extends Activity> menu =
                AppFlow.open(main, AppFlow.TIER_BUTTONS[tier]);

        for (int k = 0; k < levels.length; k++) {
            int button = AppFlow.LEVEL_BUTTONS[k];
            if (k > 0) {
                assertNull(AppFlow.open(menu.get(), button));
                // Button k opens level tier * 5 + k + 1, so this writes the flag of the level
                // before it; for example, tier 3 with k = 5 writes flag(20) to unlock Lv21.
                new Funzioni().write(AppFlow.flag(tier * 5 + k));
                // The menu sees the new flag only after it resumes.
                menu.pause().resume();
                Button label = menu.get().findViewById(button);
                assertEquals(Color.parseColor("#c51bff18"), label.getCurrentTextColor());
            }
            // For k = 0 no extra flag is written, so the tier's first level must open as soon as
            // the tier does.
            assertEquals(levels[k], AppFlow.open(menu.get(), button).get().getClass());
        }
    }
}
