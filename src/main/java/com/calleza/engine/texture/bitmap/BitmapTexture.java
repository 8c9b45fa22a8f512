/*
 * Builds a 2D texture from an image asset. load() decodes the asset at path, converts its pixels
 * to RGBA and uploads them with the filter, wrap and mipmap settings from params. Because
 * loadPixels overwrites width and height with the decoded size before upload runs, the size passed
 * to glTexImage2D matches the pixel array. getTextureId returns zero until upload completes.
 */
package com.calleza.engine.texture.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calleza.engine.AppContext;
import com.calleza.engine.GlUtils;
import com.calleza.engine.texture.Texture;
import com.calleza.engine.texture.TextureParams;
import com.calleza.engine.util.ColorUtils;
import com.calleza.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import static android.opengl.GLES20.*;

public class BitmapTexture implements Texture {
    private String path;
    private String name;
    private int textureId;
    private int width;
    private int height;
    private TextureParams params;

    public BitmapTexture() {
    }

    public BitmapTexture(String path, String name, int width, int height, TextureParams params) {
        this.path = path;
        this.name = name;
        this.width = width;
        this.height = height;
        this.params = params;
    }

    @Override
    public void load() {
        int[] pixels = loadPixels();
        upload(pixels);
    }

    /**
     * Expects width*height pixels as RGBA ints. It throws if glGenTextures returns id 0, and it
     * sets textureId only after all GL calls and the error check have run.
     */
    public void upload(int[] pixels) {
        IntBuffer data = IntBuffer.wrap(pixels);
        int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);
        if (textureIds[0] == 0) {
            throw new RuntimeException("Error loading texture to GPU.");
        }
        glBindTexture(GL_TEXTURE_2D, textureIds[0]);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, params.getMinFilter());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, params.getMagFilter());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, params.getWrapS());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, params.getWrapT());
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, data);
        // Mipmaps are built from the level-0 image just uploaded, and the hint requests the
        // highest-quality generation.
        if (params.isMipmapped()) {
            glHint(GL_GENERATE_MIPMAP_HINT, GL_NICEST);
            glGenerateMipmap(GL_TEXTURE_2D);
        }
        GlUtils.checkError();
        textureId = textureIds[0];
    }

    public int[] loadPixels() {
        Bitmap bitmap = decodeBitmap(path);
        // The decoded bitmap's size replaces the expected size.
        if (width != bitmap.getWidth())
            width = bitmap.getWidth();
        if (height != bitmap.getHeight())
            height = bitmap.getHeight();
        // The bitmap is recycled once its pixels are copied, so it must not be used afterwards.
        int[] pixels = toPixels(bitmap);
        bitmap.recycle();
        // Android's getPixels returns packed ARGB ints, so they are reordered here for the GL_RGBA
        // upload.
        pixels = ColorUtils.argbToRgba(pixels);
        return pixels;
    }

    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = AppContext.get().getAssets().open(path);

            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // Turning off inScaled keeps the asset's own pixel size instead of scaling it for the
            // screen density.
            bitmapFactoryOptions.inScaled = false;
            bitmap = BitmapFactory.decodeStream(in, null, bitmapFactoryOptions);
            // A decode failure throws, as does an open failure below.
            if (bitmap == null) {
                throw new RuntimeException("Error decoding bitmap from file '" + path + "'.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Error loading bitmap from file '" + path + "'.", e);
        } finally {
            // Runs on every path, including both throws, so the asset stream is closed.
            StreamUtils.closeQuietly(in);
        }
        return bitmap;
    }

    /**
     * Returns the pixel values from the given bitmap.
     */
    protected int[] toPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals width, so rows are packed back to back and pixel (x, y) lands at index
        // y*width + x; for example, a 4x2 bitmap fills 8 entries.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
