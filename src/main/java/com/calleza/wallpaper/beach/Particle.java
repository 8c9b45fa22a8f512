/*
 * One drifting sprite: reset gives it a random size, position, speed and direction inside the
 * scene bounds, move advances it and wraps it back to the left edge when it leaves, and the
 * QuadProvider methods write its quad for the sprite batch.
 */
package com.calleza.wallpaper.beach;

import com.calleza.engine.geometry.Rectangle;
import com.calleza.engine.util.RandomUtils;
import com.calleza.wallpaper.beach.application.Settings;

public class Particle implements QuadProvider {

	private float x;
	private float y;

	private float size; // actual size
	private float baseSize; // size before scale, used in resize calculation

	private float speed;
	private float angle; // in radians

	private float[] texCoords = { 0, 0, 0, 1, 1, 0, 1, 1 };

	private float minSize = 0.02f;
	private float maxSize = 0.05f;

	private Rectangle bounds;
	private float scale;

	public Particle(Rectangle bounds, float scale) {
		this.bounds = bounds;
		this.scale = scale;
	}

	public void reset() {
		// Sizes are 1% to 2% of the scale; with scale 1920 that is 19.2 to 38.4, and a roll of 450
		// gives frac 0.55 and baseSize 29.76.
		minSize = scale * 0.01f;
		maxSize = scale * 0.02f;

		float frac = RandomUtils.nextInt(900) / 1000f + 0.1f;
		baseSize = minSize + (maxSize - minSize) * frac;

		size = baseSize * Settings.getSpriteScale();

		x = bounds.left + RandomUtils.nextInt((int) bounds.width);
		y = bounds.bottom + RandomUtils.nextInt((int) bounds.height);

		speed = frac + 0.1f;
		// Direction is 60 minus the roll, in degrees, so for rolls from 0 to 120 every particle
		// heads rightwards within 60 degrees of horizontal.
		angle = (float) Math.toRadians(60 - RandomUtils.nextInt(120));
	}

	public void move(float deltaTimeInSeconds) {
		float step = speed * deltaTimeInSeconds * Settings.getSpeedScale();
		x = (float) (x + step * Math.cos(angle));
		y = (float) (y + step * Math.sin(angle));
		// Left is not checked since rightward motion never exits there; respawning at left minus
		// size starts the particle just out of view.
		if (y + size < bounds.bottom || y - size > bounds.top
				|| x - size > bounds.right) {
			x = bounds.left - size;
			y = bounds.bottom + RandomUtils.nextInt((int) bounds.height);
		}
	}

	public void rescale() {
		size = baseSize * Settings.getSpriteScale();
	}

	@Override
	public void writePositions(float[] sink, int offset) {
		for (int i = 0; i < SpriteBatch.QUAD_POSITIONS.length; i++) {
			sink[offset + i] = SpriteBatch.QUAD_POSITIONS[i] * size;
		}
		// Slots 0, 3, 6, 9 are the corners' x and 1, 4, 7, 10 their y; z stays 0.
		sink[offset + 0] += x;
		sink[offset + 3] += x;
		sink[offset + 6] += x;
		sink[offset + 9] += x;
		sink[offset + 1] += y;
		sink[offset + 4] += y;
		sink[offset + 7] += y;
		sink[offset + 10] += y;
	}

	@Override
	public void writeTexCoords(float[] sink, int offset) {
		System.arraycopy(texCoords, 0, sink, offset, texCoords.length);
	}
}
