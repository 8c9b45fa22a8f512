/*
 * Draws any Renderable with ColorShaderProgram: it copies the program's input locations once, then
 * for each ready renderable sets the matrix, tint and texture and issues one indexed triangle
 * draw.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.calleza.engine.camera.Camera;

public class ShaderDrawer {
	
	private final float[] mvpMatrix = new float[16];
	
	private final int mvpLocation;
	private final int positionLocation;
	private final int texCoordLocation;
	private final int textureLocation;
	private final int colorLocation;
	
	public ShaderDrawer(ColorShaderProgram program) {
		this.mvpLocation = program.getMvpMatrixLocation();
		this.positionLocation = program.getPositionLocation();
		this.texCoordLocation = program.getTexCoordLocation();
		this.textureLocation = program.getTextureLocation();
		this.colorLocation = program.getColorLocation();
	}
	
	public void draw(Camera camera, Renderable renderable) {
		if (renderable.isReady()) {
			// The MVP is camera times model, so the model transform applies first; mvpMatrix is
			// reused across calls.
			Matrix.multiplyMM(mvpMatrix, 0, camera.getMatrix(), 0, renderable.getModelMatrix(), 0);
			GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
			GLES20.glUniform4fv(colorLocation, 1, renderable.getColor(), 0);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderable.getTextureId());
			// The sampler reads texture unit 0, the unit bound just above.
			GLES20.glUniform1i(textureLocation, 0);
			
			GLES20.glEnableVertexAttribArray(texCoordLocation);
			GLES20.glEnableVertexAttribArray(positionLocation);
			
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderable.getTexCoordVbo());
			// Texture coordinates are 2 floats and positions 3 floats per vertex, tightly packed
			// from offset 0, matching what SpriteBatch uploads.
			GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderable.getPositionVbo());
			GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, renderable.getIndexVbo());
			// Indices are read as unsigned shorts from the bound element buffer; attributes are
			// disabled afterwards so the next draw starts clean.
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, renderable.getIndexCount(), GLES20.GL_UNSIGNED_SHORT, 0);
			GLES20.glDisableVertexAttribArray(positionLocation);
			GLES20.glDisableVertexAttribArray(texCoordLocation);
		}
	}
	
}
