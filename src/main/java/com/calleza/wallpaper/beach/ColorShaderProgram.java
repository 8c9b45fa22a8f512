/*
 * Textured, color-tinted shader program whose sources come from raw resources; it records the
 * locations of its matrix, position, texture coordinate, sampler and color inputs for
 * ShaderDrawer.
 */
package com.calleza.wallpaper.beach;

import android.opengl.GLES20;

import com.calleza.engine.ShaderProgram;

public class ColorShaderProgram extends ShaderProgram {
	private int mvpMatrixLocation;
	private int positionLocation;
	private int texCoordLocation;
	private int textureLocation;
	private int colorLocation;
	
	@Override
	public String getVertexShader() {
		return readRawResource(R.raw.color_vs);
	}

	@Override
	public String getFragmentShader() {
		return readRawResource(R.raw.color_fs);
	}

	/**
	 * Names must match the shader sources; GL returns -1 for a name the linked program lacks.
	 * ShaderDrawer copies these values when built, so they must be fetched before then.
	 */
	@Override
	public void fetchLocations(int program) {
		mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
		textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");
		texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
		colorLocation = GLES20.glGetUniformLocation(program, "u_Color");
	}

	public int getMvpMatrixLocation() {
		return mvpMatrixLocation;
	}

	public int getPositionLocation() {
		return positionLocation;
	}

	public int getTexCoordLocation() {
		return texCoordLocation;
	}

	public int getTextureLocation() {
		return textureLocation;
	}

	public int getColorLocation() {
		return colorLocation;
	}
}
