package com.renderedideas.platform;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.GameFlow;

/**
 * The class the phone starts. It shows the game's canvas and the phone's own dialogs: the name
 * prompt, two-choice questions and the feedback form.
 */
public class GameMIDlet extends MIDlet implements CommandListener
{
    public static GameMIDlet instance;

    /** Where Feedback sends its text: the support address the about screen shows. */
    private static final String SUPPORT_ADDRESS = "support@examplestudio.example";

    private GameFlow canvas;
    private Form feedbackForm;
    private TextField feedbackText;
    /** The command chosen in the dialog that ask() waits on. */
    private Command answer;

    protected void startApp()
    {
        if (canvas == null)
        {
            instance = this;
            canvas = new GameFlow();
            new Thread(canvas).start();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        if (canvas != null)
            canvas.running = false;
    }

    public boolean isTouchSupported()
    {
        return canvas.hasPointerEvents();
    }

    public void exit()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    /** Shows a text box and blocks until OK; returns the text entered. */
    public String getUserInput(String prompt)
    {
        TextBox box = new TextBox(prompt, "", 32, TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        ask(box);
        return box.getString();
    }

    /** Shows the text with two choices and blocks until one is chosen: 0 for a, 1 for b. */
    public int showOptionsDialog(String title, String text, String a, String b)
    {
        Form form = new Form(title);
        form.append(text);
        Command first = new Command(a, Command.OK, 1);
        form.addCommand(first);
        form.addCommand(new Command(b, Command.CANCEL, 1));
        return ask(form) == first ? 0 : 1;
    }

    /** Shows the feedback form without waiting: Send mails its text to the support address. */
    public void showFeedbackForm()
    {
        feedbackForm = new Form("Feedback");
        feedbackText = new TextField("Your feedback", "", 500, TextField.ANY);
        feedbackForm.append(feedbackText);
        feedbackForm.addCommand(new Command("Send", Command.OK, 1));
        feedbackForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(feedbackForm);
    }

    public synchronized void commandAction(Command command, Displayable displayable)
    {
        if (displayable == feedbackForm)
        {
            Platform.openUrl("mailto:" + SUPPORT_ADDRESS + "?body=" + feedbackText.getString());
            Display.getDisplay(this).setCurrent(canvas);
            return;
        }
        answer = command;
        notifyAll();
    }

    /** Shows the dialog on the calling (game) thread's behalf and waits for one of its commands. */
    private synchronized Command ask(Displayable dialog)
    {
        answer = null;
        dialog.setCommandListener(this);
        Display.getDisplay(this).setCurrent(dialog);
        while (answer == null)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
        Display.getDisplay(this).setCurrent(canvas);
        return answer;
    }
}
