package com.renderedideas.platform;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Calls the screens make on the phone: waiting, asking a yes/no question and opening a URL.
 */
public final class Platform
{
    private Platform()
    {
    }

    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** Asks the question with Yes and No, blocking until one is chosen; true for Yes. */
    public static boolean confirm(String title, String text)
    {
        return GameMIDlet.instance.showOptionsDialog(title, text, "Yes", "No") == 0;
    }

    /** Hands the URL to the phone (browser, mail) through the MIDlet's platformRequest. */
    public static void openUrl(String url)
    {
        try
        {
            GameMIDlet.instance.platformRequest(url);
        }
        catch (ConnectionNotFoundException e)
        {
            System.out.println("Cannot open " + url);
        }
    }
}
