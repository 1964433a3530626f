package unnamed;

/**
 * The state of the level being played that the camera follows.
 */
final class GameContext
{
    static Player player;
    /** Units the player moves per frame along its heading; negative backwards. */
    static float speed;
    /** The last update's time step, 1 per frame at 30 frames a second. */
    static float deltaTime;

    private GameContext()
    {
    }
}
