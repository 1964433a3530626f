package unnamed;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Image;

import javax.microedition.lcdui.Graphics;

/*
 * This class is used to select the request level
 */
public final class LevelSelectScreen extends Screen
{
	/** Level Select Screen BG */
    private Image levelSelectBgImage;
    /** Level Block Image */
    private Image levelBlockImage;
    /**	Level Lock Image    */
    private Image lockImage;
    /** Next Arrow Image */
    private Image nextImage;
    /** Back Arrow Image   */
    private Image backImage;
    /** Used to select and store level   */
    private int currentLevel;
    /** Width and Height of Level Block */
    private int blockWidth, blockHeight;
    /** Gap between blocks, across and down */
    private Vector2 blockGap;
    /**
     * Used to store scroll and back bar images
     */
    private Image scrollBarImage, indicatorImage;
    /**	Constant used for looping and counting number of levels	*/
    private int blockPositionCount = 1;
    private boolean isDragging;
    /**	Scroll up and down */
    private boolean scrollingUp, scrollingDown;
    /** Touch Up and Down position */
    private int touchStartX, touchDownX, touchDownY;
    /** Drag delta value */
    private int dragDelta, dragAccumulator;
    /**	Used to store number of levels the user unlocked	*/
    private int levelUnlocked;
    /**	Used to set the initial offset of the first block position on the x axis */
    private float offsetX;
    /** Used to set the initial offset of the first block position on the y axis */
    private float offsetY;
    /** Used to store the scroll bar position on the x and y axis */
    private Vector2 scrollBarPos, backLevelBtnPos;
    /** Used to set the Total length of all the blocks */
    private float scrollLength;
    /** Used to set the range of the scroll bar */
    private float scrollRange;
    private int timer;
    /** Used to store the block position count rows vertically */
    private int blockCountY;
    /** Used to store the block position count columns horizontally */
    private int blockCountX;
    /** Used to store the back to menu button */
    private Image backToMenuImage;
    private boolean isDisposed;
    private int scrollStep;
    private boolean showGraphicsDialog = false;

    
	/** Used to store the block positions */
	private Vector2[] blockPositions = new Vector2[200];
	private Vector2 scrollVelocity = new Vector2(0,0);

	
    /** Constructor */
    LevelSelectScreen()
    {
    	levelSelectBgImage = new Image("/images/level/levelselect_screen.png");
    	levelBlockImage = new Image("/images/level/levelblock.png");
    	lockImage = new Image("/images/level/lock.png");
    	nextImage = new Image("/images/level/next.png");
    	backImage = new Image("/images/level/back.png");
    	scrollBarImage = new Image("/images/level/scrollBarBG.png");
    	indicatorImage = new Image("/images/level/indicator.png");
    	backToMenuImage = new Image("/images/level/backToMenu.png");
    	
    	// Block Count along X and Y axis
    	blockCountX = 17;
    	blockCountY = 3;
    	   	
    	// Get Positions and size of the blocks
    	blockWidth = levelBlockImage.getWidth();
    	blockHeight = levelBlockImage.getHeight();
    	// blockGap is taken from blockWidth for both axes: with a 100 px
    	// block the gaps are 30 px across and 50 px down.
    	blockGap = new Vector2((30 *blockWidth) / 100, (50 *blockWidth) / 100);
    	
        offsetX = (5 * Display.width) / 100;
        offsetY = (20 * Display.height) / 100;
        // Distance the row can travel: from offsetX to the last column's left edge, less 70% of
        // the screen; used as the denominator when placing the indicator, so it must stay nonzero.
        scrollLength = ( offsetX + blockWidth  * (blockCountX - 1) + blockGap.x * (blockCountX - 1)) - (70 * Display.width) / 100;
    	scrollBarPos = new Vector2(backImage.getWidth() + 5, Display.height - (backImage.getHeight()/2) - (scrollBarImage.getHeight()/2));
        scrollRange = Display.width - (nextImage.getWidth()*2);
    	
    	/** Used to fill all the rectangles */
    	for (int i = 1; i <= blockCountX; i++)
        {
            for (int j = 1; j <= blockCountY; j++)
            {
            	float xPos =  offsetX +  blockWidth  * (i - 1) + blockGap.x * (i - 1);
                float yPos =  offsetY +  blockHeight  * (j - 1) + blockGap.y * (j - 1);
                // Slots are filled column by column from index 1, so level n lives at
                // blockPositions[n] and slot 0 stays null; blockPositionCount ends at
                // blockCountX*blockCountY+1 (52), so every loop runs 1..blockPositionCount-1.
                blockPositions[blockPositionCount] = new Vector2(xPos,yPos);
                blockPositionCount++;
            }
        }
    	
		backLevelBtnPos = new Vector2(0, 0);
		// Without touch input a cursor is shown, starting on level 1's block.
		if (!GameMIDlet.instance.isTouchSupported()){
			Display.showCursor = true;
			Display.cursorPosition.x = (int) blockPositions[1].x;
			Display.cursorPosition.y = (int) blockPositions[1].y;
		}
		
       	// Any other difficulty value leaves levelUnlocked at 0, so every block draws locked and
       	// none can be selected.
       	if(MainMenuScreen.selectedDifficulty == 1) 
			levelUnlocked = GameEngine.levelCountEasy;
		else if(MainMenuScreen.selectedDifficulty == 2)
			levelUnlocked = GameEngine.levelCountMedium;
		else if(MainMenuScreen.selectedDifficulty == 3)
			levelUnlocked = GameEngine.levelCountHard;
    }
    
