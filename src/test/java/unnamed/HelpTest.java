/*
 * Checks that help, opened from the menu's second slot, returns to the settled main menu by each
 * of three ways out.
 */
package unnamed;

import static unnamed.Game.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class HelpTest
{
    @After
    public void stop()
    {
        exit();
    }

    @Test
    public void helpShowsAndItsBackButtonSelectAndBackKeyReturnToTheMenu()
    {
        start(TOUCH_PHONE);
        // A tap near the bottom-left corner, FIRE, and the back key (-7) are each tried once,
        // starting each time from a settled menu.
        Runnable[] backs = {() -> tap(5, Display.height - 5), () -> press(Canvas.FIRE), () -> press(BACK_KEY)};
        for (Runnable back : backs)
        {
            tapSlot(2);
            waitFor(() -> GameFlow.currentScreen instanceof HelpScreen);
            back.run();
            waitForMenu();
        }
    }
}
