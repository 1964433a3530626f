package unnamed;

/**
 * A point in screen pixels: a touch, the cursor, or a corner of a button's area.
 */
class MenuHitPoint
{
    int x;
    int y;

    MenuHitPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
