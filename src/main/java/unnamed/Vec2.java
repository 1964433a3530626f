package unnamed;

/** The name MainMenu uses for a Vector2. */
final class Vec2 extends Vector2
{
    Vec2(float x, float y)
    {
        super(x, y);
    }

    Vec2(Vector2 other)
    {
        super(other);
    }
}
