/*
 * Contract for textures: load() prepares the texture, and getTextureId() then returns its id.
 */
package com.calleza.engine.texture;

public interface Texture {
    void load();
    int getTextureId();
}
