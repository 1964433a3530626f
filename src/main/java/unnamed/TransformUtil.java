package unnamed;

import javax.microedition.m3g.Transform;

/**
 * Operations on M3G transforms, read and written as row-major 4x4 matrices whose column 3 holds
 * the translation.
 */
final class TransformUtil
{
    private TransformUtil()
    {
    }

    static float[] makeVector(float x, float y, float z)
    {
        return new float[] {x, y, z};
    }

    /** Post-multiplies rotations about x, then y, then z, in degrees. */
    static void rotate(Transform t, float x, float y, float z)
    {
        postRotate(t, 1, 2, x);
        postRotate(t, 2, 0, y);
        postRotate(t, 0, 1, z);
    }

    /** Post-multiplies the rotation that turns axis a toward axis b. */
    private static void postRotate(Transform t, int a, int b, float degrees)
    {
        float[] m = new float[16];
        t.get(m);
        float c = MathUtil.cos(degrees);
        float s = MathUtil.sin(degrees);
        for (int row = 0; row < 16; row += 4)
        {
            float ma = m[row + a];
            float mb = m[row + b];
            m[row + a] = ma * c + mb * s;
            m[row + b] = mb * c - ma * s;
        }
        t.set(m);
    }

    static float getY(Transform t)
    {
        return getPosition(t)[1];
    }

    static float[] getPosition(Transform t)
    {
        float[] m = new float[16];
        t.get(m);
        return makeVector(m[3], m[7], m[11]);
    }

    static void copy(Transform from, Transform to)
    {
        float[] m = new float[16];
        from.get(m);
        to.set(m);
    }

    /** Moves the transform by (x, y, z) in world space. */
    static void translate(Transform t, float x, float y, float z)
    {
        float[] m = new float[16];
        t.get(m);
        m[3] += x;
        m[7] += y;
        m[11] += z;
        t.set(m);
    }

    /** Makes the transform identity. */
    static void reset(Transform t)
    {
        t.set(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }
}
