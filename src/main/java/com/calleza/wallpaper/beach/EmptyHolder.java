/*
 * Declares a final class with no fields or methods.
 */
package com.calleza.wallpaper.beach;

public final class EmptyHolder {
}
