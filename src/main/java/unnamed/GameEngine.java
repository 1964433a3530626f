package unnamed;

/**
 * Level progress and the start of a level.
 */
final class GameEngine
{
    /** Levels unlocked for each difficulty (Novice, Expert, Master). */
    static int levelCountEasy = 1;
    static int levelCountMedium = 1;
    static int levelCountHard = 1;
    /** Set once the graphics question has been answered; it is asked only once. */
    static boolean graphicsChosen;

    private GameEngine()
    {
    }

    /** Sets up the start of LevelSession.selectedLevel: the player at the origin, heading 0, stopped. */
    static void prepareLevel()
    {
        GameContext.player = new Player();
        GameContext.speed = 0;
    }
}
