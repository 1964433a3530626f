/*
 * Keeps an M3G camera trailing the player. The constructor fills the static cameraTransform from a
 * fixed offset and tilt and sets a 70-degree perspective. updateCamera is called once per frame.
 * It eases yaw and eyeHeight toward the player and places the eye behind them. It then rebuilds
 * cameraTransform as a look-at matrix aimed at the player's position and widens the field of view
 * with speed. While shaking is set, it also adds an alternating rotation that fades out over
 * shakeDuration milliseconds.
 */
package unnamed;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

public final class CameraController
{
	Camera camera = null;
	/**
	 * Static, so every CameraController shares one transform and each new instance replaces it;
	 * updateCamera overwrites all 16 entries of it on every call.
	 */
	static Transform cameraTransform;
	private float[] cameraOffset = TransformUtil.makeVector(2.35F, 1.35F, 0.0F);
	boolean shaking = false;
	int shakeDuration;
	long shakeStartTime;
	/**
	 * Flips on every shaking frame, so the sign of the shake rotation alternates from frame to
	 * frame.
	 */
	private boolean shakeDirection;
	float shakeAmount;
	
	/**
	 * Starts at 90, the value targetYaw has when the player angle and yawOffset are both 0, so
	 * that case begins with no swing.
	 */
	private float yaw = 90.0F;
    /**
     * Starts at 0 and eases toward the player's y + 1.35, so the eye rises over the first frames.
     */
    private float eyeHeight = 0.0F;
    
    int yawOffset = 0;
    
    public CameraController()
    {
		CameraController.cameraTransform = new Transform();
		this.camera = new Camera();
		
		// Shift the translation column of the matrix by the camera offset
		Transform transform = CameraController.cameraTransform;
		// Only nonzero components touch the matrix; with the offset (2.35, 1.35, 0) the x and y
		// branches run and z is skipped. Entries 3, 7 and 11 are the translation column of M3G's
		// row-major 4x4 matrix.
		if (this.cameraOffset[0] != 0.0F)
		{
			float[] matrix = new float[16];
			transform.get(matrix);
			matrix[3] += this.cameraOffset[0];
			transform.set(matrix);
		}
		if (this.cameraOffset[1] != 0.0F)
		{
			float[] matrix = new float[16];
			transform.get(matrix);
			matrix[7] += this.cameraOffset[1];
			transform.set(matrix);
		}
		if (this.cameraOffset[2] != 0.0F)
		{
			float[] matrix = new float[16];
			transform.get(matrix);
			matrix[11] += this.cameraOffset[2];
			transform.set(matrix);
		}
		TransformUtil.rotate(CameraController.cameraTransform, -15.0F, 0.0F, 0.0F);
		// The cast applies to width before the division, so the aspect ratio keeps its fraction,
		// e.g. 240 / 320 gives 0.75 rather than integer 0.
		this.camera.setPerspective(70.0F, (float) Display.width / Display.height, 0.1F, 200.0F);
	}
    
