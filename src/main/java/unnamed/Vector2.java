/*
 * A mutable 2D value whose static helpers build new vectors and leave their arguments unchanged.
 * For (3, 4), normalize divides by the length 5, giving (0.6, 0.8); a zero vector yields NaN
 * components, since 1 / 0 is Infinity.
 */
package unnamed;

/**
 * A 2D point or direction.
 */
class Vector2
{
    float x;
    float y;

    Vector2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    Vector2(Vector2 other)
    {
        this(other.x, other.y);
    }

    static Vector2 subtract(Vector2 a, Vector2 b)
    {
        return new Vector2(a.x - b.x, a.y - b.y);
    }

    static Vector2 scale(float factor, Vector2 v)
    {
        return new Vector2(factor * v.x, factor * v.y);
    }

    /** The same direction with length 1. */
    static Vector2 normalize(Vector2 v)
    {
        return scale(1 / v.length(), v);
    }

    float length()
    {
        return (float) Math.sqrt(x * x + y * y);
    }
}
