package com.renderedideas.platform;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A WAV sound from the game's resources, played through MMAPI. Each play opens a fresh player,
 * since MicroEmulator's players close themselves once stopped.
 */
public final class Sound
{
    private final String path;
    private final boolean looping;
    private Player player;
    private boolean playing;

    private Sound(String path, boolean looping)
    {
        this.path = path;
        this.looping = looping;
    }

    /** The sound, or null where the phone cannot play it (no audio device). */
    public static Sound load(String path, boolean looping)
    {
        Sound sound = new Sound(path, looping);
        return sound.open() ? sound : null;
    }

    private boolean open()
    {
        try
        {
            if (player != null)
                player.close();
            player = Manager.createPlayer(Sound.class.getResourceAsStream(path), "audio/x-wav");
            player.realize();
            if (looping)
                player.setLoopCount(-1);
            return true;
        }
        catch (Exception e)
        {
            System.out.println("Cannot play " + path + ": " + e);
            return false;
        }
    }

    /** Plays the sound from its start (looping ones until paused). */
    public void play()
    {
        try
        {
            if (open())
            {
                player.start();
                playing = true;
            }
        }
        catch (Exception e)
        {
            System.out.println("Cannot play " + path + ": " + e);
        }
    }

    public void pause()
    {
        try
        {
            player.stop();
        }
        catch (Exception e)
        {
            System.out.println("Cannot stop " + path + ": " + e);
        }
        playing = false;
    }

    /** Plays a paused sound again; one that is playing goes on. */
    public void resume()
    {
        if (!playing)
            play();
    }
}
