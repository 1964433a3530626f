package unnamed;

/** The name AboutScreen uses for a MenuHitPoint. */
final class DrawOffset extends MenuHitPoint
{
    DrawOffset(int x, int y)
    {
        super(x, y);
    }
}
