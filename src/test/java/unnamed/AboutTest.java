/*
 * Tests the about screen on a touch phone: its credits scroll up on their own, a drag moves them,
 * and the bottom-left tap, the right arrow and the back key each return to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Game.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class AboutTest
{
    /**
     * Ends the game after each test, so the next start begins afresh.
     */
    @After
    public void stop()
    {
        exit();
    }

    private static int scrollY()
    {
        return (Integer) field(GameFlow.currentScreen, "scrollY");
    }

    private static void openAbout()
    {
        tapSlot(3);
        // goTo only records the state, and the loop swaps screens before its next frame, so the
        // test has to wait.
        waitFor(() -> GameFlow.currentScreen instanceof AboutScreen);
    }

    @Test
    public void creditsScrollAndDragAndEveryBackReturnsToTheMenu()
    {
        start(TOUCH_PHONE);
        openAbout();
        int first = scrollY();
        waitFor(() -> scrollY() < first - 10);

        canvas.pointerPressed(80, 60);
        int before = scrollY();
        canvas.pointerDragged(80, 140);
        assertTrue(scrollY() > before);
        canvas.pointerReleased(80, 140);

        tap(5, Display.height - 5);
        waitForMenu();
        int[] backKeys = {Canvas.RIGHT, BACK_KEY};
        for (int key : backKeys)
        {
            openAbout();
            press(key);
            waitForMenu();
        }
    }

    @Test
    public void creditsStartAgainFromTheBottomOnceScrolledPast()
    {
        start(TOUCH_PHONE);
        AboutScreen about = new AboutScreen();
        int lowest = Display.height;
        // The loop stops at the first update that lifts scrollY above the lowest value seen, which
        // is the jump back to the screen's bottom.
        while ((Integer) field(about, "scrollY") <= lowest)
        {
            lowest = (Integer) field(about, "scrollY");
            about.update(1);
        }
        assertEquals(Display.height, field(about, "scrollY"));
        assertTrue(lowest < -(GameFlow.titleFont.getHeight() * 80));
    }
}