    public final void updateCamera()
    {
        float playerYaw = GameContext.player.angle + 90.0F;
        float targetYaw = playerYaw + yawOffset;
        float playerY = TransformUtil.getY(GameContext.player.transform);
        // yaw eases toward the player's angle + 90 + yawOffset, eyeHeight toward the player's y + 1.35.
        this.yaw = MathUtil.lerp(this.yaw, targetYaw, 0.1F * GameContext.deltaTime);
        // The blend factor scales with deltaTime, so a longer frame closes more of the gap in one
        // call.
        this.eyeHeight = MathUtil.lerp(this.eyeHeight, playerY + 1.35F, 0.1F * GameContext.deltaTime);
        
        TransformUtil.copy(GameContext.player.transform, CameraController.cameraTransform);
        // Places the eye 3 units from the player along yaw, then raises it from the player's y to eyeHeight.
        TransformUtil.translate(CameraController.cameraTransform, -(MathUtil.cos(this.yaw) * 3.0F), 0.0F, MathUtil.sin(this.yaw) * 3.0F);
        TransformUtil.translate(CameraController.cameraTransform, 0, this.eyeHeight - playerY, 0);
        
        Transform transform = CameraController.cameraTransform;
		// Both positions are read before the reset: eye is the point placed above, at is the
		// player's position.
		final float[] eye = TransformUtil.getPosition(CameraController.cameraTransform);
		final float[] at = TransformUtil.getPosition(GameContext.player.transform);
		TransformUtil.reset(transform);

		// Clear the z translation
		float[] matrix = new float[16];
		transform.get(matrix);
		matrix[11] = 0.0F;
		transform.set(matrix);

		float[] up = {0.0F, 1.0F, 0.0F};

		// Build a look-at matrix from eye, target and up vector
		float x_axis_x;
		float x_axis_y;
		float x_axis_z;
		float y_axis_x;
		float y_axis_y;
		float y_axis_z;
		float z_axis_x;
		float z_axis_y;
		float z_axis_z;

		float mag;

		float[] z_axis = new float[3];
		float[] z_axis_norm = new float[3];
		float[] up_norm = new float[3];
		float[] x_axis = new float[3];
		float[] y_axis = new float[3];

		// A zero up vector, or eye equal to at, would make mag 0 and fill the axes with NaN; these
		// cases throw instead.
		if ((eye == null) || (at == null))
		{
			throw new NullPointerException();
		}
		if ((eye.length != 3) || (at.length != 3) || (up.length != 3))
		{
			throw new IllegalArgumentException();
		}
		if ((up[0] == 0.0F) && (up[1] == 0.0F) && (up[2] == 0.0F))
		{
			throw new IllegalArgumentException();
		}
		if ((eye[0] == at[0]) && (eye[1] == at[1]) && (eye[2] == at[2]))
		{
			throw new IllegalArgumentException();
		}

		for (int i = 0; i < eye.length; i++)
		{
			z_axis[i] = (at[i] - eye[i]);
		}
		mag = (float) Math.sqrt(z_axis[0] * z_axis[0] + z_axis[1] * z_axis[1] + z_axis[2] * z_axis[2]);

		for (int i = 0; i < z_axis.length; i++)
		{
			z_axis_norm[i] = (z_axis[i] / mag);
		}
		mag = (float) Math.sqrt(up[0] * up[0] + up[1] * up[1] + up[2] * up[2]);

		for (int i = 0; i < up.length; i++)
		{
			up_norm[i] = (up[i] / mag);
		}
		// x_axis is forward cross up and y_axis is x_axis cross forward. If forward were parallel
		// to up, x_axis would be zero.
		x_axis[0] = (z_axis_norm[1] * up_norm[2] - z_axis_norm[2] * up_norm[1]);
		x_axis[1] = (z_axis_norm[2] * up_norm[0] - z_axis_norm[0] * up_norm[2]);
		x_axis[2] = (z_axis_norm[0] * up_norm[1] - z_axis_norm[1] * up_norm[0]);

		y_axis[0] = (x_axis[1] * z_axis_norm[2] - x_axis[2] * z_axis_norm[1]);
		y_axis[1] = (x_axis[2] * z_axis_norm[0] - x_axis[0] * z_axis_norm[2]);
		y_axis[2] = (x_axis[0] * z_axis_norm[1] - x_axis[1] * z_axis_norm[0]);
		x_axis_x = x_axis[0];
		x_axis_y = x_axis[1];
		x_axis_z = x_axis[2];

		y_axis_x = y_axis[0];
		y_axis_y = y_axis[1];
		y_axis_z = y_axis[2];
		// The stored z axis is the negated view direction, so the camera looks down its local -z,
		// as M3G cameras do.
		z_axis_x = -1.0F * z_axis_norm[0];
		z_axis_y = -1.0F * z_axis_norm[1];
		z_axis_z = -1.0F * z_axis_norm[2];

		float[] values = new float[16];

		// The axes fill the columns and eye fills the translation column, so this matrix places
		// the camera in the world, the inverse of a view matrix.
		values[0] = x_axis_x;
		values[1] = y_axis_x;
		values[2] = z_axis_x;
		values[3] = eye[0];

		values[4] = x_axis_y;
		values[5] = y_axis_y;
		values[6] = z_axis_y;
		values[7] = eye[1];

		values[8] = x_axis_z;
		values[9] = y_axis_z;
		values[10] = z_axis_z;
		values[11] = eye[2];

		values[12] = 0.0F;
		values[13] = 0.0F;
		values[14] = 0.0F;
		values[15] = 1.0F;
		transform.set(values);
		
		// The field of view grows with the speed magnitude; speed 0.5 or -0.5 gives 70 + 10 = 80.
		this.camera.setPerspective(70.0F + 20.0F * Math.abs(GameContext.speed), (float) Display.width / Display.height, 0.1F, 200.0F);
		
		if (shaking)
		{
			// The rotation amount is lerp(shakeAmount, 0, elapsed / shakeDuration). Once elapsed
			// reaches shakeDuration, shaking clears itself and no rotation is added.
			final int timeElapsed = (int) (System.currentTimeMillis() - shakeStartTime);
			if (timeElapsed < shakeDuration)
			{
				// This runs after transform.set, so the shake rotates on top of the look-at. It
				// acts on rotate's second and third angles, with the sign flipping every frame.
				if (shakeDirection)
				{
					shakeDirection = false;
					TransformUtil.rotate(CameraController.cameraTransform, 0.0F, MathUtil.lerp(shakeAmount, 0.0F, (float)timeElapsed / shakeDuration), MathUtil.lerp(shakeAmount, 0.0F, (float)timeElapsed / shakeDuration));
				}
				else
				{
					shakeDirection = true;
					TransformUtil.rotate(CameraController.cameraTransform, 0.0F, -MathUtil.lerp(shakeAmount, 0.0F, (float)timeElapsed / shakeDuration), -MathUtil.lerp(shakeAmount, 0.0F, (float)timeElapsed / shakeDuration));
				}
			}
			else
			{
				shaking = false;
			}
		}
	}
}
