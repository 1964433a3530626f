package unnamed;

/**
 * The screen's size and the settings every screen shares.
 */
final class Display
{
    static int width;
    static int height;
    /** Set on phones without touch: the arrows move a cursor that FIRE taps at. */
    static boolean showCursor;
    static MenuHitPoint cursorPosition = new MenuHitPoint(0, 0);
    /** The graphics question's answer: High turns on antialiasing. */
    static boolean highQuality;

    private Display()
    {
    }
}
