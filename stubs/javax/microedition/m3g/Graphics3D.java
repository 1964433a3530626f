/*
 * Stand-in for the JSR-184 (M3G) renderer, which no registry serves: only the members this game
 * calls. It renders nothing but the clear, which fills the bound target with black.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D
{
    public static final int ANTIALIAS = 2;

    private static Graphics3D instance;
    private Graphics target;

    public static Graphics3D getInstance()
    {
        if (instance == null)
            instance = new Graphics3D();
        return instance;
    }

    public void bindTarget(Object target, boolean depthBufferEnabled, int hints)
    {
        this.target = (Graphics) target;
    }

    public void clear(Background background)
    {
        target.setColor(0x000000);
        target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
    }

    public void setCamera(Camera camera, Transform transform)
    {
    }

    public void releaseTarget()
    {
        target = null;
    }
}
