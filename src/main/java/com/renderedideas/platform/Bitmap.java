package com.renderedideas.platform;

/** The name MainMenu uses for a GameImage. */
public class Bitmap extends GameImage
{
    public Bitmap(String path)
    {
        super(path);
    }
}
