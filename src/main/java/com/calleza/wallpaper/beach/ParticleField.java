/*
 * Owns the particle array: createParticles replaces it with count freshly reset particles sharing
 * the bounds and scale, and move and rescale sweep over it.
 */
package com.calleza.wallpaper.beach;

import com.calleza.engine.geometry.Rectangle;

public class ParticleField {

	private Rectangle bounds;
	private float scale;

	private Particle[] particles;

	public ParticleField(Rectangle bounds, float scale) {
		this.bounds = bounds;
		this.scale = scale;
	}

	public void createParticles(int count) {
		Particle[] arr = new Particle[count];
		for (int i = 0; i < count; i++) {
			arr[i] = new Particle(bounds, scale);
			arr[i].reset();
		}
		// The array is swapped whole, so holders of the old one must fetch it again with
		// getParticles.
		particles = arr;
	}

	public void moveParticles(float deltaTimeInSeconds) {
		for (int i = 0; i < particles.length; i++) {
			particles[i].move(deltaTimeInSeconds);
		}
	}

	public void rescale() {
		for (int i = 0; i < particles.length; i++) {
			particles[i].rescale();
		}
	}

	public Particle[] getParticles() {
		return particles;
	}
}