	/**
     * Called once per frame to update the object
     */
	public void update(float deltaTime)
    {
		// The dialog is raised from update, not from the touch handler that set the flag, and the
		// flag is cleared first so it is shown only once.
		if (showGraphicsDialog)
		{
			showGraphicsDialog = false;
			GameEngine.graphicsChosen = true;
			if (GameMIDlet.instance.showOptionsDialog("Graphic Settings", "Select Graphic settings. (High quality might slow the game)", "Low",  "High") == 1)
			{
				Display.highQuality = true;
			}
			// Set before the state change so paint and input stop touching this screen.
			isDisposed = true;
			GameFlow.goTo(304);
    		return;
		}
		// Fling inertia: a nonzero velocity is first zeroed if it would push past either end, then
		// decays by 1 per frame toward zero, so a fractional value under 1 can flip sign and keep
		// oscillating around zero rather than stopping.
		if( scrollVelocity.x != 0) {
			if(blockPositions[1].x >=  offsetX  && scrollVelocity.x > 0)
				scrollVelocity.x = 0f;
			
			if(blockPositions[blockPositionCount-1].x <= (80 *  Display.width) / 100 && scrollVelocity.x < 0)
				scrollVelocity.x = 0f;
			
			if(scrollVelocity.x > 0)
				scrollVelocity.x -= 1;
			else if(scrollVelocity.x < 0)
				scrollVelocity.x += 1;
			
			for (int i = 1; i < blockPositionCount; i++)
		    {
				blockPositions[i].x += scrollVelocity.x;
		    }
		}

    	// Up wins over down when both flags are set, since the second test overrides the first.
    	if (scrollingDown)
        {
            scrollStep = -6;
        }
        else
        {
            scrollStep = 0;
        }
        if (scrollingUp)
        {
            scrollStep = 6;
        }
        else if (!scrollingDown)
        {
            scrollStep = 0;
        }

        // The scroll arrows stop at either end by returning early, which also skips the indicator
        // update for that frame.
        if(blockPositions[1].x >=  offsetX && scrollStep > 0) 
        {
        	scrollStep = 0;
        	return;
        }
        
        // Right end: stops once the last block's x has reached 80% of the screen width, the same
        // limit the fling uses.
        if(blockPositions[blockPositionCount-1].x <= (80 *  Display.width) / 100 && scrollStep < 0)
        {
        	scrollStep = 0;
        	return;
        }
        
        for (int i = 1; i < blockPositionCount; i++)
        {
            blockPositions[i].x += scrollStep;
        }
        
        // Maps the last column's x onto the indicator track: when the last block sits at 70% of
        // the width the indicator is at Display.width - nextImage width, and it moves left as
        // blocks scroll right; the result is then clamped between the two arrow images.
        scrollBarPos.x = Display.width - (blockPositions[blockPositionCount-1].x - (70 *  Display.width) / 100)*scrollRange/scrollLength - nextImage.getWidth();
        if (scrollBarPos.x > (Display.width - (nextImage.getWidth() + indicatorImage.getWidth())))
        {
        	scrollBarPos.x = Display.width - (nextImage.getWidth() + indicatorImage.getWidth());

        }
        if (scrollBarPos.x < nextImage.getWidth())
            scrollBarPos.x = nextImage.getWidth();
    }

