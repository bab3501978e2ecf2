/*
 * Starts MainActivity through AppFlow.start with chosen flags and clicks its buttons. Rules opens
 * Regolamento showing R.string.regole. With no flags, only the easy tier starts an activity. The
 * flags for levels 5, 10 and 15 each colour and open the next tier.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start menu's buttons: the rules and the four tiers with their unlock chain. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    @Test
    public void rulesButtonOpensTheRules() throws Exception {
        Activity rules = AppFlow.open(AppFlow.start().get(), R.id.bottoneRegolamento).get();

        assertTrue(rules instanceof Regolamento);
        TextView text = rules.findViewById(R.id.textView);
        assertEquals(rules.getString(R.string.regole), text.getText().toString());
        assertTrue(text.isShown());
    }

    @Test
    public void withNothingStoredOnlyTheEasyTierOpens() throws Exception {
        MainActivity main = AppFlow.start().get();

        assertTrue(AppFlow.open(main, R.id.bottoneFacile).get() instanceof LivelliFacili);
        // A null from open means the click started no activity.
        assertNull(AppFlow.open(main, R.id.bottoneMedio));
        assertNull(AppFlow.open(main, R.id.bottoneDifficile));
        assertNull(AppFlow.open(main, R.id.bottoneImpossibile));
    }

    @Test
    public void storedFlagsOpenAndColourTheLaterTiers() throws Exception {
        // Each tier is unlocked by the last level of the tier before it.
        MainActivity main = AppFlow.start("liv5Superato", "liv10Superato", "liv15Superato").get();

        Class<?>[] menus =
                {LivelliIntermedi.class, LivelliDifficili.class, LivelliImpossibili.class};
        for (int tier = 1; tier <= 3; tier++) {
            Button button = main.findViewById(AppFlow.TIER_BUTTONS[tier]);
            // A tier whose flag is stored shows its text in this colour.
            assertEquals(Color.parseColor("#c51bff18"), button.getCurrentTextColor());
            // Each open takes only the intent from its own click, so the menus opened in earlier
            // rounds don't get in the way.
            Activity menu = AppFlow.open(main, AppFlow.TIER_BUTTONS[tier]).get();
            assertEquals(menus[tier - 1], menu.getClass());
        }
    }
}
