/*
 * Data ShaderDrawer needs to draw indexed triangles; isReady is asked first and may prepare
 * buffers.
 */
package com.calleza.wallpaper.beach;

public interface Renderable {
	
	public boolean isReady();
	
	public float[] getModelMatrix();
	
	public float[] getColor();
	
	public int getTextureId();
	
	public int getTexCoordVbo();
	
	public int getPositionVbo();
	
	public int getIndexVbo();
	
	public int getIndexCount();
}
