package com.renderedideas.platform;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * An image loaded from the game's resources. Paths are taken with or without a leading '/'.
 */
public class GameImage
{
    private javax.microedition.lcdui.Image image;

    public GameImage(String path)
    {
        if (!path.startsWith("/"))
            path = "/" + path;
        try
        {
            image = javax.microedition.lcdui.Image.createImage(path);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Cannot load image " + path);
        }
    }

    public int getWidth()
    {
        return image.getWidth();
    }

    public int getHeight()
    {
        return image.getHeight();
    }

    /** Draws the image with its top-left corner at (x, y). */
    public static void draw(Graphics g, GameImage image, int x, int y)
    {
        g.drawImage(image.image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
