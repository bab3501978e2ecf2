/*
 * Drives the app under Robolectric the way taps would. start launches MainActivity and stores
 * progress flags through Funzioni. open clicks a button and builds whatever activity that click
 * started, and openLevel chains two opens through a tier menu to a level screen. cells and fill
 * find the grid's TextViews and tap them to a wanted digit. The flags live in the shared
 * preferences, so a screen sees them only after it runs onResume again.
 */
package valvoto.grattacieli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Walks the app as a player does: MainActivity first, then what each button starts. */
final class AppFlow {

    /**
     * Index k opens the tier's level k + 1; the list has six ids because only the last tier holds
     * a sixth level.
     */
    static final int[] LEVEL_BUTTONS = {R.id.bottoneLivUno, R.id.bottoneLivDue, R.id.bottoneLivTre,
            R.id.bottoneLivQuattro, R.id.bottoneLivCinque, R.id.bottoneLivSei};
    /**
     * Indexed by tier, 0 to 3, in the order that openLevel and TierMenuTest compute tiers.
     */
    static final int[] TIER_BUTTONS = {R.id.bottoneFacile, R.id.bottoneMedio, R.id.bottoneDifficile,
            R.id.bottoneImpossibile};

    /** Each level's solution, row by row: SOLUTIONS[n - 1] solves level n. */
    static final String[] SOLUTIONS = {
        "2134432134121243", "1423234141323214", "4312213434211243",
        "4312243112433124", "2314143241233241", "2315454312412351254335421",
        "2431132431424213", "1432324123144123", "4213132431422431",
        "5412345312235413125412435", "2315454312412351254335421", "3542151234123452415343512",
        "2345142513513421523434125", "1543234125235145124342351", "5134232451251344321514523",
        "1235424135415235341235241", "5132443215145323245125143", "4235114235531242154335412",
        "2134534152152344251353421", "1325454132354214251321345", "4135232145532142453115423",
    };

    private AppFlow() {
    }

    /** The key under which level n is stored as passed. */
    static String flag(int level) {
        // Level 20 alone has a spelled-out key; flag(5), for example, gives "liv5Superato".
        return level == 20 ? "livVentiSuperato" : "liv" + level + "Superato";
    }

    /** Launches MainActivity, stores the given flags through Funzioni and resumes it. */
    static ActivityController<MainActivity> start(String... flags) {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        for (String flag : flags) {
            // Flags are written after setup, so MainActivity has already run its first onResume
            // without them; the pause and resume below run it again with them stored.
            new Funzioni().write(flag);
        }
        return main.pause().resume();
    }

    /** Clicks a view and lets its 100 ms go by. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Advances the main looper's clock and runs anything posted for up to 100 ms, such as the
        // storing and finishing that follow a winning check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks a button and builds the activity that it started; null if it started none. */
    static ActivityController<? extends Activity> open(Activity activity, int id) throws Exception {
        click(activity, id);
        // Takes the oldest intent not yet taken from the shadow's record; null means the click
        // started nothing, as a locked button does.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The intent's component names the target class, and passing the intent on gives the new
        // activity any extras it carries.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens level n from the start menu, with the flags that unlock its tier and itself. */
    static Activity openLevel(int level) throws Exception {
        // Levels 1-5 give tier 0, 6-10 tier 1 and 11-15 tier 2; 16-21 give tier 3, because (21 -
        // 1) / 5 = 4 is capped at 3.
        int tier = Math.min((level - 1) / 5, 3);
        int first = tier * 5 + 1;
        List<String> flags = new ArrayList<>();
        // For example, level 8 gives tier 1 and first level 6, which needs flag(5) to open the
        // tier and flag(7) to unlock the level itself.
        if (tier > 0) {
            flags.add(flag(tier * 5));
        }
        if (level > first) {
            flags.add(flag(level - 1));
        }
        // If a flag is missing, open returns null and get() throws, so the test fails here and not
        // at a later assertion.
        Activity menu = open(start(flags.toArray(new String[0])).get(), TIER_BUTTONS[tier]).get();
        return open(menu, LEVEL_BUTTONS[level - first]).get();
    }

    /** The grid's cells, row by row (m22, m23, ...). */
    static TextView[] cells(Activity level, int size) {
        TextView[] cells = new TextView[size * size];
        for (int i = 0; i < cells.length; i++) {
            // Ids start at m22, so in a 4x4 grid cell 5 (row 1, column 1) is m33.
            String name = "m" + (i / size + 2) + (i % size + 2);
            cells[i] = level.findViewById(
                    level.getResources().getIdentifier(name, "id", level.getPackageName()));
        }
        return cells;
    }

    /** Taps each cell until it shows its digit of the grid, read row by row. */
    static TextView[] fill(Activity level, String grid) {
        // The side is 4 for 16 digits and 5 for 25.
        TextView[] cells = cells(level, (int) Math.sqrt(grid.length()));
        for (int i = 0; i < cells.length; i++) {
            String digit = grid.substring(i, i + 1);
            // A 4x4 cell cycles through five texts and a 5x5 cell through six, so seven taps reach
            // any digit from any start. A cell that already shows its digit is not tapped.
            for (int taps = 0; taps <= 6 && !digit.equals(cells[i].getText().toString()); taps++) {
                cells[i].performClick();
            }
        }
        return cells;
    }
}