    /*
     * Used to Draw level select screen elements
     */
    public void paint(Graphics graphics)
    {
    	if (isDisposed)
    		return;
    	
    	Image.draw(graphics, levelSelectBgImage, Display.width/2 - levelSelectBgImage.getWidth()/2, Display.height/2 - levelSelectBgImage.getHeight()/2);
    	 
    	for (int i = 1; i < blockPositionCount; i++)
        {
    		Image.draw(graphics, levelBlockImage, (int)blockPositions[i].x, (int)blockPositions[i].y);
    		// Block indices match level numbers, so the index is the number drawn and compared
    		// against levelUnlocked.
    		currentLevel = i;
    		
            if (currentLevel > levelUnlocked)
            {
            	Image.draw(graphics, lockImage, (int)blockPositions[i].x + blockWidth/2 - lockImage.getWidth()/2, (int)blockPositions[i].y + blockHeight/2 - lockImage.getHeight()/2);
            }
            else if (currentLevel <= levelUnlocked) 
	        {         	
				int textHeight = GameFlow.textFont.getHeight();
				int textWidth = GameFlow.textFont.getWidth(currentLevel + "");
				float xPos = blockPositions[i].x + blockWidth/2 - textWidth/2;
				float yPos = blockPositions[i].y + blockHeight/2 - textHeight/2;
				GameFlow.textFont.drawString(currentLevel + "", graphics, (int)xPos, (int)yPos);
	        }        
         }
    	Image.draw(graphics, scrollBarImage, 0,	Display.height - (backImage.getHeight()/2) - (scrollBarImage.getHeight()/2));
    	Image.draw(graphics, backImage, 0,	Display.height - backImage.getHeight());
    	Image.draw(graphics, nextImage, Display.width - backImage.getWidth(),	Display.height - backImage.getHeight());
    	Image.draw(graphics, indicatorImage, (int)scrollBarPos.x,	(int)scrollBarPos.y);
    	Image.draw(graphics, backToMenuImage, (int)backLevelBtnPos.x,	(int)backLevelBtnPos.y);
    }

    /**
     * Called for Touch Devices
     */
	 public void pointerPressed(int id, int x, int y)
	 {
	 	if (isDisposed)
	 		return;

	 	// The bottom 10% of the screen holds the arrows, so presses there do not start a drag or
	 	// tap.
	 	if (y < (90 *  Display.height) / 100)
	 	{
			touchStartX = x;
	        isDragging = false;
	        timer = 0;
        	touchDownX = x;
        	touchDownY = y;
		}
		if (x  < backImage.getWidth() * 2 && y > Display.height - backImage.getHeight())
		{
			startScrollUp();
		}
		else if (x > Display.width - nextImage.getWidth() * 2 && y > Display.height - nextImage.getHeight())
		{
			startScrollDown();
		}
		else if (x < backToMenuImage.getWidth() && y < backToMenuImage.getHeight())
		{
			openMainMenu();
		}
	}
	 
	 /**
	  * Called when Key is Pressed 
	  * @param keyCode
	  */
	public void keyPressed(int keyCode)
	{
		if (isDisposed)
			return;
		switch (keyCode)
        {
           case GameFlow.KEY_LEFT:
        	   startScrollUp();
           		return;
           case GameFlow.KEY_RIGHT:
        	   startScrollDown();
        	   return;
           case GameFlow.KEY_FIRE:
        	   // Keypad select runs the touch path first so touchDownX/Y and the back-to-menu hit
        	   // test match the cursor, then hit-tests the level blocks.
        	   pointerPressed(0, Display.cursorPosition.x, Display.cursorPosition.y);
        	   selectLevelAt(Display.cursorPosition.x, Display.cursorPosition.y);
        	   return;
           case GameFlow.KEY_SOFT_LEFT:
           		return;
           case GameFlow.KEY_SOFT_RIGHT:
        	   	return;
        }
	}

