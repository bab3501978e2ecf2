/*
 * Checks the tap cycle in Funzioni: starting empty, nextValue4x4 goes 1 to 4 and back to empty,
 * nextValue5x5 goes 1 to 5 and back to empty, and text outside a cycle comes back unchanged.
 */
package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cycle that a tap walks in a cell. */
public class FunzioniTest {

    private final Funzioni funzioni = new Funzioni();

    @Test
    public void nextValue4x4WalksFourHeightsAndLeavesOtherTextAlone() {
        String text = "";
        for (String next : new String[] {"1", "2", "3", "4", ""}) {
            text = funzioni.nextValue4x4(text);
            assertEquals(next, text);
        }
        // "5" is past the 4x4 heights, so it is returned as it is, not wrapped to empty.
        assertEquals("5", funzioni.nextValue4x4("5"));
    }

    @Test
    public void nextValue5x5WalksFiveHeightsAndLeavesOtherTextAlone() {
        String text = "";
        for (String next : new String[] {"1", "2", "3", "4", "5", ""}) {
            text = funzioni.nextValue5x5(text);
            assertEquals(next, text);
        }
        assertEquals("6", funzioni.nextValue5x5("6"));
    }
}
