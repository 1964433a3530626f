package unnamed;

/** The level being played. */
final class LevelSession
{
    /** The level chosen in the level select, from 1. */
    static int selectedLevel;

    private LevelSession()
    {
    }
}
