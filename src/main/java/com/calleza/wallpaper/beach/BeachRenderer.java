/*
 * Draws a live wallpaper scene: a background layer with a batch of drifting particle sprites over
 * it. initScene builds the shader, camera, drawer, background and sprite batch; resize makes the
 * scene wider than the screen and creates the particles; updateParticles moves them; drawFrame
 * first runs queued setting changes, then draws. Scrolling moves the camera across the extra
 * width. Setting changes arrive as tasks in a per-kind queue, so they take effect inside drawFrame
 * rather than when the setting changes.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;

import com.calleza.engine.SpriteSource;
import com.calleza.engine.camera.BasicCamera;
import com.calleza.engine.geometry.Rectangle;
import com.calleza.engine.gl.SceneRenderer;
import com.calleza.engine.texture.Texture;
import com.calleza.wallpaper.beach.application.App;
import com.calleza.wallpaper.beach.application.Settings;

import java.util.Map;

public class BeachRenderer extends SceneRenderer {

	private BasicCamera camera;

	private Map<String, Texture> textures;
	private Texture sprite;

	int screenWidth;
	int screenHeight;

	private ColorShaderProgram program;
	private ShaderDrawer drawer;

	private SpriteSource bufferPool;

	SpriteBatch spriteBatch;

	ParticleField particles;

	BackgroundSprite backgroundLayer;

	private float sceneWidth;
	private float sceneHeight;

	
	/**
	 * Holds at most one pending update per kind; drained at the start of each drawFrame.
	 */
	private TaskQueue taskQueue = new TaskQueue();

	/**
	 * Ranges over 0..1 after scrollBy; 0.5 puts the camera at x = 0, and 0 and 1 put it at the two
	 * ends of the extra scene width.
	 */
	private float scrollFraction;

	@Override
	public void initScene() {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		textures = App.getTextureSelector().getTextures();
		sprite = textures.get("sprite");
		bufferPool = new SpriteSource(4);
		bufferPool.init();
		program = new ColorShaderProgram();
		program.build();
		program.use();
		camera = new BasicCamera();
		drawer = new ShaderDrawer(program);
		backgroundLayer = new BackgroundSprite(bufferPool);
		int maxSpriteCount = App.getContext().getResources()
				.getInteger(R.integer.max_sprite_count);
		spriteBatch = new SpriteBatch(maxSpriteCount, sprite);
		// Starts centered until an offset or a drag arrives.
		this.scrollFraction = 0.5f;
	}

	/**
	 * Layout and particles are rebuilt only when the size really changes, but the scroll offset is
	 * reapplied on every call.
	 */
	@Override
	public synchronized void resize(int width, int height) {
		if (screenWidth != width || screenHeight != height) {
			this.screenWidth = width;
			this.screenHeight = height;
			camera.setViewport(width, height);
			updateLayout(width, height);
			rebuildLayout(width, height);
		}
		applyScrollOffset(scrollFraction);
	}

	private void updateLayout(int width, int height) {
		// Landscape gets 10% extra width and portrait 50%; e.g. 1080x1920 gives sceneWidth 1620,
		// leaving 540 pixels to scroll across. Reads screenWidth, which resize sets just before.
		float overScan = width > height? 1.1f : 1.5f;
		sceneWidth = overScan * screenWidth;
		sceneHeight = screenHeight;
		backgroundLayer.setSize((int) sceneWidth, (int) sceneHeight);
		backgroundLayer.setImagePath(Settings.getBackground());
	}

	/**
	 * Replaces the particle field with a fresh random one spanning the scene, centered on the
	 * origin; the larger screen side is the particles' size scale, e.g. 1920 for 1080x1920.
	 */
	final void rebuildLayout(int width, int height) {
		Rectangle bounds = new Rectangle(-sceneWidth / 2,
				sceneHeight / 2, sceneWidth / 2, -sceneHeight / 2);
		int renderMax = width > height ? width : height;
		particles = new ParticleField(bounds, renderMax);
		particles.createParticles(Settings.getSpriteCount());
		spriteBatch.setSprites(particles.getParticles());
	}

	@Override
	public synchronized void updateParticles(float deltaTimeInSeconds) {
		particles.moveParticles(deltaTimeInSeconds);
	}

	@Override
	public synchronized void drawFrame() {
		// Queued setting changes run first, under this renderer's lock, so they never interleave
		// with particle updates or resizes.
		taskQueue.runPending();
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		drawer.draw(camera, backgroundLayer);
		// The background is drawn without blending; blending is on only for the sprites and off
		// again before the next frame's background.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		drawer.draw(camera, spriteBatch);
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Reloads the background and sprite textures and re-uploads the batch's texture coordinates;
	 * uploadBuffers also re-reads the sprite texture id after the load.
	 */
	@Override
	public void release() {
		backgroundLayer.reload();
		sprite.load();
		backgroundLayer.reset();
		spriteBatch.uploadBuffers();
	}

	/**
	 * Moves the fraction by half the drag measured in screen widths, clamped to 0..1; e.g. width
	 * 1080 and distance 216 add 0.1, taking 0.5 to 0.6. A NaN result falls to 0 because the > 0
	 * test fails.
	 */
	public void scrollBy(float distance) {
		scrollFraction += 0.5f * (distance / screenWidth);
		if (scrollFraction > 0) {
			scrollFraction = scrollFraction < 1 ? scrollFraction : 1;
		} else {
			scrollFraction = 0;
		}
		applyScrollOffset(scrollFraction);
	}

	/**
	 * Takes the launcher's offset as is, without clamping.
	 */
	public void setScrollFraction(float fraction) {
		this.scrollFraction = fraction;
		applyScrollOffset(fraction);
	}

	/**
	 * Camera x runs linearly from half the extra width at fraction 0 to minus half at 1; e.g.
	 * sceneWidth 1620, screenWidth 1080, fraction 0.6 gives (0.5 - 0.6) * 540 = -54.
	 */
	private void applyScrollOffset(float fraction) {
		camera.setPosition((0.5f - fraction) * (sceneWidth - screenWidth), 0, 0);
	}

	/**
	 * Each queue call replaces any unrun task of the same kind, so bursts of changes collapse into
	 * one run.
	 */
	public void queueBackgroundUpdate() {
		taskQueue.setTask(TaskQueue.BACKGROUND, new BackgroundUpdateTask(this));
	}

	/**
	 * The COUNT slot rebuilds the particles from scratch.
	 */
	public void queueCountUpdate() {
		taskQueue.setTask(TaskQueue.COUNT, new SizeUpdateTask(this));
	}

	/**
	 * The SIZE slot only rescales the existing particles.
	 */
	public void queueSizeUpdate() {
		taskQueue.setTask(TaskQueue.SIZE, new LayerUpdateTask(this));
	}
}
