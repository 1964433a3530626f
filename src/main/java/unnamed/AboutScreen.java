package unnamed;

import com.renderedideas.platform.GameImage;

import javax.microedition.lcdui.Graphics;

/**
 *
 * AboutScreen displays details about game.
 * Heading lines and body lines are drawn in upper case
 * and scroll up over the screen together with the company logo.
 * 
 */
final class AboutScreen extends Screen
{
    /**
     * This is the y of the logo and of row 0. It starts at the screen height so the text enters
     * from below.
     */
    private int scrollY = 0;
    private int lastTouchY;
    private int scrollSpeed = 1;
    private boolean dragging = false;
    private int dragDistance = 0;
    private int lineY;
    private GameImage backImage;
    private GameImage[] logoImages = new GameImage[1];
    private BitmapFont titleFont;
    private BitmapFont textFont;
    private DrawOffset backPosition;
    private GameImage aboutBackgroundImage;
    /**
     * Rows of headingLines and bodyLines share one y per index, and empty strings keep them
     * aligned. Only element [0] of each row is read. Rows 0 to 5 of both arrays are empty where
     * the logo is drawn.
     */
    private String[][] headingLines = {{""}, {""}, {""}, {""}, {""}, {""},
            {"3D Car Parking 2"},{""},{""},{""}, {"Copyright 2014"}, {"Example Studio"},
            {""},{""},{"Info and Support"},{""},{""},
            {""},{"Privacy Policy"}, {""}, {""}, {"Disclaimer"},{""},{""},{""},{""},{""},{""},{""},{""},{""},{""},{""},{""},
            {"Credits"}, {""},{"Project Lead"}, {""}, {""}, {""},{""}, {"Programmer"},{""},{""},{""}, {""},
            {"Artist"}, {""}, {""}, {""},{""},{"Quality Assurance"},{""},{""},{""}, {""}, {""}, {"Thank you"}};

    private String[][] bodyLines = {{""}, {""}, {""}, {""}, {""}, {""},
            {""},{""},{"Version 1.0.0"}, {""}, {""}, {""},{""},{""},
            {""},{"examplestudio.example"}, {"support@examplestudio"},{".example"}, {""}, {"examplegames.example/privacy"}, {""}, {""},{"This software is"},{"without warranty of"}, {"any kind. Please"}, {"visit our website"},{ "for more details."}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {""}, {"Alex Morgan"}, {"Sam Taylor"}, {""},{""},{""}, {"Alex Morgan"}, {"Jordan Lee"}, {""},{""},{""}, {"Casey Brown"},
    {"Sam Taylor"}, {""}, {""},{""}, {"Sam Taylor"}};
    private boolean finished;
    /**
     * Creates an instance of AboutScreen
     * gets and set fonts and all necessary images.
     */
    public AboutScreen()
    {
        titleFont = GameFlow.titleFont;
        textFont = GameFlow.textFont;
        // Set up text scrolling
        //to draw text lines just below the view
        scrollY = Display.height;
        aboutBackgroundImage = new GameImage("images/about_screen.png");
        logoImages[0] = new GameImage("images/company_logo.png");
        //setting up the back button image and position
        backImage = new GameImage("images/level/back.png");
        // Places the back button image at the bottom-left corner.
        backPosition = new DrawOffset(0, Display.height - backImage.getHeight());        
    }
    /**
     * updates list so that its scroll from last line to first .
     */
    public final void update(float deltaTime)
    {
        // Moves one scrollSpeed per call; deltaTime is not used.
        if(finished)
            return;
        //scrollSpeed are pixels per frame
        if (!dragging)
            scrollY -= scrollSpeed;
        // once the text has scrolled past its end, restart from the bottom of the screen
        if (scrollY <= -(((70*headingLines.length/100 + bodyLines.length) * titleFont.getHeight())))
        {
            // The threshold is 70*58/100 = 40 heading rows plus 53 body rows. With a font height
            // of 10 it is -930, when the last heading row (57 × 15 below scrollY) is at -75, above
            // the screen.
            scrollY = Display.height;
        }
    }