	/**
	 * Called to release the Scroll Buttons 
	 */
	public void keyReleased(final int keyCode)
    {
        // Releasing either scroll key clears both directions.
        if (keyCode == GameFlow.KEY_LEFT || keyCode == GameFlow.KEY_RIGHT)
        {
            scrollingUp = false;
            scrollingDown = false;
        }
    }

    /*
     * The back key: opens the main menu
     */
	public void goBack()
	{
		openMainMenu();
	}
	
	/**
	 * Called when Screen is paused
	 */
	public void pauseMusic()
	{
		if (GameFlow.musicPlayer != null)
			GameFlow.musicPlayer.pause();
	}

	 /**
     * Called when Screen is resumed
     */
	public void resumeMusic()
	{
		if (GameFlow.musicPlayer != null)
			GameFlow.musicPlayer.resume();
	}

	 /**
     * Used to release all the resources used in this class
     */
	public void releaseResources()
	{
		indicatorImage = null;
		scrollBarImage = null;
		levelSelectBgImage = null;
		backImage = null;
		nextImage = null;
		lockImage = null;
		levelBlockImage = null;
		blockGap = null;
		lockImage = null;
		scrollVelocity = null;
		scrollBarPos = null;
		backLevelBtnPos = null;
		backToMenuImage = null;
	}
	
	/*
	 * Called when a Main Menu Button is Pressed
	 */
    private static void openMainMenu()
    {
        if (GameFlow.clickSound != null)
        	GameFlow.clickSound.play();
    	GameFlow.goTo(302);		
    }
    
	 /*
	 * Called when a Next Button is Pressed
	 */
	private void startScrollDown()
	{
        if (GameFlow.clickSound != null)
        	GameFlow.clickSound.play();

        scrollingDown = true;
	}
	
	/*
	 * Called when a Back Button is Pressed
	 */
	private void startScrollUp()
	{
        if (GameFlow.clickSound != null)
        	GameFlow.clickSound.play();
		scrollingUp = true;
	}
	
	/*
	 * Called for Touch Devices
	 */
	public void pointerReleased(int id, int x, int y)
	{
		if (y < (90 *  Display.height) / 100)
		{
			// A release counts as a tap only if the pointer moved less than a tenth of the screen
			// in each axis from where it went down; larger moves were drags.
			if (Math.abs(x - touchDownX) < Display.width/10 && Math.abs(y - touchDownY) < Display.height/10)
        		selectLevelAt(x, y);
			dragAccumulator = 0;
		}
		// Any touch release stops arrow scrolling wherever it happens.
		scrollingUp = false;
		scrollingDown = false;
	}

	 /**
	  * Called for Touch Devices
	  * @param id
	  * @param px
	  * @param py
	  */
	public void pointerDragged(int id, int px, int py)
	{
 		if (py < ((90 *  Display.height) / 100))
		{
			// Drag speed is a percentage of the finger's travel scaled by Display.width/30: on a
			// 240 px screen, dragging 50 px gives (8*50)/100 = 4 px per frame.
			scrollVelocity.x = (((Display.width/ 30) * (px - touchStartX)) / 100);
            dragDelta = Math.abs(px - touchStartX);

            // When the drag distance stops growing the finger has reversed or paused, so the drag
            // origin is reset to the current point and velocity is measured from there.
            if (dragDelta > dragAccumulator)
            {
                dragAccumulator = dragDelta;
            }
            else
            {
                touchStartX = px;
                dragAccumulator = 0;
            }
		}
	}
	
	 /*
	 * Select a level based on Touch
	 */
	private void selectLevelAt(int x, int y)
	{
		for ( int i = 1; i < blockPositionCount ; i++)
		{
			if (x > blockPositions[i].x && x < (blockPositions[i].x + blockWidth) 
			&&  y > blockPositions[i].y && y < (blockPositions[i].y + blockHeight))
			{
				// Only unlocked levels respond; touching a locked block does nothing.
				if( i <= levelUnlocked)
	            {
	                if (GameFlow.clickSound != null)
	                	GameFlow.clickSound.play();
	                LevelSession.selectedLevel = i;
	                GameEngine.prepareLevel();
	                // The graphics-quality choice is asked once, on the first level chosen; after
	                // that the level starts straight away.
	                if(!GameEngine.graphicsChosen) {
	                	showGraphicsDialog = true;
	                }else {
	                	GameFlow.goTo(304);
	                }
	               
	            }
			}
		}
	}
}
