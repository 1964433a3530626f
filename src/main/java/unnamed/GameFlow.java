package unnamed;

import com.renderedideas.platform.Platform;
import com.renderedideas.platform.Prefs;
import com.renderedideas.platform.Sound;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and loop. The loop updates the current screen about 30 times a second and
 * repaints it; goTo switches screens between two frames. Keys reach the screens as the game's own
 * codes: LEFT 101, RIGHT 102, FIRE 103, UP 104, DOWN 105, '#' 110, left soft key 116 and right
 * soft key 117, which is also the back key.
 */
public class GameFlow extends Canvas implements Runnable
{
    static final int KEY_LEFT = 101;
    static final int KEY_RIGHT = 102;
    static final int KEY_FIRE = 103;
    static final int KEY_UP = 104;
    static final int KEY_DOWN = 105;
    static final int KEY_PAUSE = 110;
    static final int KEY_SOFT_LEFT = 116;
    static final int KEY_SOFT_RIGHT = 117;
    /** How far one arrow press moves the cursor, in pixels. */
    private static final int CURSOR_STEP = 4;
    private static final int FRAME_MILLIS = 1000 / 30;

    static Sound clickSound;
    static Sound musicPlayer;
    static boolean soundEnabled = true;
    static String playerName;
    static BitmapFont titleFont;
    static BitmapFont textFont;
    static Screen currentScreen;
    /** The state goTo asked for, taken by the loop before the next frame; 0 for none. */
    private static volatile int nextState;

    /** Cleared when the MIDlet is destroyed; the loop then ends. */
    public volatile boolean running = true;

    public GameFlow()
    {
        setFullScreenMode(true);
        Display.width = getWidth();
        Display.height = getHeight();
        titleFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        textFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        clickSound = Sound.load("/sounds/click.wav", false);
        if (soundEnabled)
            initMusic();
        playerName = Prefs.load("userName");
        if (playerName == null)
            playerName = "Player";
        goTo(302);
    }

    /** Creates the looping background music and plays it. */
    static void initMusic()
    {
        musicPlayer = Sound.load("/sounds/music.wav", true);
        if (musicPlayer != null)
            musicPlayer.play();
    }

    /** Opens the screen of the state (302 main menu, 303 about, 304 the level, 305 level select, 306 help). */
    static void goTo(int state)
    {
        nextState = state;
    }

    /** True when p lies inside the quadrilateral whose four corners are given in order. */
    static boolean hitTest(MenuHitPoint p, MenuHitPoint[] corners)
    {
        boolean inside = false;
        for (int i = 0, j = corners.length - 1; i < corners.length; j = i++)
        {
            MenuHitPoint a = corners[i];
            MenuHitPoint b = corners[j];
            if ((a.y > p.y) != (b.y > p.y) && p.x < a.x + (float) (b.x - a.x) * (p.y - a.y) / (b.y - a.y))
                inside = !inside;
        }
        return inside;
    }

    private static Screen createScreen(int state)
    {
        switch (state)
        {
            case 302:
                return new MainMenuScreen();
            case 303:
                return new AboutScreen();
            case 304:
                return new LevelScreen();
            case 305:
                return new LevelSelectScreen();
            case 306:
                return new HelpScreen();
        }
        return null;
    }

    public void run()
    {
        while (running)
        {
            long frameStart = System.currentTimeMillis();
            Screen screen;
            synchronized (this)
            {
                if (nextState != 0)
                {
                    Screen next = createScreen(nextState);
                    nextState = 0;
                    if (next != null)
                    {
                        if (currentScreen != null)
                            currentScreen.releaseResources();
                        currentScreen = next;
                    }
                }
                screen = currentScreen;
            }
            // Outside the lock: an update may wait on a dialog that the event thread answers.
            screen.update(1f);
            repaint();
            Platform.sleep(Math.max(1, FRAME_MILLIS - (System.currentTimeMillis() - frameStart)));
        }
    }

    protected synchronized void paint(Graphics g)
    {
        if (currentScreen != null)
            currentScreen.paint(g);
        if (Display.showCursor)
        {
            g.setColor(0xFF0000);
            g.fillRect(Display.cursorPosition.x - 2, Display.cursorPosition.y - 2, 5, 5);
        }
    }

    /** The game's code for a key of the phone. */
    private int gameKey(int keyCode)
    {
        if (keyCode == -6)
            return KEY_SOFT_LEFT;
        if (keyCode == -7)
            return KEY_SOFT_RIGHT;
        if (keyCode == KEY_POUND)
            return KEY_PAUSE;
        switch (getGameAction(keyCode))
        {
            case LEFT:
                return KEY_LEFT;
            case RIGHT:
                return KEY_RIGHT;
            case FIRE:
                return KEY_FIRE;
            case UP:
                return KEY_UP;
            case DOWN:
                return KEY_DOWN;
        }
        return keyCode;
    }

    protected synchronized void keyPressed(int keyCode)
    {
        int key = gameKey(keyCode);
        if (Display.showCursor)
            moveCursor(key);
        if (currentScreen == null)
            return;
        currentScreen.keyPressed(key);
        if (key == KEY_SOFT_RIGHT)
            currentScreen.goBack();
    }

    protected synchronized void keyReleased(int keyCode)
    {
        if (currentScreen != null)
            currentScreen.keyReleased(gameKey(keyCode));
    }

    private void moveCursor(int key)
    {
        MenuHitPoint cursor = Display.cursorPosition;
        if (key == KEY_LEFT)
            cursor.x = Math.max(0, cursor.x - CURSOR_STEP);
        else if (key == KEY_RIGHT)
            cursor.x = Math.min(Display.width - 1, cursor.x + CURSOR_STEP);
        else if (key == KEY_UP)
            cursor.y = Math.max(0, cursor.y - CURSOR_STEP);
        else if (key == KEY_DOWN)
            cursor.y = Math.min(Display.height - 1, cursor.y + CURSOR_STEP);
    }

    protected synchronized void pointerPressed(int x, int y)
    {
        if (currentScreen != null)
            currentScreen.pointerPressed(0, x, y);
    }

    protected synchronized void pointerReleased(int x, int y)
    {
        if (currentScreen != null)
            currentScreen.pointerReleased(0, x, y);
    }

    protected synchronized void pointerDragged(int x, int y)
    {
        if (currentScreen != null)
            currentScreen.pointerDragged(0, x, y);
    }

    protected void hideNotify()
    {
        Screen screen = currentScreen;
        if (screen != null)
            screen.pauseMusic();
    }

    protected void showNotify()
    {
        Screen screen = currentScreen;
        if (screen != null && soundEnabled)
            screen.resumeMusic();
    }
}
