package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. GameFlow updates and paints the current screen and hands it the input;
 * key codes are the game's own (see GameFlow), pointer ids are 0.
 */
public abstract class Screen
{
    public abstract void update(float deltaTime);

    public abstract void paint(Graphics g);

    public abstract void keyPressed(int key);

    public abstract void keyReleased(int key);

    public abstract void pointerPressed(int id, int x, int y);

    public abstract void pointerReleased(int id, int x, int y);

    public abstract void pointerDragged(int id, int x, int y);

    /** The back key: every screen goes back as its own back button does. */
    public abstract void goBack();

    public abstract void pauseMusic();

    public abstract void resumeMusic();

    /** Called once the screen is no longer updated or painted. */
    public abstract void releaseResources();
}
