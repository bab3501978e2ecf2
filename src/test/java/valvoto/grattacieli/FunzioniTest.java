package valvoto.grattacieli;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cycle that a tap walks in a cell. */
public class FunzioniTest {

    private final Funzioni funzioni = new Funzioni();

    @Test
    public void funWalksFourHeightsAndLeavesOtherTextAlone() {
        String text = "";
        for (String next : new String[] {"1", "2", "3", "4", ""}) {
            text = funzioni.fun(text);
            assertEquals(next, text);
        }
        assertEquals("5", funzioni.fun("5"));
    }

    @Test
    public void fun2WalksFiveHeightsAndLeavesOtherTextAlone() {
        String text = "";
        for (String next : new String[] {"1", "2", "3", "4", "5", ""}) {
            text = funzioni.fun2(text);
            assertEquals(next, text);
        }
        assertEquals("6", funzioni.fun2("6"));
    }
}
