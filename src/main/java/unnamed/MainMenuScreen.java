/*
 * Runs the game's front menu: a main menu, a secondary menu drawn in the same five slots, and a
 * difficulty menu, each sliding between hidden and visible offsets. The input handlers only record
 * a choice in selectedOption or selectedDifficulty and set the slide direction through
 * menuEntering or movingToDifficulty. update then moves the items one step per call with
 * moveItemTowards and carries out the choice once a slide finishes. The same five fixed hit areas
 * serve all three menus, so each press is read according to screenState and whether selectedOption
 * is 4, the value that marks the secondary menu as shown.
 */
package unnamed;

import com.renderedideas.platform.GameImage;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Platform;
import com.renderedideas.platform.Prefs;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends Screen
{

    private GameImage backgroundImage;
    private GameImage playImage;
    private GameImage helpImage;
    private GameImage aboutImage;
    private GameImage moreImage;
    private GameImage quitImage;
    private GameImage facebookImage;
    private GameImage moreGamesImage;
    private GameImage soundOnImage;
    private GameImage soundOffImage;
    private GameImage feedbackImage;
    private GameImage backImage;
    private GameImage noviceImage;
    private GameImage expertImage;
    private GameImage masterImage;
    private GameImage difficultyBackImage;
    /**
     * Holds the pending or shown main-menu choice. Values 1 to 5 name the button pressed and are
     * acted on when the current slide ends. 4 also means the secondary menu is the one on screen,
     * 0 asks update to bring the main menu back, and -1 follows a declined exit so the confirm is
     * not asked again.
     */
    private int selectedOption;
    /**
     * True while items slide toward their visible offsets and false while they slide back to
     * hidden; update runs its selectedOption switch at the end of either slide.
     */
    private boolean menuEntering;

    //current position of items
    private Vector2 menuPos1;
    /**
     * Together with menuPos1, these are the live draw positions. moveItemTowards changes them in
     * place, and the main and secondary menus share them, so paint picks the image set by flag
     * rather than by position.
     */
    private Vector2 menuPos2;
    private Vector2 menuPos3;
    private Vector2 menuPos4;
    private Vector2 menuPos5;
    //hidden position of items
    private Vector2 menuHiddenPos1 = new Vector2(-92f, -24f);
    private Vector2 menuHiddenPos2 = new Vector2(-95f, -11f);
    private Vector2 menuHiddenPos3 = new Vector2(-98f, 2f);
    private Vector2 menuHiddenPos4 = new Vector2(-102f, 15f);
    private Vector2 menuHiddenPos5 = new Vector2(-105f, 28f);
    //visible position of items
    private Vector2 menuVisiblePos1 = new Vector2(-1f, -7f);
    private Vector2 menuVisiblePos2 = new Vector2(-4f, 6f);
    private Vector2 menuVisiblePos3 = new Vector2(-7f, 19f);
    private Vector2 menuVisiblePos4 = new Vector2(-11f, 32f);
    private Vector2 menuVisiblePos5 = new Vector2(-14f, 45f);
    /**
     * Each button's area is four fixed MenuHitPoint corners passed to GameFlow.hitTest. The areas
     * do not follow the sliding positions, and each one stands for the matching slot in every
     * menu.
     */
    private MenuHitPoint[] buttonAreas1;
    private MenuHitPoint[] buttonAreas2;
    private MenuHitPoint[] buttonAreas3;
    private MenuHitPoint[] buttonAreas4;
    private MenuHitPoint[] buttonAreas5;

    /**
     * Only x is read. It is the distance at which an item snaps onto its destination, and 60
     * percent of it is the step taken per update.
     */
    private MenuHitPoint menuSpacing;
    private MenuHitPoint pointerPoint;
    /**
     * paint checks showMoreMenu before showMainMenu, so the secondary set is drawn if both are
     * true; update always sets the two as a pair when a slide-out ends.
     */
    private boolean showMoreMenu, showMainMenu = true;

    //difficulty menu
    private Vector2 difficultyPos1;
    private Vector2 difficultyPos2;
    private Vector2 difficultyPos3;
    private Vector2 difficultyPos4;

    /**
     * The difficulty menu reuses the first four main-menu paths through these separate copies, so
     * its four items travel the same hidden and visible offsets as Play through More.
     */
    private Vector2 savedHiddenPos1 = new Vector2(menuHiddenPos1);
    private Vector2 savedHiddenPos2 = new Vector2(menuHiddenPos2);
    private Vector2 savedHiddenPos3 = new Vector2(menuHiddenPos3);
    private Vector2 savedHiddenPos4 = new Vector2(menuHiddenPos4);

    private Vector2 savedVisiblePos1 = new Vector2(menuVisiblePos1);
    private Vector2 savedVisiblePos2 = new Vector2(menuVisiblePos2);
    private Vector2 savedVisiblePos3 = new Vector2(menuVisiblePos3);
    private Vector2 savedVisiblePos4 = new Vector2(menuVisiblePos4);
    private int screenState = 1; //main menu is 1 and difficulty menu is 2
    /**
     * True slides the difficulty items in. A difficulty choice or goBack sets it false, which
     * slides them out and lets update act on selectedDifficulty.
     */
    private boolean movingToDifficulty;
    /** Selected difficulty menu entry: 1=Novice 2=Expert 3=Master 4=Back */
    static int selectedDifficulty = -1;
    private boolean paused;
    /**
     * Set after the first exit call, because later updates still reach the case 5 slide-out branch
     * and would otherwise call exit again.
     */
    private boolean exitRequested;
    /**
     *  constructor to initialize menu images and position;
     */
    MainMenuScreen()
    {
        //initialize and load images
        backgroundImage = new GameImage("images/menu/menu_screen.png");
        playImage = new GameImage("images/menu/menu_play.png");
        helpImage = new GameImage("images/menu/menu_help.png");
        aboutImage = new GameImage("images/menu/menu_about.png");
        moreImage = new GameImage("images/menu/menu_more.png");
        quitImage = new GameImage("images/menu/menu_quit.png");

        facebookImage = new GameImage("images/menu/menu_facebook.png");
        moreGamesImage = new GameImage("images/menu/menu_moregames.png");
        soundOnImage = new GameImage("images/menu/menu_soundon.png");
        soundOffImage = new GameImage("images/menu/menu_soundoff.png");
        feedbackImage = new GameImage("images/menu/menu_feedback.png");
        backImage = new GameImage("images/menu/menu_back.png");

        noviceImage = new GameImage("images/menu/difficulty_menu/menu_novice.png");
        expertImage = new GameImage("images/menu/difficulty_menu/menu_expert.png");
        masterImage = new GameImage("images/menu/difficulty_menu/menu_master.png");
        difficultyBackImage = new GameImage("images/menu/difficulty_menu/menu_back.png");

        //initialize menu all option coordinates/position
        menuPos1 = new Vector2(menuHiddenPos1);
        menuPos2 = new Vector2(menuHiddenPos2);
        menuPos3 = new Vector2(menuHiddenPos3);
        menuPos4 = new Vector2(menuHiddenPos4);
        menuPos5 = new Vector2(menuHiddenPos5);

        // This uses integer arithmetic. On a 240-pixel-wide display it is 14*240/100 = 33, which
        // gives a step of 60*33/100 = 19.8 per update in every moveItemTowards call.
        menuSpacing = new MenuHitPoint(14*Display.width/100, 0);
        // Items start at their hidden offsets, so the first updates slide the main menu in.
        // selectedOption 0 has no case in the slide-in switch, so nothing runs when the menu
        // lands.
        menuEntering = true;

        buttonAreas1 = new MenuHitPoint[4];
        buttonAreas2 = new MenuHitPoint[4];
        buttonAreas3 = new MenuHitPoint[4];
        buttonAreas4 = new MenuHitPoint[4];
        buttonAreas5 = new MenuHitPoint[4];

        //calculate play button hit area
        buttonAreas1[0] = new MenuHitPoint(39, 0);
        buttonAreas1[1] = new MenuHitPoint(92, 10);
        buttonAreas1[2] = new MenuHitPoint(89, 21);
        buttonAreas1[3] = new MenuHitPoint(0, 4);
        //calculate help button hit area
        buttonAreas2[0] = new MenuHitPoint(0, 6);
        buttonAreas2[1] = new MenuHitPoint(89, 23);
        buttonAreas2[2] = new MenuHitPoint(87, 34);
        buttonAreas2[3] = new MenuHitPoint(0, 17);
        //calculate about button hit area
        buttonAreas3[0] = new MenuHitPoint(0, 19);
        buttonAreas3[1] = new MenuHitPoint(86, 36);
        buttonAreas3[2] = new MenuHitPoint(83, 47);
        buttonAreas3[3] = new MenuHitPoint(0, 31);
        // More button area; the same area is Feedback in the secondary menu and Back in the
        // difficulty menu.
        buttonAreas4[0] = new MenuHitPoint(0, 34);
        buttonAreas4[1] = new MenuHitPoint(82, 49);
        buttonAreas4[2] = new MenuHitPoint(80, 60);
        buttonAreas4[3] = new MenuHitPoint(0, 45);

        //calculate quit button hit area
        buttonAreas5[0] = new MenuHitPoint(0, 47);
        buttonAreas5[1] = new MenuHitPoint(79, 62);
        buttonAreas5[2] = new MenuHitPoint(77, 74);
        buttonAreas5[3] = new MenuHitPoint(0, 59);

        //selected option in the beginning
        selectedOption = 0;

        /* difficulty menu initialization */
        difficultyPos1 = new Vector2(savedHiddenPos1);
        // The difficulty items start hidden and only move once screenState becomes 2.
        difficultyPos2 = new Vector2(savedHiddenPos2);
        difficultyPos3 = new Vector2(savedHiddenPos3);
        difficultyPos4 = new Vector2(savedHiddenPos4);
        // keyboard mode set to true if phone do not support touch
        if(!(GameMIDlet.instance.isTouchSupported()))
        {
            // The cursor is shown and placed only on devices without touch; touch devices leave
            // the cursor settings as they are.
            Display.showCursor = true;
            // keyPressed turns FIRE into a press at this point, so keyboard-only devices go
            // through the same hit areas.
            Display.cursorPosition.x = 20;
            Display.cursorPosition.y = 20;
        }
    }

    /**
     * Updates logic of cscreen
     */

    public final void update(float dt) {
        // dt is never read, so each call moves items one fixed step and the slide speed follows
        // the call rate. While paused, the call sleeps for a second and then still runs the rest
        // of the update.
        if (paused) {
            Platform.sleep(1000);
        }
        if (screenState == 2)
        {    // Difficulty menu screen update
            if (movingToDifficulty) {    // Difficulty menu moving in
                // The && chain short-circuits, so item 2 only moves in a call where item 1 already
                // reports true, and so on down the list. This staggers the items, and the body
                // runs only when all four report true; after the slide-in it just returns.
                if (this.moveItemTowards(this.difficultyPos1, savedHiddenPos1, savedVisiblePos1, 60f * menuSpacing.x / 100f)
                        && this.moveItemTowards(this.difficultyPos2, savedHiddenPos2, savedVisiblePos2, 60f * menuSpacing.x / 100f)
                        && this.moveItemTowards(this.difficultyPos3, savedHiddenPos3, savedVisiblePos3, 60f * menuSpacing.x / 100f)
                        && this.moveItemTowards(this.difficultyPos4, savedHiddenPos4, savedVisiblePos4, 60f * menuSpacing.x / 100f)) {
                    return;
                }
            } else if (this.moveItemTowards(this.difficultyPos1, savedVisiblePos1, savedHiddenPos1, 60f * menuSpacing.x / 100f)
                    && this.moveItemTowards(this.difficultyPos2, savedVisiblePos2, savedHiddenPos2, 60f * menuSpacing.x / 100f)
                    && this.moveItemTowards(this.difficultyPos3, savedVisiblePos3, savedHiddenPos3, 60f * menuSpacing.x / 100f)
                    && this.moveItemTowards(this.difficultyPos4, savedVisiblePos4, savedHiddenPos4, 60f * menuSpacing.x / 100f)
                    && difficultyPos4.x == savedHiddenPos4.x) {    // Difficulty menu moved out of the screen
                // Reached once every item is in range and the last item's x equals its hidden x,
                // as set when moveItemTowards snaps it. The choice therefore runs after the whole
                // menu has left the screen.
                switch (selectedDifficulty)
                {
                    // Cases 1 to 3 differ only in the stored selectedDifficulty value. Each may
                    // block on the name prompt before switching screens.
                    case 1: //novice
                        promptPlayerName();
                        GameFlow.goTo(305);
                        return;
                    case 2: //expert
                        promptPlayerName();
                        GameFlow.goTo(305);
                        return;
                    case 3: //master
                        promptPlayerName();
                        GameFlow.goTo(305);
                        return;
                    case 4: //back
                        // Back returns to the main menu, whose items still sit at their hidden
                        // offsets, so the menu slides in again. selectedOption is still 1, which
                        // the slide-in switch ignores.
                        screenState = 1;
                        menuEntering = true;
                        break;
                }
            }
            return;
        }
        // Main menu
        if (menuEntering) {        // Main menu sliding in on screen
            // The same staggered chain for the main menu. While any item is still farther than 45
            // percent of its path from its destination, the switch is skipped and update falls
            // through to its end.
            if (this.moveItemTowards(this.menuPos1, menuHiddenPos1, this.menuVisiblePos1, 60f*menuSpacing.x/100f)
                    && this.moveItemTowards(this.menuPos2, menuHiddenPos2, this.menuVisiblePos2, 60f*menuSpacing.x/100f)
                    && this.moveItemTowards(this.menuPos3, menuHiddenPos3, this.menuVisiblePos3, 60f*menuSpacing.x/100f)
                    && this.moveItemTowards(this.menuPos4, menuHiddenPos4, this.menuVisiblePos4, 60f*menuSpacing.x/100f)
                    && this.moveItemTowards(this.menuPos5, menuHiddenPos5, this.menuVisiblePos5, 60f*menuSpacing.x/100f)) {
                // This switch runs on every update after the menu has landed, which is why case 5
                // changes selectedOption or menuEntering: otherwise the confirm would be shown
                // again on the next call.
                switch (selectedOption)
                {//executed when sliding into screen finished
                    case 5:
                        // A yes pauses the music and starts the slide-out, at whose end case 5
                        // calls exit. A no clears the request and resumes the music only when
                        // sound is enabled.
                        if (Platform.confirm("Exit", "Are you sure?"))
                        {
                            if(GameFlow.musicPlayer != null)
                            {
                                GameFlow.musicPlayer.pause();
                            }
                            this.menuEntering = false;
                            return;
                        }
                        // -1 matches no case in either switch, so the landed menu stays idle until
                        // the next press.
                        selectedOption=-1;
                        if(GameFlow.musicPlayer != null && GameFlow.soundEnabled)
                        {
                            GameFlow.musicPlayer.resume();
                        }
                        break;
                }
                return;
            }
        } else if (this.moveItemTowards(this.menuPos1, this.menuVisiblePos1, menuHiddenPos1, 60f*menuSpacing.x/100f)
                && this.moveItemTowards(this.menuPos2, menuVisiblePos2, menuHiddenPos2, 60f*menuSpacing.x/100f)
                && this.moveItemTowards(this.menuPos3, menuVisiblePos3, menuHiddenPos3, 60f*menuSpacing.x/100f)
                && this.moveItemTowards(this.menuPos4, menuVisiblePos4, menuHiddenPos4, 60f*menuSpacing.x/100f)
                && this.moveItemTowards(this.menuPos5, menuVisiblePos5, menuHiddenPos5, 60f*menuSpacing.x/100f)
                && this.menuPos5.x <= menuHiddenPos5.x) {        // Main menu slid out of screen
            // Runs once the fifth item is at or past its hidden x, so the chosen action starts
            // only after the whole menu has left.
            switch (this.selectedOption)
            {//executed when sliding out of screen finished
                // Reached after Back in the secondary menu: switch to the main image set and slide
                // it in.
                case 0:
                    this.showMainMenu = true;
                    this.showMoreMenu = false;
                    this.menuEntering = true;
                    break;
                case 1:    // Play: open difficulty menu
                    this.screenState = 2;
                    movingToDifficulty = true;
                    return;
                case 2:    // HELP SCREEN
                    GameFlow.goTo(306);
                    return;
                case 3: /// ABOUT SCREEN
                    GameFlow.goTo(303);
                    return;
                // selectedOption stays 4 after this, and pointerPressed and goBack read that as
                // the secondary menu being shown.
                case 4: //show more menu
                    this.showMainMenu = false;
                    this.showMoreMenu = true;
                    this.menuEntering = true;
                    return;
                case 5:    // QUIT
                    // update keeps running after exit and lands here on each call, so the flag
                    // limits exit to one call.
                    if(!exitRequested)
                    {
                        GameMIDlet.instance.exit();
                        exitRequested = true;
                        return;
                    }
                    break;
            }
        }
    }

    @Override
    public final void paint(Graphics g)
    {
        // The background is centred on the display. The items are then drawn at their raw
        // positions, cast to int.
        GameImage.draw(g, backgroundImage, (Display.width)/2 - backgroundImage.getWidth()/2,
                Display.height/2 - backgroundImage.getHeight()/2);
        // The difficulty state takes priority over the menu flags, so main and secondary items are
        // not drawn while screenState is 2.
        if (screenState == 2)/*difficulty screen*/
        {
            GameImage.draw(g, noviceImage, (int) difficultyPos1.x, (int) difficultyPos1.y);
            GameImage.draw(g, expertImage, (int) difficultyPos2.x, (int) difficultyPos2.y);
            GameImage.draw(g, masterImage,(int) difficultyPos3.x, (int) difficultyPos3.y);
            GameImage.draw(g, difficultyBackImage, (int) difficultyPos4.x, (int) difficultyPos4.y);
        }
        else if (showMoreMenu)
        {
            //show more menu
            GameImage.draw(g, facebookImage, (int)menuPos1.x, (int)menuPos1.y);
            GameImage.draw(g, moreGamesImage, (int)menuPos2.x, (int)menuPos2.y);
            // The sound slot picks its image from GameFlow.soundEnabled on every paint, so a
            // toggle shows on the next frame without any item moving.
            if(GameFlow.soundEnabled) /* sound on */
            {
                GameImage.draw(g, soundOnImage, (int)menuPos3.x, (int)menuPos3.y);
            }
            else /* sound off */
            {
                GameImage.draw(g, soundOffImage, (int)menuPos3.x, (int)menuPos3.y);
            }
            GameImage.draw(g, feedbackImage, (int)menuPos4.x, (int)menuPos4.y);
            GameImage.draw(g, backImage, (int)menuPos5.x, (int)menuPos5.y);
        }
        else if (showMainMenu)
        {
            GameImage.draw(g, playImage, (int)menuPos1.x, (int)menuPos1.y);
            GameImage.draw(g, helpImage, (int)menuPos2.x, (int)menuPos2.y);
            GameImage.draw(g, aboutImage, (int)menuPos3.x, (int)menuPos3.y);
            GameImage.draw(g, moreImage, (int)menuPos4.x, (int)menuPos4.y);
            GameImage.draw(g, quitImage, (int)menuPos5.x, (int)menuPos5.y);
        }
    }

    @Override
    public final void keyPressed(int key)
    {
        // Toggle pause on keypress
        if (key == GameFlow.KEY_PAUSE) {
            paused = !paused;
        }
        if (key == GameFlow.KEY_FIRE)
        {
            pointerPressed(-1000, Display.cursorPosition.x,
                    Display.cursorPosition.y);
        }
    }

    @Override
    public final void keyReleased(int key)
    {
    }

    @Override
    public final void pointerPressed(int id, int x, int y)
    {
        // Areas are tested in order 1 to 5, and id is never read, so the -1000 passed from
        // keyPressed behaves like any touch. Each branch plays the click sound, except area 5 in
        // the difficulty menu, which ignores the press.
        pointerPoint = new MenuHitPoint(x, y);
        if(GameFlow.hitTest(pointerPoint, buttonAreas1))
        {
            if (GameFlow.clickSound != null)
                GameFlow.clickSound.play();
            if (screenState == 2) {    // Difficulty menu buttons
                movingToDifficulty = false;
                selectedDifficulty = 1;
            } else {    // Main menu buttons
                // In the secondary menu, the first two slots open web pages and leave the menu
                // where it is.
                if (selectedOption == 4)
                {
                    Platform.openUrl("http://www.facebook.com/examplestudio");
                    return;
                }
                // Setting menuEntering to false reverses the slide. A press during the slide-in
                // turns the items back from wherever they are.
                menuEntering = false;
                selectedOption = 1;
            }
            return;
        }
        if(GameFlow.hitTest(pointerPoint, buttonAreas2))
        {
            if (GameFlow.clickSound != null)
                GameFlow.clickSound.play();
            if (screenState == 2) {    // Difficulty menu buttons
                movingToDifficulty = false;
                selectedDifficulty = 2;
            } else {    // Main menu buttons
                if (selectedOption == 4)
                {
                    Platform.openUrl("http://www.examplestudio.example/moreapps.php");
                    return;
                }
                menuEntering = false;
                selectedOption = 2;
            }
        }
        else if(GameFlow.hitTest(pointerPoint, buttonAreas3))
        {
            if (GameFlow.clickSound != null)
                GameFlow.clickSound.play();
            if (screenState == 2) {    // Difficulty menu buttons
                selectedDifficulty = 3;
                movingToDifficulty = false;
                return;
            }
            // Any selectedOption other than 4 counts as the main menu here, including 0 and -1.
            if(selectedOption != 4)
            {   // Main menu buttons
                menuEntering = false;
                selectedOption = 3;
                return;
            }
            //more menu option sound on / off
            GameFlow.soundEnabled = !GameFlow.soundEnabled;
            // Turning sound on resumes an existing player or creates one through
            // GameFlow.initMusic. Turning it off pauses the music only if a player exists.
            if(GameFlow.soundEnabled)
            {
                if(GameFlow.musicPlayer!=null)
                    GameFlow.musicPlayer.resume();
                else GameFlow.initMusic();
            }
            else
            {
                if(GameFlow.musicPlayer!=null)
                    GameFlow.musicPlayer.pause();
            }
        }
        else if(GameFlow.hitTest(pointerPoint, buttonAreas4))
        {
            if (GameFlow.clickSound != null)
                GameFlow.clickSound.play();
            if (screenState == 2) {    // Difficulty menu buttons
                selectedDifficulty = 4;
                movingToDifficulty = false;
            } else {    // Main menu buttons
                if (selectedOption == 4)
                {
                    GameMIDlet.instance.showFeedbackForm();
                    return;
                }
                menuEntering = false;
                selectedOption = 4;
            }
        }
        else if(GameFlow.hitTest(pointerPoint, buttonAreas5))
        {
            // The difficulty menu draws only four items, so the fifth area does nothing there.
            if (screenState == 2)
            {
                return;
            }
            if (GameFlow.clickSound != null)
                GameFlow.clickSound.play();
            // In the secondary menu this slot is Back. Setting 0 makes the slide-out end by
            // showing the main menu.
            if(selectedOption == 4)
            {
                selectedOption= 0;
                menuEntering = false;
                return;
            }
            // This only records the request and leaves menuEntering unchanged. The confirmation
            // runs in update once the slide-in check passes; while the menu slides out for
            // another choice, the request is not taken.
            if (menuEntering)
                selectedOption = 5;
        }
    }

    @Override
    public final void pointerReleased(int id, int x, int y)
    {
    }
    
    /**
     * Asks for a name only while the stored name is Player in any letter case; any other name is
     * kept as it is.
     */
    private static void promptPlayerName()
    {
        if(!GameFlow.playerName.equalsIgnoreCase("Player"))
        {
            return;
        }
        // Loops until the trimmed input is non-empty. Every attempt, empty ones included, is saved
        // under userName before the length check.
        while(true)
        {
            GameFlow.playerName = GameMIDlet.instance.getUserInput("Enter Name").trim();
            Prefs.save("userName", GameFlow.playerName);
            if(GameFlow.playerName.length() > 0)
            {
                break;
            }
        }
    }

    @Override
    public final void pointerDragged(int id, int x, int y)
    {
    }

    @Override
    public final void goBack()
    {
        // Mirrors area 5 of pointerPressed without the click sound, except that in the difficulty
        // menu it picks Back (4) and slides the items out.
        if (screenState == 2) {
            selectedDifficulty = 4;
            movingToDifficulty = false;
        } else {    // Main menu buttons
            if (selectedOption == 4)
            {
                selectedOption = 0;
                menuEntering = false;
                return;
            }
            if (menuEntering)
                selectedOption = 5;
        }
    }

    @Override
    public final void pauseMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.pause();
    }

    @Override
    public final void resumeMusic()
    {
        // Music stays paused while selectedOption is 5, which holds from an exit request through a
        // confirmed exit. A declined exit sets -1, which allows resuming again.
        if (GameFlow.musicPlayer != null && selectedOption != 5)
        {
            GameFlow.musicPlayer.resume();
        }
    }

    @Override
    public final void releaseResources()
    {
        // update and paint dereference menuSpacing and the images cleared here, so this must be
        // the last call made on the screen.
        backgroundImage = null;
        playImage = null;
        helpImage = null;
        aboutImage = null;
        moreImage = null;
        quitImage = null;
        facebookImage = null;
        moreGamesImage = null;
        soundOnImage = null;
        soundOffImage = null;
        feedbackImage = null;
        backImage = null;
        menuSpacing = null;
        pointerPoint = null;
        noviceImage=expertImage=masterImage=difficultyBackImage = null;
        difficultyPos1=difficultyPos2=difficultyPos3=difficultyPos4 = null;
    }

    /**
     * moves an item from its start position toward its destination
     * @param itemCurrPos current position of item to move
     * @param itemHiddenPos start position of the move
     * @param itemVisiblePos destination of the move
     * @param speed move speed
     * @return true once the item is close to its destination, false while still far
     */
    private boolean moveItemTowards(Vector2 itemCurrPos, Vector2 itemHiddenPos, Vector2 itemVisiblePos, float speed)
    {
        // The step direction comes from the whole start-to-destination path, not from the current
        // position, so each call moves the item along that fixed line by speed.
        Vector2 moveDistance = Vector2.subtract(itemVisiblePos, itemHiddenPos);
        Vector2 movement = Vector2.scale(speed, Vector2.normalize(moveDistance));
        // Within menuSpacing.x of the destination, the item snaps onto it. With the 240-wide
        // numbers, item 1 sliding in has a path about 92.6 long; after each call it is 72.8, 53.0,
        // 33.2 and 13.4 from its destination, and then it snaps to 0.
        if (Vector2.subtract(itemVisiblePos, itemCurrPos).length() < menuSpacing.x)
        {
            itemCurrPos.x = itemVisiblePos.x;
            itemCurrPos.y = itemVisiblePos.y;
        }
        else{
            itemCurrPos.x += movement.x;
            itemCurrPos.y += movement.y;
        }
        // Both branches apply the same test: true once the item is less than 45 percent of its
        // full path from the destination. In the trace above, that first holds at 33.2, which is
        // below 41.7, so the next item in a caller's chain starts moving on that same third call.
        if(menuEntering)
        {
            if (Vector2.subtract(itemCurrPos, itemVisiblePos).length() < 45*Vector2.subtract(itemHiddenPos, itemVisiblePos).length()/100)
            {
                return true;
            }
            else return false;
        }
        else if (Vector2.subtract(itemCurrPos, itemVisiblePos).length() < 45 * Vector2.subtract(itemHiddenPos, itemVisiblePos).length() / 100) {
            return true;
        }
        else {
            return false;
        }
    }
}
