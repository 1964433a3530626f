/*
 * Plays level 1 on a touch phone and checks the car and the camera. Holding UP drives the car
 * along -Z and holding LEFT turns it; after each move the eye must stand 3 units behind the car,
 * above it, and look at it. Leaving with the back key and choosing the level again must skip the
 * graphics question and start the car anew on the same canvas. A second test runs the camera alone
 * over a raised car, without starting the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Game.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class LevelTest
{
    @After
    public void stop()
    {
        exit();
    }

    private static void hold(int gameAction, long millis)
    {
        // keyPressed and keyReleased take key codes, so the game action is mapped to this phone's
        // code first.
        int code = canvas.getKeyCode(gameAction);
        canvas.keyPressed(code);
        // Holding for millis gives the game loop frames in which the key counts as down.
        com.renderedideas.platform.Platform.sleep(millis);
        canvas.keyReleased(code);
    }

    private static void chooseLevelOne()
    {
        // Index 1 is level 1's block; 15 pixels in from its corner lands inside it.
        Vector2 first = ((Vector2[]) field(GameFlow.currentScreen, "blockPositions"))[1];
        tap((int) first.x + 15, (int) first.y + 15);
    }

    /** Checks that the eye stands 3 units behind the player's heading, above it, looking at it. */
    private static void assertEyeBehindAndAbove()
    {
        // Gives the camera time to catch up with the car before it is measured.
        com.renderedideas.platform.Platform.sleep(2000);
        float[] eye = TransformUtil.getPosition(CameraController.cameraTransform);
        float[] player = TransformUtil.getPosition(GameContext.player.transform);
        float angle = GameContext.player.angle;
        // Only the horizontal offset is held to the 3 unit distance; height is checked on its own
        // below.
        float dx = eye[0] - player[0];
        float dz = eye[2] - player[2];
        assertEquals(3f, (float) Math.sqrt(dx * dx + dz * dz), 0.3f);
        // Behind: the offset points against the heading (-sin a, 0, -cos a).
        assertTrue((dx * MathUtil.sin(angle) + dz * MathUtil.cos(angle)) / 3f > 0.95f);
        assertTrue(eye[1] - player[1] > 1f);
        float[] m = new float[16];
        // get fills the array row-major, so m[2], m[6] and m[10] form column 2.
        CameraController.cameraTransform.get(m);
        float[] toPlayer = {player[0] - eye[0], player[1] - eye[1], player[2] - eye[2]};
        float length = (float) Math.sqrt(toPlayer[0] * toPlayer[0] + toPlayer[1] * toPlayer[1] + toPlayer[2] * toPlayer[2]);
        // The camera looks down its local -Z (column 2 of the matrix).
        assertTrue(-(m[2] * toPlayer[0] + m[6] * toPlayer[1] + m[10] * toPlayer[2]) / length > 0.99f);
    }

    @Test
    public void theCarDrivesAlongItsHeadingWithTheCameraBehindIt()
    {
        GameEngine.graphicsChosen = false;
        start(TOUCH_PHONE);
        LevelSelectTest.openLevelSelect();
        chooseLevelOne();
        answer("Low");
        waitFor(() -> GameFlow.currentScreen instanceof LevelScreen);

        // 300 ms of UP must leave a positive speed; the further 100 ms lets the car move before
        // its position is read.
        hold(Canvas.UP, 300);
        assertTrue(GameContext.speed > 0);
        com.renderedideas.platform.Platform.sleep(100);
        float[] position = TransformUtil.getPosition(GameContext.player.transform);
        // At heading 0 the car drives along -Z: z drops below -0.1 while x stays at 0.
        assertTrue(position[2] < -0.1f);
        assertEquals(0f, position[0], 0.001f);
        assertEyeBehindAndAbove();

        hold(Canvas.LEFT, 500);
        // 500 ms of LEFT turns the heading past 20.
        assertTrue(GameContext.player.angle > 20);
        assertEyeBehindAndAbove();

        press(BACK_KEY);
        waitFor(() -> GameFlow.currentScreen instanceof LevelSelectScreen);
        // The graphics question is not asked again, and the level starts anew.
        chooseLevelOne();
        waitFor(() -> GameFlow.currentScreen instanceof LevelScreen);
        // The same canvas stays shown, and heading and z are back at 0.
        assertSame(canvas, shown());
        assertEquals(0f, GameContext.player.angle, 0f);
        assertEquals(0f, TransformUtil.getPosition(GameContext.player.transform)[2], 0f);
    }

    @Test
    public void theEyeSettles1_35AboveARaisedCar()
    {
        // No MIDlet runs here: prepareLevel sets up the player, which is then lifted 2 units.
        GameEngine.prepareLevel();
        TransformUtil.translate(GameContext.player.transform, 0, 2, 0);
        // A fixed step of 1 over 200 updates lets the eye settle fully.
        GameContext.deltaTime = 1;
        CameraController camera = new CameraController();
        for (int i = 0; i < 200; i++)
            camera.updateCamera();
        // The settled height 3.35 is the car's 2 plus 1.35 above it.
        assertEquals(3.35f, TransformUtil.getY(CameraController.cameraTransform), 0.01f);
    }
}
