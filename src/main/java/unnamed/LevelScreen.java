package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * The level being played (state 304). UP and DOWN change the speed while held, LEFT and RIGHT
 * steer, and the third-person camera follows the player.
 */
final class LevelScreen extends Screen
{
    /** Speed gained or lost per frame while UP or DOWN is held. */
    private static final float ACCELERATION = 0.02f;
    /** Highest speed forward and backward, in units per frame. */
    private static final float MAX_SPEED = 0.5f;
    /** Degrees turned per frame while LEFT or RIGHT is held. */
    private static final float TURN_SPEED = 3f;

    private CameraController cameraController = new CameraController();
    private boolean accelerating;
    private boolean braking;
    private boolean steeringLeft;
    private boolean steeringRight;

    public void update(float deltaTime)
    {
        GameContext.deltaTime = deltaTime;
        Player player = GameContext.player;
        if (accelerating)
            GameContext.speed = Math.min(MAX_SPEED, GameContext.speed + ACCELERATION * deltaTime);
        if (braking)
            GameContext.speed = Math.max(-MAX_SPEED, GameContext.speed - ACCELERATION * deltaTime);
        if (steeringLeft)
            player.angle += TURN_SPEED * deltaTime;
        if (steeringRight)
            player.angle -= TURN_SPEED * deltaTime;
        // Forward is (-sin a, 0, -cos a), so the camera's yaw (the angle + 90) puts the eye behind.
        float distance = GameContext.speed * deltaTime;
        TransformUtil.translate(player.transform, -MathUtil.sin(player.angle) * distance, 0,
                -MathUtil.cos(player.angle) * distance);
        cameraController.updateCamera();
    }

    public void paint(Graphics g)
    {
        Graphics3D g3d = Graphics3D.getInstance();
        g3d.bindTarget(g, true, Display.highQuality ? Graphics3D.ANTIALIAS : 0);
        g3d.clear(null);
        g3d.setCamera(cameraController.camera, CameraController.cameraTransform);
        g3d.releaseTarget();
    }

    public void keyPressed(int key)
    {
        setHeld(key, true);
    }

    public void keyReleased(int key)
    {
        setHeld(key, false);
    }

    private void setHeld(int key, boolean held)
    {
        switch (key)
        {
            case GameFlow.KEY_UP:
                accelerating = held;
                break;
            case GameFlow.KEY_DOWN:
                braking = held;
                break;
            case GameFlow.KEY_LEFT:
                steeringLeft = held;
                break;
            case GameFlow.KEY_RIGHT:
                steeringRight = held;
                break;
        }
    }

    public void pointerPressed(int id, int x, int y)
    {
    }

    public void pointerReleased(int id, int x, int y)
    {
    }

    public void pointerDragged(int id, int x, int y)
    {
    }

    /** Back to the level select. */
    public void goBack()
    {
        if (GameFlow.clickSound != null)
            GameFlow.clickSound.play();
        GameFlow.goTo(305);
    }

    public void pauseMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.pause();
    }

    public void resumeMusic()
    {
        if (GameFlow.musicPlayer != null)
            GameFlow.musicPlayer.resume();
    }

    public void releaseResources()
    {
        cameraController = null;
    }
}
