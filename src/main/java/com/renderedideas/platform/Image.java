package com.renderedideas.platform;

/** The name LevelSelectScreen uses for a GameImage. */
public class Image extends GameImage
{
    public Image(String path)
    {
        super(path);
    }
}
