package unnamed;

import static org.junit.Assert.assertTrue;

import com.renderedideas.platform.GameMIDlet;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Commands;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the game in MicroEmulator's Headless host (RMS in memory) and drives its canvas as the
 * phone's keys and touches do.
 */
final class Game
{
    static final String TOUCH_PHONE = "org/microemu/device/default/device.xml";
    static final String KEYS_ONLY_PHONE = "org/microemu/device/default/no-touch.xml";
    /** A point inside each of the main menu's five slots. */
    static final int SLOT_X = 40;
    static final int[] SLOT_Y = {8, 20, 33, 47, 61};
    /** URLs the game handed to the phone. */
    static final List<String> urls = new Vector<String>();

    static
    {
        Message.addListener((level, title, text, error) -> {
            if (text.contains("URL: "))
                urls.add(text.substring(text.indexOf("URL: ") + 5));
        });
    }

    static GameFlow canvas;

    /** Starts the MIDlet the way the host does and waits for the main menu's items. */
    static void start(String phone)
    {
        Headless.main(new String[] {"--device", phone, "--appclassloader", "system", GameMIDlet.class.getName()});
        waitForMenu();
    }

    static void waitForMenu()
    {
        waitFor(() -> GameFlow.currentScreen instanceof MainMenuScreen && shown() instanceof GameFlow
                && ((Vector2) field(GameFlow.currentScreen, "menuPos5")).x == -14f);
        canvas = (GameFlow) shown();
    }

    static Displayable shown()
    {
        return javax.microedition.lcdui.Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void tap(int x, int y)
    {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    static void tapSlot(int slot)
    {
        tap(SLOT_X, SLOT_Y[slot - 1]);
    }

    /** Presses and releases the phone key for a game action (Canvas.FIRE...) or a key code. */
    static void press(int gameActionOrKeyCode)
    {
        int code = gameActionOrKeyCode > 0 && gameActionOrKeyCode < 9 ? canvas.getKeyCode(gameActionOrKeyCode) : gameActionOrKeyCode;
        canvas.keyPressed(code);
        canvas.keyReleased(code);
    }

    static final int BACK_KEY = -7;

    /** The dialog answered last: the host may still show it for a moment after its answer. */
    private static Displayable answered;

    /** Waits for a dialog of the phone other than the one answered last, to be answered next. */
    static Displayable nextDialog()
    {
        waitFor(() -> !(shown() instanceof Canvas) && shown() != answered);
        answered = shown();
        return answered;
    }

    /** Waits for a dialog of the phone and answers it with its command. */
    static void answer(String command)
    {
        Commands.fire(nextDialog(), command);
    }

    static int pixel(int x, int y)
    {
        Image image = Image.createImage(Display.width, Display.height);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            com.renderedideas.platform.Platform.sleep(20);
        }
    }

    static Object field(Object owner, String name)
    {
        try
        {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Exits the game and waits for its loop to end, so no frame of it runs into the next test. */
    static void exit()
    {
        if (GameMIDlet.instance != null && canvas != null && canvas.running)
            GameMIDlet.instance.exit();
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(GameFlow.class.getName()) && frame.getMethodName().equals("run"))));
    }
}
