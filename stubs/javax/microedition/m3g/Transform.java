/*
 * Stand-in for the JSR-184 (M3G) renderer, which no registry serves: only the members this game
 * calls. A Transform is a 4x4 float matrix, read and written row-major; it starts as identity.
 */
package javax.microedition.m3g;

public class Transform
{
    private final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public void get(float[] values)
    {
        System.arraycopy(matrix, 0, values, 0, 16);
    }

    public void set(float[] values)
    {
        System.arraycopy(values, 0, matrix, 0, 16);
    }
}
