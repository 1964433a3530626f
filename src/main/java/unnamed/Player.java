package unnamed;

import javax.microedition.m3g.Transform;

/**
 * The player's car: its heading and its place in the level.
 */
final class Player
{
    /** Heading in degrees; at 0 the car faces -z. */
    float angle;
    Transform transform = new Transform();
}
