package javax.microedition.lcdui;

/** Answers the shown screen through its commands, as its soft keys do. */
public final class Commands
{
    private Commands()
    {
    }

    public static void fire(Displayable shown, String label)
    {
        for (Object command : shown.getCommands())
        {
            if (((Command) command).getLabel().equals(label))
            {
                shown.getCommandListener().commandAction((Command) command, shown);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + shown);
    }
}
