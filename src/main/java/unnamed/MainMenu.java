/*
 * Runs the title menu: five bitmaps slide diagonally in from off-screen and back out, and taps or
 * a cursor tap pick a row. Two lists share the same five positions and hit areas: main (play,
 * help, about, more, quit) and more (facebook, more games, sound, feedback, back). menuState 2
 * switches to a four-row difficulty list with its own positions. pointerPressed mostly records a
 * choice in selectedOption or pendingAction and starts a slide-out. update animates, and once the
 * last item arrives it acts on the choice: a GameFlow.goTo screen change, a list swap, or exit.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Platform;
import com.renderedideas.platform.Prefs;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends Screen
{
	/**
	 * Off-screen starts; each row sits about 26 lower and 5 to 6 further left. Every target is 181
	 * right and 34 down from its start, so all items travel the same diagonal.
	 */
	private Vec2 startPos1 = new Vec2(-195 , -44);
	private Vec2 startPos2 = new Vec2(-200 , -18);
	private Vec2 startPos3 = new Vec2(-206, 8);
	private Vec2 startPos4 = new Vec2(-212, 33);
	private Vec2 startPos5 = new Vec2(-218, 59);

	private Vec2 targetPos1 = new Vec2(-14, -10);
	private Vec2 targetPos2 = new Vec2(-19, 16);
	private Vec2 targetPos3 = new Vec2(-25, 42);
	private Vec2 targetPos4 = new Vec2(-31, 67);
	private Vec2 targetPos5 = new Vec2(-37, 93);
	/**
	 * Live draw positions for the five rows, used by both the main and the more list; moveTowards
	 * changes them in place.
	 */
	private Vec2 menuPos1;
	private Vec2 menuPos2;
	private Vec2 menuPos3;
	private Vec2 menuPos4;
	private Vec2 menuPos5;

	private Bitmap screenImage;
	private Bitmap playImage;
	private Bitmap helpImage;
	private Bitmap aboutImage;
	private Bitmap moreImage;
	private Bitmap quitImage;
	private Bitmap facebookImage;
	private Bitmap moreGamesImage;
	private Bitmap soundOnImage;
	private Bitmap soundOffImage;
	private Bitmap feedbackImage;
	private Bitmap backImage;
	private Bitmap noviceImage;
	private Bitmap expertImage;
	private Bitmap masterImage;
	private Bitmap difficultyBackImage;
	/**
	 * Only x is used: 14% of screen width with integer division, e.g. 33 on a 240-wide screen. It
	 * is the snap radius in moveTowards and the base of the step speed, 60% of it (19.8) per
	 * update.
	 */
	private Point selectionSize;
	private Point touchPoint;

	/**
	 * The areas are fixed coordinates, not tied to menuPos, so a tap registers at the same spot
	 * even while the list is still sliding.
	 */
	private Point[] playButtonAreas;
	private Point[] moreAppsButtonAreas;
	private Point[] soundButtonAreas;
	private Point[] feedbackButtonAreas;
	private Point[] backButtonAreas;

	private Vec2 difficultyPos1;
	private Vec2 difficultyPos2;
	private Vec2 difficultyPos3;
	private Vec2 difficultyPos4;

	/**
	 * 0 means return to the main list and 1 to 3 mean a main row to act on after sliding out. 4
	 * means the more list is shown, 5 means quit, and -1 means quit was declined.
	 */
	private int selectedOption;

	/**
	 * 1 shows the main or more list, 2 the difficulty list.
	 */
	private int menuState = 1;

	private boolean paused;
	private boolean showingMoreMenu;
	private boolean showingMainMenu = true;
	/**
	 * True while the current list slides in or rests in place; false while it slides out.
	 */
	private boolean movingIn;

	/**
	 * The difficulty rows reuse the first four menu paths as separate copies, so moving
	 * difficultyPos never disturbs menuPos.
	 */
	private Vec2 initialPos1 = new Vec2(startPos1);
	private Vec2 initialPos2 = new Vec2(startPos2);
	private Vec2 initialPos3 = new Vec2(startPos3);
	private Vec2 initialPos4 = new Vec2(startPos4);

	private Vec2 slidePos1 = new Vec2(targetPos1);
	private Vec2 slidePos2 = new Vec2(targetPos2);
	private Vec2 slidePos3 = new Vec2(targetPos3);
	private Vec2 slidePos4 = new Vec2(targetPos4);

	private boolean movingToDifficulty;
	/**
	 * Static, so the last difficulty choice outlives this instance and other classes in the
	 * package can read it. 1 to 3 are the difficulty rows, 4 is back.
	 */
	static int pendingAction = -1;

	/**
	 * Set after the first exit call; without it, every later update that reached the quit case
	 * would call exit again.
	 */
	private boolean exitRequested;

	MainMenu()
	{
		screenImage = new Bitmap("images/menu/menu_screen.png");
		playImage = new Bitmap("images/menu/menu_play.png");
		helpImage = new Bitmap("images/menu/menu_help.png");
		aboutImage = new Bitmap("images/menu/menu_about.png");
		moreImage = new Bitmap("images/menu/menu_more.png");
		quitImage = new Bitmap("images/menu/menu_quit.png");
		facebookImage = new Bitmap("images/menu/menu_facebook.png");
		moreGamesImage = new Bitmap("images/menu/menu_moregames.png");
		soundOnImage = new Bitmap("images/menu/menu_soundon.png");
		soundOffImage = new Bitmap("images/menu/menu_soundoff.png");
		feedbackImage = new Bitmap("images/menu/menu_feedback.png");
		backImage = new Bitmap("images/menu/menu_back.png");

		noviceImage = new Bitmap("images/menu/difficulty_menu/menu_novice.png");
		expertImage = new Bitmap("images/menu/difficulty_menu/menu_expert.png");
		masterImage = new Bitmap("images/menu/difficulty_menu/menu_master.png");
		difficultyBackImage = new Bitmap("images/menu/difficulty_menu/menu_back.png");

		menuPos1 = new Vec2(startPos1);
		menuPos2 = new Vec2(startPos2);
		menuPos3 = new Vec2(startPos3);
		menuPos4 = new Vec2(startPos4);
		menuPos5 = new Vec2(startPos5);

		selectionSize = new Point((14 * Display.width / 100), 0);

		// The main list starts off-screen and slides in on the first updates.
		movingIn = true;
		// Each button is four corner points handed to GameFlow.hitTest. Keep the point order when
		// editing.
		playButtonAreas = new Point[4];
		moreAppsButtonAreas = new Point[4];
		soundButtonAreas = new Point[4];
		feedbackButtonAreas = new Point[4];
		backButtonAreas = new Point[4];

		playButtonAreas[0] = new Point(45, 0);
		playButtonAreas[1] = new Point(173, 24);
		playButtonAreas[2] = new Point(168, 47);
		playButtonAreas[3] = new Point(0, 16);

		moreAppsButtonAreas[0] = new Point(0, 19);
		moreAppsButtonAreas[1] = new Point(167, 51);
		moreAppsButtonAreas[2] = new Point(162, 73);
		moreAppsButtonAreas[3] = new Point(0, 42);

		soundButtonAreas[0] = new Point(0, 46);
		soundButtonAreas[1] = new Point(161, 76);
		soundButtonAreas[2] = new Point(156, 99);
		soundButtonAreas[3] = new Point(0, 69);

		feedbackButtonAreas[0] = new Point(0, 72);
		feedbackButtonAreas[1] = new Point(155, 102);
		feedbackButtonAreas[2] = new Point(150, 124);
		feedbackButtonAreas[3] = new Point(0, 96);

		backButtonAreas[0] = new Point(0, 99);
		backButtonAreas[1] = new Point(149, 128);
		backButtonAreas[2] = new Point(144, 150);
		backButtonAreas[3] = new Point(0, 123);

		selectedOption = 0;

		difficultyPos1 = new Vec2(initialPos1);
		difficultyPos2 = new Vec2(initialPos2);
		difficultyPos3 = new Vec2(initialPos3);
		difficultyPos4 = new Vec2(initialPos4);

		// Without touch, a cursor stands in for the finger. FIRE taps at the cursor position.
		if (!GameMIDlet.instance.isTouchSupported())
		{
			Display.showCursor = true;
			Display.cursorPosition.x = 20;
			Display.cursorPosition.y = 20;
		}
	}

	public final void update(float delta)
	{
		if (paused)
		{
			// After the sleep, the update still runs the animation step below.
			Platform.sleep(1000);
		}
		if (menuState == 2)
		{
			// movingToDifficulty true slides the difficulty items in toward slidePos. False slides
			// them back out to initialPos, which then fires pendingAction.
			if (movingToDifficulty)
			{
				// Each item moves only once the one before it is within 45% of its target, so the
				// items start in a cascade. The whole chain is rechecked on every update, so the
				// earlier items keep converging.
				if (moveTowards(difficultyPos1, initialPos1, slidePos1, (60.0F * selectionSize.x / 100.0F)))
				{
					if (moveTowards(difficultyPos2, initialPos2, slidePos2, (60.0F * selectionSize.x / 100.0F)))
					{
						if (moveTowards(difficultyPos3, initialPos3, slidePos3, (60.0F * selectionSize.x / 100.0F)))
						{
							if (moveTowards(difficultyPos4, initialPos4, slidePos4, (60.0F * selectionSize.x / 100.0F)))
							{
								return;
							}
						}
					}
				}
			}
			else
			{
				if (moveTowards(difficultyPos1, slidePos1, initialPos1, (60.0F * selectionSize.x / 100.0F)))
				{
					if (moveTowards(difficultyPos2, slidePos2, initialPos2, (60.0F * selectionSize.x / 100.0F)))
					{
						if (moveTowards(difficultyPos3, slidePos3, initialPos3, (60.0F * selectionSize.x / 100.0F)))
						{
							if (moveTowards(difficultyPos4, slidePos4, initialPos4, (60.0F * selectionSize.x / 100.0F)))
							{
								// moveTowards snaps exactly onto the target within
								// selectionSize.x, so this equality holds only once the last row
								// is fully home.
								if (difficultyPos4.x == initialPos4.x)
								{
									// Cases 1 to 3 all ask for a name and go to screen 305;
									// pendingAction keeps which row was chosen. Case 4 slides the
									// main list back in from startPos, where the earlier slide-out
									// left it.
									switch (pendingAction)
									{
										case 1:
										{
											promptPlayerName();

											GameFlow.goTo(305);

											return;
										}
										case 2:
										{
											promptPlayerName();

											GameFlow.goTo(305);

											return;
										}
										case 3:
										{
											promptPlayerName();
											
											GameFlow.goTo(305);

											return;
										}
										case 4:
										{
											menuState = 1;

											movingIn = true;
											break;
										}
									}
								}
							}
						}
					}
				}
			}

			return;
		}
		if (movingIn)
		{
			if (moveTowards(menuPos1, startPos1, targetPos1, (60.0F * selectionSize.x / 100.0F)))
			{
				if (moveTowards(menuPos2, startPos2, targetPos2, (60.0F * selectionSize.x / 100.0F)))
				{
					if (moveTowards(menuPos3, startPos3, targetPos3, (60.0F * selectionSize.x / 100.0F)))
					{
						if (moveTowards(menuPos4, startPos4, targetPos4, (60.0F * selectionSize.x / 100.0F)))
						{
							if (moveTowards(menuPos5, startPos5, targetPos5, (60.0F * selectionSize.x / 100.0F)))
							{
								// Once all five rows are in, only 5 acts here; the confirm dialog
								// is shown from update rather than from the tap.
								switch (selectedOption)
								{
									case 5:
									{
										// Confirming keeps selectedOption at 5 and starts the
										// slide-out, whose completion calls exit. Declining sets
										// -1, so the dialog does not reappear on the next update.
										if (Platform.confirm("Exit", "Are you sure?"))
										{
											if (GameFlow.musicPlayer != null)
											{
												GameFlow.musicPlayer.pause();
											}
											movingIn = false;

											return;
										}
										else
										{
											selectedOption = -1;
											if (GameFlow.musicPlayer != null && GameFlow.soundEnabled)
												GameFlow.musicPlayer.resume();
										}
										break;
									}
								}
							}
						}
					}
				}
			}
			return;
		}
		else
		{
			if (moveTowards(menuPos1, targetPos1, startPos1, (60.0F * selectionSize.x / 100.0F)))
			{
				if (moveTowards(menuPos2, targetPos2, startPos2, (60.0F * selectionSize.x / 100.0F)))
				{
					if (moveTowards(menuPos3, targetPos3, startPos3, (60.0F * selectionSize.x / 100.0F)))
					{
						if (moveTowards(menuPos4, targetPos4, startPos4, (60.0F * selectionSize.x / 100.0F)))
						{
							if (moveTowards(menuPos5, targetPos5, startPos5, (60.0F * selectionSize.x / 100.0F)))
							{
								// menuPos5 is snapped onto startPos5 by then, so this holds once
								// the last row is home.
								if (menuPos5.x <= startPos5.x)
								{
									// 0 and 4 swap which list is drawn and slide the same
									// positions back in. 1 opens the difficulty list and leaves
									// the menu rows off-screen. 2 and 3 change screen, and 5 exits
									// once.
									switch (selectedOption)
									{
										case 0:
										{
											showingMainMenu = true;
											showingMoreMenu = false;

											movingIn = true;

											return;
										}
										case 1:
										{
											menuState = 2;

											movingToDifficulty = true;

											return;
										}
										case 2:
										{
											GameFlow.goTo(306);

											return;
										}
										case 3:
										{
											GameFlow.goTo(303);

											return;	
										}
										case 4:
										{
											showingMainMenu = false;
											showingMoreMenu = true;

											movingIn = true;

											return;
										}
										case 5:
										{
											if (!exitRequested)
											{
												GameMIDlet.instance.exit();
												exitRequested = true;

												return;
											}

											break;
										}
									}
								}
							}
						}
					}
				}
			}

			return;
		}
	}

	public final void paint(Graphics graphics)
	{
		// The background is centred; integer halves can put it one pixel off centre for odd sizes.
		Bitmap.draw(graphics, screenImage, ((Display.width / 2) - (screenImage.getWidth() / 2)), ((Display.height / 2) - (screenImage.getHeight() / 2)));

		// Only one list is drawn, with difficulty taking priority over more and more over main.
		if (menuState == 2)
		{
			Bitmap.draw(graphics, noviceImage, (int)difficultyPos1.x, (int)difficultyPos1.y);
			Bitmap.draw(graphics, expertImage, (int)difficultyPos2.x, (int)difficultyPos2.y);
			Bitmap.draw(graphics, masterImage, (int)difficultyPos3.x, (int)difficultyPos3.y);
			Bitmap.draw(graphics, difficultyBackImage, (int)difficultyPos4.x, (int)difficultyPos4.y);

			return;	
		}
		if (showingMoreMenu)
		{
			Bitmap.draw(graphics, facebookImage, (int)menuPos1.x, (int)menuPos1.y);
			Bitmap.draw(graphics, moreGamesImage, (int)menuPos2.x, (int)menuPos2.y);
			if (GameFlow.soundEnabled)
			{
				Bitmap.draw(graphics, soundOnImage, (int)menuPos3.x, (int)menuPos3.y);	
			}
			else
			{
				Bitmap.draw(graphics, soundOffImage, (int)menuPos3.x, (int)menuPos3.y);
			}
			Bitmap.draw(graphics, feedbackImage, (int)menuPos4.x, (int)menuPos4.y);
			Bitmap.draw(graphics, backImage, (int)menuPos5.x, (int)menuPos5.y);

			return;
		}
		if (showingMainMenu)
		{
			Bitmap.draw(graphics, playImage, (int)menuPos1.x, (int)menuPos1.y);
			Bitmap.draw(graphics, helpImage, (int)menuPos2.x, (int)menuPos2.y);
			Bitmap.draw(graphics, aboutImage, (int)menuPos3.x, (int)menuPos3.y);
			Bitmap.draw(graphics, moreImage, (int)menuPos4.x, (int)menuPos4.y);
			Bitmap.draw(graphics, quitImage, (int)menuPos5.x, (int)menuPos5.y);
		}
	}

	public final void keyPressed(int key)
	{
		if (key == GameFlow.KEY_PAUSE)
		{
			paused = !paused;
		}
		// The id -1000 only marks a key-driven tap. pointerPressed ignores it.
		if (key == GameFlow.KEY_FIRE)
		{
			pointerPressed(-1000, Display.cursorPosition.x, Display.cursorPosition.y);
		}
	}

	public final void keyReleased(int key)
	{
		
	}

	public final void pointerPressed(int id, int x, int y)
	{
		touchPoint = new Point(x, y);

		// Each area is one row, and its meaning depends on state. In the difficulty list it sets
		// pendingAction and slides out. In the more list (selectedOption 4) it acts at once with
		// no slide. Otherwise the main list slides out with selectedOption set to that row.
		if (GameFlow.hitTest(touchPoint, playButtonAreas))
		{
			if (GameFlow.clickSound != null)
			{
				GameFlow.clickSound.play();
			}
			if (menuState == 2)
			{
				movingToDifficulty = false;	
				pendingAction = 1;	
				return;
			}
			if (selectedOption == 4)
			{
				Platform.openUrl("http://www.facebook.com/examplestudio");
				return;	
			}
			movingIn = false;
			selectedOption = 1;
			return;
		}
		else if (GameFlow.hitTest(touchPoint, moreAppsButtonAreas))
		{
			if (GameFlow.clickSound != null)
			{
				GameFlow.clickSound.play();
			}
			if (menuState == 2)
			{
				movingToDifficulty = false;
				pendingAction = 2;
				return;
			}
			if (selectedOption == 4)
			{
				Platform.openUrl("http://www.examplestudio.example/moreapps.php");
				return;
			}
			movingIn = false;
			selectedOption = 2;
			return;
		}
		else if (GameFlow.hitTest(touchPoint, soundButtonAreas))
		{
			if (GameFlow.clickSound != null)
			{
				GameFlow.clickSound.play();
			}
			if (menuState == 2)
			{
				pendingAction = 3;
				movingToDifficulty = false;
				return;
			}
			if (selectedOption == 4)
			{
				// The assignment flips soundEnabled and the test reads the new value. Turning
				// sound off pauses the music; turning it on resumes the player, or calls
				// GameFlow.initMusic when none exists yet.
				if (!(GameFlow.soundEnabled = !GameFlow.soundEnabled))
				{
					if (GameFlow.musicPlayer != null)
					{
						GameFlow.musicPlayer.pause();
					}
				}
				else
				{
					if (GameFlow.musicPlayer != null)
					{
						GameFlow.musicPlayer.resume();
					}
					else
					{
						GameFlow.initMusic();
					}
				}
				return;
			}
			movingIn = false;
			selectedOption = 3;
			return;
		}
		else if (GameFlow.hitTest(touchPoint, feedbackButtonAreas))
		{
			if (GameFlow.clickSound != null)
			{
				GameFlow.clickSound.play();
			}
			if (menuState == 2)
			{
				pendingAction = 4;
				movingToDifficulty = false;
				return;
			}
			if (selectedOption == 4)
			{
				GameMIDlet.instance.showFeedbackForm();
				return;	
			} 
			movingIn = false;
			selectedOption = 4;
			return;
		}
		else if (GameFlow.hitTest(touchPoint, backButtonAreas))
		{
			// The difficulty list has only four rows, its back sitting on the fourth area. So the
			// fifth area does nothing there, and no click sound plays.
			if (menuState == 2)
			{
				return;
			}
			if (GameFlow.clickSound != null)
			{
				GameFlow.clickSound.play();
			}
			if (selectedOption == 4)
			{
				selectedOption = 0;
				movingIn = false;
				return;
			}
			else
			{
				// The list stays in. update then shows the exit confirm; while the list slides out
				// for another choice, the request is not taken.
				if (movingIn)
					selectedOption = 5;
			}
		}
	}

	public final void pointerReleased(int id, int x, int y)
	{
		
	}

	public final void pointerDragged(int id, int x, int y)
	{
		
	}

	/**
	 * Follows the back-row logic: the difficulty list leaves as if back were tapped and the more
	 * list returns to main. The main list asks to quit, but only while it is sliding in or in
	 * place.
	 */
	public final void goBack()
	{
		if (menuState == 2)
		{
			pendingAction = 4;
			movingToDifficulty = false;
			return;
		}
		if (selectedOption == 4)
		{
			selectedOption = 0;
			movingIn = false;
			return;
		}
		else if (movingIn)
		{
			selectedOption = 5;
		}
	}

	public final void pauseMusic()
	{	
		if (GameFlow.musicPlayer != null)
		{
			GameFlow.musicPlayer.pause();
		}
	}

	public final void resumeMusic()
	{
		// Skipping resume while selectedOption is 5 keeps the music paused during the exit confirm
		// and after a confirmed exit.
		if (GameFlow.musicPlayer != null && selectedOption != 5)
		{
			GameFlow.musicPlayer.resume();
		}
	}

	/**
	 * Calling paint afterwards would fail on the nulled screenImage.
	 */
	public final void releaseResources()
	{
		// update would also fail afterwards, because moveTowards reads selectionSize.x.
		quitImage = null;
		moreImage = null;
		aboutImage = null;
		helpImage = null;
		playImage = null;
		screenImage = null;
		backImage = null;
		feedbackImage = null;
		soundOffImage = null;
		soundOnImage = null;
		moreGamesImage = null;
		facebookImage = null;
		selectionSize = null;
		touchPoint = null;
		difficultyBackImage = null;
		expertImage = null;
		noviceImage = null;
		difficultyPos4 = null;
		difficultyPos2 = null;
		difficultyPos1 = null;
		masterImage = null;
		difficultyPos3 = null;
	}

	// Steps position from start toward target; true once it is within 45% of the start-target distance.
	private boolean moveTowards(Vec2 position, Vec2 start, Vec2 target, float speed)
	{
		Vector2 direction;
		Vector2 step;

		// The step comes from start and target, not from position, so every call moves a fixed
		// vector of length speed. start only sets that direction and the 45% threshold.
		direction = Vec2.subtract(target, start);
		step = Vec2.scale(speed, Vec2.normalize(direction));

		// speed is 60% of selectionSize.x at every call site, so a step never jumps past the snap
		// circle. Snapping lets callers test for exact equality.
		if (Vec2.subtract(target, position).length() < selectionSize.x)
		{
			position.x = target.x;
			position.y = target.y;
		}
		else
		{
			position.x += step.x;
			position.y += step.y;
			
		}
		if (movingIn) 
		{
			// A menu path is about 184 long (181 by 34), so this reports true once the item is
			// within about 83 of its target.
			if (Vec2.subtract(position, target).length() < ((45 * Vec2.subtract(start, target).length()) / 100))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			if (Vec2.subtract(position, target).length() < ((45 * Vec2.subtract(start, target).length()) / 100))
			{
				return true;	
			}
			
			return false;
		}
	}

	private static void promptPlayerName()
	{
		// Asks only while the stored name equals "Player", ignoring case. It repeats until the
		// trimmed input is not empty, saving every attempt, empty ones included, under userName.
		if (GameFlow.playerName.equalsIgnoreCase("Player"))
		{
			do
			{
				GameFlow.playerName = GameMIDlet.instance.getUserInput("Enter Name").trim();
				Prefs.save("userName", GameFlow.playerName);
			}
			while (GameFlow.playerName.equalsIgnoreCase(""));
		}
	}
}