    public final void paint(Graphics g)
    {
        if(finished)
            return;
        // Clear screen  
        GameImage.draw(g, aboutBackgroundImage, 0, 0);        
        GameImage.draw(g, logoImages[0],40*Display.width/100 - logoImages[0].getWidth()/2 , scrollY);
        // display heading lines
         
        for (int i = 0; i < headingLines.length; i++)
        {
            // lineY is the coordinate of each line where it is to be drawn
            // line spacing is 1.5 times the font height
            lineY = i * (titleFont.getHeight() *  3/ 2) + scrollY;
            // draw heading
            titleFont.drawString(headingLines[i][0].toUpperCase(), g,
                    Display.width / 2 - titleFont.getWidth(headingLines[i][0].toUpperCase()) / 2, lineY);
        }
        // display body line
        for (int i = 0; i < bodyLines.length; i++)
        {
            // Body rows are spaced by the titleFont height too, so they line up with the heading
            // rows.
            int y = i * (titleFont.getHeight() * 3 / 2) + scrollY;
            textFont.drawString(bodyLines[i][0].toUpperCase(), g,
                    Display.width / 2 - textFont.getWidth(bodyLines[i][0].toUpperCase()) / 2, y);
        }
        // Drawn last so the back button stays over the scrolling text.
        GameImage.draw(g, backImage, backPosition.x, backPosition.y);
    }

    public final void keyPressed(int key)
    {
        if(finished)
            return;
        switch (key)
        {
            case GameFlow.KEY_RIGHT:
            case GameFlow.KEY_LEFT:
            case GameFlow.KEY_FIRE:
                closeScreen();
                break;
        }
    }

    public final void keyReleased(int key)
    {
    }
    /**
     * Pointer pressed action
     * a press on the back button area calls closeScreen(),
     * any press starts dragging the list
     */
    public final void pointerPressed(int id, int x, int y)
    {
        System.out.println("pp:"+x+","+y);
        if(finished)
            return;
        System.out.println("pp:"+x+","+y);
        //back button pressed
        if (x > 0 && x < (this.backImage.getWidth() << 1) &&
                y > (Display.height - (this.backImage.getHeight() << 1)) && y < Display.height)
        {
            // The hit area extends twice the image's width and height from the bottom-left corner.
            // The drag setup below still runs, but finished stops any later drags.
            closeScreen();
        }  
        // dragging set to true
        lastTouchY = y;
        dragging = true;    
        dragDistance = 0;
    }
    public final void pointerReleased(int pointerid, int x, int y)
    {
        dragging = false;
    }
    /**
     * pointer dragged action used to move scrolling list over screen 
     */
    public final void pointerDragged(int pointerId, int x, int y)
    {
        if(finished)
            return;
        // Leaving the screen vertically clamps y just inside it and ends the drag.
        if (y > Display.height)
        {
            y = Display.height - 2;
            dragging = false;
        }
        if (y <= 0)
        {
            y = 2;
            dragging = false;
        }
        int dragY = y - lastTouchY;        
        // Integer division by twice the text font height. With a height of 8, a 40-pixel move
        // scrolls 2 and moves under 16 scroll nothing.
        scrollY += dragY / (textFont.getHeight() << 1);
        // While the distance from lastTouchY keeps growing, the anchor stays put and each event
        // adds the whole distance again. Once the distance stops growing, the anchor moves to y.
        if (Math.abs(dragY) > this.dragDistance)
        {
            this.dragDistance = Math.abs(dragY);
        }
        else
        {
            this.lastTouchY = y;
            this.dragDistance = 0;
        }
    }

    public final void goBack()
    {
        if(finished)
            return;
        // Set before goTo so paint, update and input return early from then on, and a second back
        // does nothing.
        finished = true;
        if (GameFlow.clickSound != null)
            GameFlow.clickSound.play();
        GameFlow.goTo(302);
    }

    public final void pauseMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.pause();
    }

    public final void resumeMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.resume();
    }

    public final void releaseResources()
    {
        backImage = null;
        logoImages[0] = null;
        aboutBackgroundImage = null;
        backPosition = null;
    }
    /**
     * Close about screen and display back the main menu
     * scrolling text stop immediately
     */
    private void closeScreen()
    {
        // Same guard as goBack: paint, update and input stop from here on.
        finished = true;
        System.out.println("execute pp in aobut view");
        if (GameFlow.clickSound != null)
            GameFlow.clickSound.play();
        GameFlow.goTo(302);
    }
}
