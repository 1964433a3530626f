package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawn in white with one of the phone's fonts.
 */
final class BitmapFont
{
    private final Font font;

    BitmapFont(Font font)
    {
        this.font = font;
    }

    int getHeight()
    {
        return font.getHeight();
    }

    int getWidth(String text)
    {
        return font.stringWidth(text);
    }

    /** Draws the text with its top-left corner at (x, y). */
    void drawString(String text, Graphics g, int x, int y)
    {
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
