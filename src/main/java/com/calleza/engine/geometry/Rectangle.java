/*
 * Computes width and height once in the constructor; changing an edge field later leaves them as
 * they were.
 */
package com.calleza.engine.geometry;

/**
 * An axis-aligned rectangle with y growing upwards, so top is above bottom and both spans are
 * positive.
 */
public class Rectangle {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float width;
    public float height;

    public Rectangle(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = right - left;
        // For top 10 and bottom -20 the height is 10 - (-20) = 30.
        this.height = top - bottom;
    }
}
