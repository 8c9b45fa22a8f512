/*
 * Writes one quad's corner positions and texture coordinates at a given offset.
 */
package com.calleza.wallpaper.beach;

public interface QuadProvider {
	
	public void writePositions(float[] dest, int offset);
	
	public void writeTexCoords(float[] dest, int offset);
	
}
