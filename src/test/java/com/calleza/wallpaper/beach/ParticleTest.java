/*
 * Builds a BeachRenderer scene without any drawing surface and checks particle drift and size
 * against the speed and size preferences. Each particle is measured by the positions it writes.
 */
package com.calleza.wallpaper.beach;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calleza.wallpaper.beach.WallpaperEngineTest.width;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {

	private BeachRenderer renderer;
	private SharedPreferences preferences;

	@Before
	public void buildScene() {
		renderer = new BeachRenderer();
		renderer.initScene();
		// A 1620 x 1920 scene from -810 to 810; the larger side, 1920, scales the particles.
		renderer.resize(1080, 1920);
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@Test
	public void particlesDriftBySpeedTimesSettingAndRespawnAtTheLeftEdge() {
		Particle[] particles = renderer.particles.getParticles();
		float[] before = centres(particles);
		renderer.updateParticles(0.5f);
		float[] after = centres(particles);
		for (int i = 0; i < particles.length; i++) {
			// 0.2 to 1.1 px/s, heading within 60 degrees of the x axis, times 3000 / 100.
			float dx = after[i] - before[i];
			// Over 0.5 s the least drift is 0.2 * cos 60° * 0.5 * 30 = 1.5 and the most is 1.1 *
			// 0.5 * 30 = 16.5.
			assertTrue("dx " + dx, dx >= 1.5f && dx <= 16.5f);
		}

		// A 1000 s step carries every particle far enough to respawn.
		renderer.updateParticles(1000f);
		after = centres(particles);
		for (int i = 0; i < particles.length; i++) {
			// Each respawned particle's centre sits one particle width left of the scene's left
			// edge at -810.
			assertEquals(-810f - width(particles[i]), after[i], 0.01f);
		}

		// Speed 0 makes the scale 0, and the renderer reads it on the next update, so a 10 s step
		// moves nothing.
		preferences.edit().putInt("speed", 0).commit();
		renderer.updateParticles(10f);
		assertArrayEquals(after, centres(particles), 0f);
	}

	@Test
	public void particleSizeFollowsScreenSizeTimesSizeSetting() {
		Particle particle = renderer.particles.getParticles()[0];
		float size = width(particle);
		// 1920 times 0.01 to 0.02 gives 19.2 to 38.4 at the default size scale of 1.
		assertTrue("size " + size, size >= 19.2f && size <= 38.4f);
		preferences.edit().putInt("size", 250).commit();
		particle.rescale();
		// Size 250 is a scale of 2.5, which rescale applies.
		assertEquals(2.5f * size, width(particle), 0.001f);
	}

	private static float[] centres(Particle[] particles) {
		float[] centres = new float[particles.length];
		float[] positions = new float[12];
		for (int i = 0; i < particles.length; i++) {
			particles[i].writePositions(positions, 0);
			// Averages the x of the first and third vertex, floats 0 and 6 of the 12 written.
			centres[i] = (positions[0] + positions[6]) / 2;
		}
		return centres;
	}
}
