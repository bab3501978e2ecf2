/*
 * Launches MainActivity with a full setup. Checks that the rules button and the four tier buttons
 * are shown, and that the root RelativeLayout ends with an AdView placed below the scroll view.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity launched as the host launches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startMenuShowsItsButtonsAndTheBannerUnderTheContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[] {R.id.bottoneRegolamento, R.id.bottoneFacile, R.id.bottoneMedio,
                R.id.bottoneDifficile, R.id.bottoneImpossibile}) {
            assertTrue(main.findViewById(id).isShown());
        }
        RelativeLayout padre = main.findViewById(R.id.padre);
        // Only the last child is looked at, so the banner must be added after the content.
        View banner = padre.getChildAt(padre.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // getRules is indexed by rule verb and holds the anchor's id for BELOW.
        assertEquals(R.id.scrollView, rules[RelativeLayout.BELOW]);
    }
}
