/*
 * Runs the beach wallpaper engine under Robolectric and checks it end to end: the renderer's
 * scene, launcher offsets, touch drags and preview mode panning the camera, resizes, and saved
 * preferences reaching the running renderer. Each test starts from an engine built by the service
 * with a scene sized for a 1080 x 1920 surface, and @After destroys it. Camera positions are read
 * back in pixels from the camera matrix. Across the 540 px pan, a scroll fraction f gives x = 270
 * - 540 f. Work handed to the GL thread is awaited by polling, while renderer calls made here run
 * on the test thread.
 */
package com.calleza.wallpaper.beach;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.calleza.engine.camera.BasicCamera;
import com.calleza.wallpaper.beach.application.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {

	/**
	 * Expected first pixel of the night background texture, compared with loadPixels()[0].
	 */
	static final int NIGHT_RGBA = 0xFF5A1E14;

	private BeachWallpaperEngine engine;
	private BeachRenderer renderer;
	private SharedPreferences preferences;

	@Before
	public void startEngine() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		engine = (BeachWallpaperEngine) service.onCreateEngine();
		// No wallpaper host attaches the engine here, so its onCreate is called by hand with its
		// own surface holder.
		engine.onCreate(engine.getSurfaceHolder());
		renderer = engine.settings.renderer;
		// What the GL thread does for a new 1080 x 1920 surface; it never gets one here.
		renderer.initScene();
		renderer.resize(1080, 1920);
		renderer.release();
		// The tests write to this same file, and their assertions rely on the engine reading its
		// settings from it.
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@After
	public void destroyEngine() {
		// Runs after every test, so in the first test onDestroy is called a second time and must
		// tolerate that.
		engine.onDestroy();
	}

	@Test
	public void wallpaperBuildsTheSceneDrawsAndUnregistersOnDestroy() {
		// A fresh engine has one particle per configured sprite and six indices per sprite in the
		// batch.
		assertEquals(Settings.getSpriteCount(), renderer.particles.getParticles().length);
		assertEquals(Settings.getSpriteCount() * 6, renderer.spriteBatch.getIndexCount());
		assertTrue(renderer.backgroundLayer.isReady());
		assertEquals("textures/background_day.png", renderer.backgroundLayer.imagePath);
		engine.onVisibilityChanged(true);
		renderer.updateParticles(0.1f);
		renderer.drawFrame();
		engine.onVisibilityChanged(false);

		engine.onDestroy();
		ParticleField particles = renderer.particles;
		// While registered, a count change would rebuild the particles on the next frame; after
		// onDestroy the same particles must remain.
		preferences.edit().putInt("count", 5).commit();
		renderer.drawFrame();
		assertSame(particles, renderer.particles);
	}

	@Test
	public void launcherOffsetsPanTheCamera() throws Exception {
		setPreview(false);
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		assertTrue(engine.hasScrolled);
		// xOffset 0 is scroll fraction 0, the left end of the pan: 270 - 540 * 0 = 270.
		awaitCameraX(270f);
	}

	@Test
	public void touchDragScrollsWhileTheLauncherSendsNoSteps() {
		// Android sends an engine touch events only when it asks for them.
		assertEquals(0, (int) field(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		drag(108);
		// 0.5 + 0.5 * 108 / 1080 = 0.55 of the 540 px pan.
		awaitCameraX(-27f);
	}

	@Test
	public void previewIgnoresOffsetsButAlwaysTakesTouch() throws Exception {
		setPreview(true);
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		assertFalse(engine.hasScrolled);
		// Set by hand because preview ignored the offsets. The drag of -108 px then gives fraction
		// 0.45, so 270 - 540 * 0.45 = 27.
		engine.hasScrolled = true;
		drag(-108);
		awaitCameraX(27f);
	}

	@Test
	public void scrollFractionsSetTheCameraAndScrollByClamps() {
		renderer.setScrollFraction(0f);
		assertEquals(270f, cameraX(), 0.01f);
		renderer.setScrollFraction(0.5f);
		assertEquals(0f, cameraX(), 0.01f);
		// A positive scrollBy moves the camera toward negative x and clamps at the ends of the
		// pan, -270 and 270.
		renderer.scrollBy(5000f);
		assertEquals(-270f, cameraX(), 0.01f);
		renderer.scrollBy(-99999f);
		assertEquals(270f, cameraX(), 0.01f);
	}

	@Test
	public void resizeRebuildsOnlyOnARealSizeChange() {
		ParticleField particles = renderer.particles;
		Object background = renderer.backgroundLayer.texture;
		// Fraction 1 puts the camera at -270, which must survive a resize to the same size.
		renderer.setScrollFraction(1f);
		renderer.resize(1080, 1920);
		assertSame(particles, renderer.particles);
		assertEquals(-270f, cameraX(), 0.01f);
		// Swapping width and height is a real size change, so the particles are rebuilt.
		renderer.resize(1920, 1080);
		assertNotSame(particles, renderer.particles);
		// The picture is the same, so it isn't loaded again.
		assertSame(background, renderer.backgroundLayer.texture);
	}

	@Test
	public void savedBackgroundReachesTheRunningWallpaper() {
		preferences.edit().putString("background", "textures/background_night.png").commit();
		// The saved value is applied on the next frame, not at commit.
		renderer.drawFrame();
		assertEquals("textures/background_night.png", renderer.backgroundLayer.imagePath);
		assertEquals(NIGHT_RGBA, renderer.backgroundLayer.texture.loadPixels()[0]);
	}

	@Test
	public void savedCountAndSizeApplyOnTheNextFrame() {
		preferences.edit().putInt("count", 7).putInt("size", 200).commit();
		// Not applied yet: still the 40 particles the engine started with.
		assertEquals(40, renderer.particles.getParticles().length);
		renderer.drawFrame();
		assertEquals(7, renderer.particles.getParticles().length);
		// 7 sprites * 6 indices = 42.
		assertEquals(42, renderer.spriteBatch.getIndexCount());
		Particle particle = renderer.particles.getParticles()[0];
		float before = width(particle);
		preferences.edit().putInt("size", 50).commit();
		renderer.drawFrame();
		// Going from size 200 to 50 is a quarter, and the particle taken before the change is
		// rescaled in place.
		assertEquals(before / 4, width(particle), 0.001f);
	}

	@Test
	public void savedFpsCapsTheFrameRateAndZeroTakesTheDefault() {
		Object controller = field(engine, "glController");
		// Default cap of 30 fps: 1e9 / 30 = 33,333,333 ns per frame.
		assertEquals(1000000000L / 30, field(controller, "frameNanos"));
		preferences.edit().putInt("fps", 60).commit();
		// Unlike count and size, fps takes effect at commit, with no frame drawn in between.
		assertEquals(1000000000L / 60, field(controller, "frameNanos"));
		preferences.edit().putInt("fps", 0).commit();
		// A value of 0 falls back to the 30 fps default.
		assertEquals(1000000000L / 30, field(controller, "frameNanos"));
	}

	@Test
	public void taskQueueRunsOnlyTheNewestTaskOfEachKindOnce() {
		TaskQueue queue = new TaskQueue();
		final int[] runs = new int[2];
		queue.setTask(TaskQueue.SIZE, new Runnable() {
			public void run() {
				runs[0]++;
			}
		});
		queue.setTask(TaskQueue.SIZE, new Runnable() {
			public void run() {
				runs[1]++;
			}
		});
		// The second SIZE task replaced the first, and the second runPending finds nothing left,
		// so runs ends as {0, 1}.
		queue.runPending();
		queue.runPending();
		assertArrayEquals(new int[] { 0, 1 }, runs);
	}

	static float width(Particle particle) {
		float[] positions = new float[12];
		particle.writePositions(positions, 0);
		// Difference between two of the written coordinates; the test relies only on it scaling
		// with particle size.
		return positions[6] - positions[0];
	}

	static Object field(Object target, String name) {
		return ReflectionHelpers.getField(target, name);
	}

	private float cameraX() {
		BasicCamera camera = (BasicCamera) field(renderer, "camera");
		// Element 12 of the camera matrix times half the screen width turns the camera translation
		// into pixels, the unit the expectations use.
		return camera.getMatrix()[12] * renderer.screenWidth / 2;
	}

	private void awaitCameraX(float expected) {
		// Scroll and offset tasks run on the GL thread.
		for (int i = 0; i < 300 && Math.abs(cameraX() - expected) > 0.01f; i++) {
			SystemClock.sleep(10);
		}
		// After at most 300 polls of 10 ms, about 3 s, this fails with the last position seen.
		assertEquals(expected, cameraX(), 0.01f);
	}

	private void drag(float distance) {
		// The finger goes down at (500, 500) and moves to 500 - distance 20 ms later, so a
		// positive distance drags left.
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 500 - distance, 500, 0));
	}

	/** Android attaches an engine to a wallpaper or a preview; here nothing does. */
	private void setPreview(boolean preview) throws Exception {
		Field wrapperField = android.service.wallpaper.WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
		Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		// allocateInstance builds the engine wrapper without running its constructor, so only
		// mIsPreview is set on it; Engine.isPreview() reads that flag.
		Object wrapper = ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(wrapperField.getType());
		ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
	}
}
