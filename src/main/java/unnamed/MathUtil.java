package unnamed;

/**
 * Float maths for the camera; angles are in degrees.
 */
final class MathUtil
{
    private MathUtil()
    {
    }

    /** The value a fraction t of the way from a to b. */
    static float lerp(float a, float b, float t)
    {
        return a + (b - a) * t;
    }

    static float sin(float degrees)
    {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    static float cos(float degrees)
    {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
