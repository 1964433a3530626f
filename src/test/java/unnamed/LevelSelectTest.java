/*
 * Drives the level list reached through Play and Novice. It scrolls the row of level blocks to
 * both ends by keys and by the arrow images, flings it by a drag, and checks that only an unlocked
 * block starts a level. It covers the graphics question that follows, leaving by button or back
 * key, and a keys-only phone whose arrows move a cursor that FIRE uses as a tap. Block positions
 * are read from the screen's private fields by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Game.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class LevelSelectTest
{
    @After
    public void stop()
    {
        exit();
        // The cursor flag is static and outlives the game, so it is cleared here to keep one
        // test's phone from showing a cursor in the next.
        Display.showCursor = false;
    }

    /** Play, Novice (slot 1), with the name already given. */
    static void openLevelSelect()
    {
        // Set before the first tap, so that choosing Novice goes on without the name dialog the
        // menu test answers.
        GameFlow.playerName = "Ann";
        tapSlot(1);
        // The difficulty list has slid in once its first item reaches x = -1; a tap before that
        // could miss it.
        waitFor(() -> ((Vector2) field(GameFlow.currentScreen, "difficultyPos1")).x == -1f);
        tapSlot(1);
        waitFor(() -> GameFlow.currentScreen instanceof LevelSelectScreen);
    }

    private static Vector2 block(int level)
    {
        // Indexed by level number: these tests use 1 for the first block and 51 for the far end of
        // the row.
        return ((Vector2[]) field(GameFlow.currentScreen, "blockPositions"))[level];
    }

    /** Holds the key or the arrow image until the row stops moving, then lets go. */
    private static float scrollToEnd(Runnable hold, Runnable release, int level)
    {
        hold.run();
        // NaN equals nothing, so the first check can never count as a stop.
        float[] last = {Float.NaN};
        waitFor(() -> {
            float x = block(level).x;
            boolean stopped = x == last[0];
            last[0] = x;
            // Two equal readings taken 150 ms apart mean the row stood still over that span;
            // waitFor's 10 second limit bounds the whole scroll.
            com.renderedideas.platform.Platform.sleep(150);
            return stopped;
        });
        release.run();
        return last[0];
    }

    @Test
    public void rowScrollsToEitherEndFlingsAndOnlyUnlockedLevelsStart()
    {
        GameEngine.graphicsChosen = false;
        Display.highQuality = false;
        LevelSession.selectedLevel = 0;
        start(TOUCH_PHONE);
        openLevelSelect();
        // Block 1's resting x at the left end; holding LEFT from here must leave it unchanged.
        float offsetX = block(1).x;

        int left = canvas.getKeyCode(Canvas.LEFT);
        assertEquals(offsetX, scrollToEnd(() -> canvas.keyPressed(left), () -> canvas.keyReleased(left), 1), 0f);
        int nextX = Display.width - 5;
        int arrowY = Display.height - 5;
        float lastX = scrollToEnd(() -> canvas.pointerPressed(nextX, arrowY), () -> canvas.pointerReleased(nextX, arrowY), 51);
        // The last block stops within 6 pixels left of 80% of the width, e.g. for a width of 176
        // its x must lie in (134.8, 140.8].
        assertTrue(lastX <= 0.8f * Display.width && lastX > 0.8f * Display.width - 6);
        int right = canvas.getKeyCode(Canvas.RIGHT);
        // RIGHT at the far end must not move the row past where the arrow stopped it.
        scrollToEnd(() -> canvas.keyPressed(right), () -> canvas.keyReleased(right), 51);
        assertEquals(lastX, block(51).x, 0f);
        assertEquals(offsetX, scrollToEnd(() -> canvas.pointerPressed(5, arrowY), () -> canvas.pointerReleased(5, arrowY), 1), 0f);

        // An 80 pixel drag to the left flings the row, so block 1 ends left of its resting place.
        canvas.pointerPressed(120, 100);
        canvas.pointerDragged(40, 100);
        canvas.pointerReleased(40, 100);
        waitFor(() -> block(1).x < offsetX);

        Vector2 locked = block(2);
        // Tapping 15 pixels inside block 2 must neither select it nor leave the list.
        tap((int) locked.x + 15, (int) locked.y + 15);
        // Gives the game time to react before checking that nothing happened.
        com.renderedideas.platform.Platform.sleep(200);
        assertEquals(0, LevelSession.selectedLevel);
        assertTrue(GameFlow.currentScreen instanceof LevelSelectScreen);

        Vector2 first = block(1);
        tap((int) first.x + 15, (int) first.y + 15);
        // The level starts only after the graphics question; "High" turns high quality on, which
        // the test switched off at its start.
        answer("High");
        waitFor(() -> GameFlow.currentScreen instanceof LevelScreen);
        assertEquals(1, LevelSession.selectedLevel);
        assertTrue(GameEngine.graphicsChosen);
        assertTrue(Display.highQuality);
    }

    @Test
    public void backToMenuButtonAndBackKeyReturnToTheMenu()
    {
        start(TOUCH_PHONE);
        openLevelSelect();
        // A call or another app hides the game and shows it again.
        canvas.hideNotify();
        canvas.showNotify();
        // Showing the game again must keep the level list rather than go back to the menu.
        assertTrue(GameFlow.currentScreen instanceof LevelSelectScreen);
        // The top-left corner holds the back-to-menu button.
        tap(5, 5);
        waitForMenu();
        openLevelSelect();
        press(BACK_KEY);
        waitForMenu();
    }

    @Test
    public void withoutTouchTheArrowsMoveACursorThatFireTaps()
    {
        start(KEYS_ONLY_PHONE);
        assertTrue(Display.showCursor);
        // On a phone without touch the cursor is shown, drawn red at its position.
        assertEquals(0xFF0000, pixel(Display.cursorPosition.x, Display.cursorPosition.y));
        for (int i = 0; i < 4; i++)
            press(Canvas.UP);
        assertEquals(4, Display.cursorPosition.y);
        GameFlow.playerName = "Ann";
        // FIRE taps at the cursor, which after four UP presses lies on Play.
        press(Canvas.FIRE);
        waitFor(() -> ((Vector2) field(GameFlow.currentScreen, "difficultyPos1")).x == -1f);
        press(Canvas.FIRE);
        waitFor(() -> GameFlow.currentScreen instanceof LevelSelectScreen);
        // On reaching the level list the cursor is placed on block 1's row.
        assertEquals((int) block(1).y, Display.cursorPosition.y);

        // Cleared so the graphics question is asked again, and "Low" leaves high quality off.
        GameEngine.graphicsChosen = false;
        press(Canvas.DOWN);
        press(Canvas.RIGHT);
        press(Canvas.FIRE);
        answer("Low");
        waitFor(() -> GameFlow.currentScreen instanceof LevelScreen);
        assertEquals(1, LevelSession.selectedLevel);
        assertFalse(Display.highQuality);
    }
}
