package unnamed;

import com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

/**
 * HelpScreen tells the keys and touches of the game. Heading lines and body lines stand still
 * over the background, with the back button at the bottom left.
 */
final class HelpScreen extends Screen
{
    /**
     * Rows of headingLines and bodyLines share one y per index, and empty strings keep them
     * aligned.
     */
    private String[] headingLines = {"HELP", "", "MENUS", "", "", "", "LEVEL SELECT", "", "", "DRIVING", "", "",
            "BACK", ""};
    private String[] bodyLines = {"", "", "", "Tap an item, or move the", "cursor and press select.",
            "# pauses the menu.", "", "Arrows scroll, a drag flings.", "Tap or select a level.", "",
            "Up: faster, down: backward.", "Left and right steer.", "", "Right soft key or the button."};
    private GameImage backgroundImage;
    private GameImage backImage;
    private boolean finished;

    HelpScreen()
    {
        backgroundImage = new GameImage("images/help_screen.png");
        backImage = new GameImage("images/level/back.png");
    }

    public void update(float deltaTime)
    {
    }

    public void paint(Graphics g)
    {
        GameImage.draw(g, backgroundImage, 0, 0);
        int rowHeight = GameFlow.titleFont.getHeight();
        for (int i = 0; i < headingLines.length; i++)
        {
            int y = 4 + i * rowHeight;
            GameFlow.titleFont.drawString(headingLines[i], g,
                    Display.width / 2 - GameFlow.titleFont.getWidth(headingLines[i]) / 2, y);
            GameFlow.textFont.drawString(bodyLines[i], g,
                    Display.width / 2 - GameFlow.textFont.getWidth(bodyLines[i]) / 2, y);
        }
        GameImage.draw(g, backImage, 0, Display.height - backImage.getHeight());
    }

    public void keyPressed(int key)
    {
        if (key == GameFlow.KEY_LEFT || key == GameFlow.KEY_RIGHT || key == GameFlow.KEY_FIRE)
            goBack();
    }

    public void keyReleased(int key)
    {
    }

    /** A press within twice the back button's size from the bottom-left corner goes back. */
    public void pointerPressed(int id, int x, int y)
    {
        if (x > 0 && x < (backImage.getWidth() << 1) && y > (Display.height - (backImage.getHeight() << 1))
                && y < Display.height)
            goBack();
    }

    public void pointerReleased(int id, int x, int y)
    {
    }

    public void pointerDragged(int id, int x, int y)
    {
    }

    /** Back to the main menu; a second back does nothing. */
    public void goBack()
    {
        if (finished)
            return;
        finished = true;
        if (GameFlow.clickSound != null)
            GameFlow.clickSound.play();
        GameFlow.goTo(302);
    }

    public void pauseMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.pause();
    }

    public void resumeMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.resume();
    }

    public void releaseResources()
    {
        backgroundImage = null;
        backImage = null;
    }
}
