package unnamed;

/** The name MainMenu uses for a MenuHitPoint. */
final class Point extends MenuHitPoint
{
    Point(int x, int y)
    {
        super(x, y);
    }
}
