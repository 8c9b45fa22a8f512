/*
 * Draws many sprites with one texture in a single indexed call. The constructor sizes arrays for a
 * maximum sprite count, uploads a fixed index buffer and creates the vertex buffers; setSprites
 * picks the providers to draw. Each isReady call rewrites and uploads every sprite's positions, so
 * motion shows each frame, while uploadBuffers uploads texture coordinates and takes the texture
 * id.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;

import com.calleza.engine.texture.Texture;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SpriteBatch implements Renderable {
	
	private Texture texture;
	private QuadProvider[] sprites;
	
	private FloatBuffer positionBuffer;
	private FloatBuffer texCoordBuffer;
	private ShortBuffer indexBuffer;
	
	private float[] positionData, texCoordData;
	private short[] indices;
	
	private int positionVbo, texCoordVbo, indexVbo;
	private int textureId;
	
	private int indexCount;
	
	private float[] modelMatrix = new float[] {
			1.0f, 0.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f
	};
	private float[] color = new float[] { 1, 1, 1, 1 };
	
	/**
	 * Unit quad centered on the origin, 3 floats per corner, in the corner order the index pattern
	 * and Particle's texture coordinates rely on.
	 */
	public static final float[] QUAD_POSITIONS = new float[] {
			-0.5f,  0.5f, 0.f, 		// top-left
			-0.5f, -0.5f, 0.f, 		// bottom-left
			0.5f,   0.5f, 0.f, 		// top-right
	   		0.5f,  -0.5f, 0.f, 		// bottom-right
	};
	
	public SpriteBatch(int maxSpriteCount, Texture texture) {
		this.texture = texture;
		this.sprites = new QuadProvider[0];
		this.positionData =  new float[maxSpriteCount * 3 * 4];
		this.texCoordData = new float[maxSpriteCount * 2 * 4];
		// Each sprite takes 4 vertices and 6 indices; indices are read as unsigned shorts, so
		// vertex numbers up to 65535, that is 16384 sprites, survive the cast.
		this.indices = new short[maxSpriteCount * 6];
		// two triangles per quad
		for (int index = 0, vertex = 0; index < indices.length; ) {
			// Quad k uses vertices 4k to 4k+3; e.g. quad 1 gives 4, 5, 6 and 6, 5, 7.
			indices[index + 0] = (short) (vertex + 0);
			indices[index + 1] = (short) (vertex + 1);
			indices[index + 2] = (short) (vertex + 2);
			
			indices[index + 3] = (short) (vertex + 2);
			indices[index + 4] = (short) (vertex + 1);
			indices[index + 5] = (short) (vertex + 3);
			
			index += 6;
			vertex += 4;
		}
		this.positionBuffer = FloatBuffer.wrap(positionData);
		this.texCoordBuffer = FloatBuffer.wrap(texCoordData);
		this.indexBuffer = ShortBuffer.wrap(indices);
		
		final int[] buffers = new int[3];
		// Needs a current GL context. Only the index buffer is filled here, since its pattern
		// never changes; its byte size is two per short.
		GLES20.glGenBuffers(3, buffers, 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[1]);
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * 2, indexBuffer, GLES20.GL_STATIC_DRAW);
		
		positionVbo = buffers[0];
		indexVbo = buffers[1];
		texCoordVbo = buffers[2];
	}
	
	/**
	 * More sprites than the maximum count would overrun the arrays; texture coordinates stay as
	 * they were until uploadBuffers runs.
	 */
	public void setSprites(QuadProvider[] sprites) {
		this.sprites = sprites;
		this.indexCount = sprites.length * 6;
	}
	
	@Override
	public boolean isReady() {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].writePositions(positionData, i * 3 * 4);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, positionVbo);
		// Byte size is 12 floats of 4 bytes per sprite, so only the used part is sent.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, sprites.length * 3 * 4 * 4, positionBuffer, GLES20.GL_STATIC_DRAW);
		return true;
	}
	
	public void uploadBuffers() {
		this.textureId = texture.getTextureId();
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].writeTexCoords(texCoordData, i * 2 * 4);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordVbo);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, sprites.length * 2 * 4 * 4, texCoordBuffer, GLES20.GL_STATIC_DRAW);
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
		return textureId;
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
		return indexCount;
	}
}
