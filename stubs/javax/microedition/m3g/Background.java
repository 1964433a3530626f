/*
 * Stand-in for the JSR-184 (M3G) renderer, which no registry serves: the type of
 * Graphics3D.clear's argument. The game clears with none (null), so it has no members.
 */
package javax.microedition.m3g;

public class Background
{
}
