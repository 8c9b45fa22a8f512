/*
 * Holds a mutable integer width and height pair; the no-argument constructor leaves both at zero,
 * and each setter changes one dimension independently.
 */
package com.calleza.engine.geometry;

public class Size {
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
