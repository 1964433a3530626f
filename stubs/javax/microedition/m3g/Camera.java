/*
 * Stand-in for the JSR-184 (M3G) renderer, which no registry serves: only the members this game
 * calls. Nothing is projected, so the camera keeps nothing.
 */
package javax.microedition.m3g;

public class Camera
{
    public void setPerspective(float fovy, float aspectRatio, float near, float far)
    {
    }
}
