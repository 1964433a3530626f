/*
 * Drives the main menu through its items and dialogs. It covers the five items sliding to rest,
 * Play through the difficulty list and the name prompt, and the name kept when the host starts the
 * MIDlet again. It also covers the More list with its two link pages, sound toggle, feedback form
 * and back item, the quit question, the pound key's pause, and the polygon hit test behind taps on
 * the tilted items. Private menu fields are read by reflection, phone dialogs are answered through
 * Commands, and links are caught from the host's messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Game.*;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Prefs;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Commands;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.launcher.Launcher;

public class MainMenuTest
{
    @After
    public void stop()
    {
        exit();
    }

    private static MainMenuScreen menu()
    {
        return (MainMenuScreen) GameFlow.currentScreen;
    }

    private static boolean difficultyListIn()
    {
        // The difficulty list is in once its fourth item reaches x = -11.
        return GameFlow.currentScreen instanceof MainMenuScreen
                && ((Vector2) field(menu(), "difficultyPos4")).x == -11f;
    }

    private static void enterName(String name)
    {
        // Each call waits for a dialog other than the one answered last, so a second call gets the
        // prompt shown again.
        TextBox prompt = (TextBox) nextDialog();
        prompt.setString(name);
        Commands.fire(prompt, "OK");
    }

    @Test
    public void startSlidesTheFiveItemsIn()
    {
        start(TOUCH_PHONE);
        // Resting x and y of items 1 to 5: each lies 3 or 4 pixels further left and 13 lower than
        // the one above, following the tilted edge.
        float[][] visible = {{-1, -7}, {-4, 6}, {-7, 19}, {-11, 32}, {-14, 45}};
        for (int i = 0; i < 5; i++)
        {
            Vector2 position = (Vector2) field(menu(), "menuPos" + (i + 1));
            assertEquals(visible[i][0], position.x, 0f);
            assertEquals(visible[i][1], position.y, 0f);
        }
    }

    @Test
    public void playAsksTheNameUntilGivenThenNotAfterTheNextStart()
    {
        start(TOUCH_PHONE);
        tapSlot(1);
        waitFor(MainMenuTest::difficultyListIn);
        // Backing out of the difficulty list leads to the settled menu with no name asked, since
        // waitForMenu needs the canvas shown.
        press(BACK_KEY);
        waitForMenu();
        tapSlot(1);
        waitFor(MainMenuTest::difficultyListIn);
        tapSlot(1);
        // The empty name brings the prompt back; only "Ann" goes on to the level list and is saved
        // under userName.
        enterName("");
        enterName("Ann");
        waitFor(() -> GameFlow.currentScreen instanceof LevelSelectScreen);
        assertEquals(1, MainMenuScreen.selectedDifficulty);
        // Novice, difficulty 1, unlocks levelCountEasy levels.
        assertEquals(GameEngine.levelCountEasy, field(GameFlow.currentScreen, "levelUnlocked"));
        assertEquals("Ann", Prefs.load("userName"));

        // The next start, as a fresh phone VM sees it: the host starts the MIDlet class again.
        GameMIDlet.instance.exit();
        // playerName is static and outlives the MIDlet, so it is overwritten to show that the next
        // start reads the name back from Prefs.
        GameFlow.playerName = "Player";
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        ((CommonInterface) field(MIDletBridge.getCurrentMIDlet(), "common")).initMIDlet(true);
        waitForMenu();
        assertEquals("Ann", GameFlow.playerName);
        tapSlot(1);
        waitFor(MainMenuTest::difficultyListIn);
        // With the name known, the third difficulty goes straight to the level list.
        tapSlot(3);
        waitFor(() -> GameFlow.currentScreen instanceof LevelSelectScreen);
        assertEquals(3, MainMenuScreen.selectedDifficulty);
    }

    @Test
    public void moreListOpensPagesTogglesSoundSendsFeedbackAndGoesBack()
    {
        start(TOUCH_PHONE);
        tapSlot(4);
        // The More list reuses the five slots; waiting for its fifth item to rest keeps taps on
        // target.
        waitFor(() -> (Boolean) field(menu(), "showMoreMenu") && ((Vector2) field(menu(), "menuPos5")).x == -14f);
        urls.clear();
        // Slots 1 and 2 each hand one link to the phone; their order is not checked.
        tapSlot(1);
        tapSlot(2);
        waitFor(() -> urls.size() == 2);
        assertTrue(urls.contains("http://www.facebook.com/examplestudio"));
        assertTrue(urls.contains("http://www.examplestudio.example/moreapps.php"));

        // The sound item's pixel changes with the sound state, so two toggles bring back the first
        // colour.
        int soundOn = pixel(SLOT_X, 25);
        tapSlot(3);
        assertFalse(GameFlow.soundEnabled);
        assertNotEquals(soundOn, pixel(SLOT_X, 25));
        tapSlot(3);
        assertTrue(GameFlow.soundEnabled);
        assertEquals(soundOn, pixel(SLOT_X, 25));

        urls.clear();
        tapSlot(4);
        waitFor(() -> shown() instanceof Form);
        ((TextField) ((Form) shown()).get(0)).setString("Nice");
        Commands.fire(shown(), "Send");
        waitFor(() -> urls.size() == 1);
        assertEquals("mailto:support@examplestudio.example?body=Nice", urls.get(0));
        // The game's canvas is shown again after sending.
        waitFor(() -> shown() == canvas);

        tapSlot(5);
        // Slot 5 of the More list goes back: the main list shows and the More list hides.
        waitFor(() -> (Boolean) field(menu(), "showMainMenu") && !(Boolean) field(menu(), "showMoreMenu"));
        waitForMenu();
    }

    @Test
    public void quitAsksOnceThenNoKeepsTheMenuAndYesExits()
    {
        start(TOUCH_PHONE);
        tapSlot(5);
        answer("No");
        waitFor(() -> shown() == canvas);
        // "No" leaves the menu with no item selected (-1); the sleep checks that the question does
        // not come back.
        assertEquals(-1, field(menu(), "selectedOption"));
        com.renderedideas.platform.Platform.sleep(300);
        assertSame(canvas, shown());

        tapSlot(5);
        answer("Yes");
        // "Yes" exits: the host returns to its launcher and the game loop has stopped.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        assertFalse(canvas.running);
    }

    @Test
    public void poundKeyTogglesPause()
    {
        start(TOUCH_PHONE);
        // Each press flips the menu's pause flag before press returns.
        press(Canvas.KEY_POUND);
        assertTrue((Boolean) field(menu(), "paused"));
        press(Canvas.KEY_POUND);
        assertFalse((Boolean) field(menu(), "paused"));
    }

    @Test
    public void hitTestFollowsTheTiltedEdges()
    {
        // Corners of the Play item's tilted shape in order: top-left, top-right, bottom-right,
        // bottom-left.
        MenuHitPoint[] play = {new MenuHitPoint(39, 0), new MenuHitPoint(92, 10), new MenuHitPoint(89, 21), new MenuHitPoint(0, 4)};
        assertTrue(GameFlow.hitTest(new MenuHitPoint(40, 8), play));
        // The bottom edge runs from (0, 4) to (89, 21), so at x 40 it lies near y 11.6 and y 19 is
        // below it.
        assertFalse(GameFlow.hitTest(new MenuHitPoint(40, 19), play));
        // Inside the bounding box, above the slanted top edge.
        assertFalse(GameFlow.hitTest(new MenuHitPoint(85, 3), play));
        // The right edge at y 12 lies near x 91.5, so x 95 is outside it.
        assertFalse(GameFlow.hitTest(new MenuHitPoint(95, 12), play));
    }
}
