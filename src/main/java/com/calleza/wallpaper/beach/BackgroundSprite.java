/*
 * Keeps a background quad's vertex data and texture and hands them out through the Renderable
 * getters. The constructor takes three buffer names, so the SpriteSource must be initialised
 * first. setSize builds and uploads the quad, reload loads the picture at imagePath, and
 * setImagePath replaces an already loaded picture at once. isReady is false until a texture
 * exists, and getTextureId needs one.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.calleza.engine.SpriteSource;
import com.calleza.engine.texture.TextureParams;
import com.calleza.engine.texture.bitmap.BitmapTexture;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * One textured quad covering the scene, centred on the origin.
 */
public class BackgroundSprite implements Renderable {

	/**
	 * Texture corners in the order of the quad's four vertices; the indices make two triangles,
	 * 0-1-2 and 2-1-3, sharing the edge from vertex 1 to vertex 2.
	 */
	private static final float[] TEX_COORDS = { 0, 0, 0, 1, 1, 0, 1, 1 };
	private static final short[] INDICES = { 0, 1, 2, 2, 1, 3 };

	private final int positionVbo;
	private final int texCoordVbo;
	private final int indexVbo;

	/**
	 * Four vertices of x, y, z; setSize writes only x and y, so z stays 0.
	 */
	private final float[] positions = new float[12];
	private final float[] modelMatrix = new float[16];
	private final float[] color = new float[] { 1, 1, 1, 1 };

	String imagePath;
	BitmapTexture texture;

	public BackgroundSprite(SpriteSource source) {
		this.positionVbo = source.nextBuffer();
		this.texCoordVbo = source.nextBuffer();
		this.indexVbo = source.nextBuffer();
		Matrix.setIdentityM(modelMatrix, 0);
	}

	public void setSize(int width, int height) {
		for (int i = 0; i < positions.length; i += 3) {
			positions[i] = SpriteBatch.QUAD_POSITIONS[i] * width;
			positions[i + 1] = SpriteBatch.QUAD_POSITIONS[i + 1] * height;
		}
		// A later resize gets no reset, so the new quad is uploaded here.
		reset();
	}

	public void setImagePath(String path) {
		// An equal path does nothing, so re-applying the same setting keeps the loaded texture.
		if (!path.equals(imagePath)) {
			imagePath = path;
			// Before the first load, reload() loads the picture; afterwards a change loads it now.
			if (texture != null) {
				GLES20.glDeleteTextures(1, new int[] { texture.getTextureId() }, 0);
				reload();
			}
		}
	}

	public void reload() {
		if (imagePath != null) {
			// The field is set only after load returns without throwing.
			BitmapTexture loaded = new BitmapTexture(imagePath, "background", 0, 0,
					new TextureParams(false, GLES20.GL_LINEAR, GLES20.GL_LINEAR));
			loaded.load();
			texture = loaded;
		}
	}

	public void reset() {
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, positionVbo);
		// Sizes are in bytes: 12 floats of 4 bytes give 48, 8 texture floats give 32, and 6 shorts
		// of 2 bytes give 12.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, positions.length * 4, FloatBuffer.wrap(positions), GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordVbo);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, TEX_COORDS.length * 4, FloatBuffer.wrap(TEX_COORDS), GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexVbo);
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, INDICES.length * 2, ShortBuffer.wrap(INDICES), GLES20.GL_STATIC_DRAW);
	}

	@Override
	public boolean isReady() {
		return texture != null;
	}

	@Override
	public float[] getModelMatrix() {
		return modelMatrix;
	}

	@Override
	public float[] getColor() {
		return color;
	}

	@Override
	public int getTextureId() {
		return texture.getTextureId();
	}

	@Override
	public int getTexCoordVbo() {
		return texCoordVbo;
	}

	@Override
	public int getPositionVbo() {
		return positionVbo;
	}

	@Override
	public int getIndexVbo() {
		return indexVbo;
	}

	@Override
	public int getIndexCount() {
		return INDICES.length;
	}
}
