/*
 * Returns two fixed prefixes: one the store app opens through its own scheme, and one any web
 * browser can open.
 */
package com.calleza.common;

/**
 * Store links; the app's package name goes after either prefix.
 */
public class UrlPrefixes {

    public static String getMarketPrefix() {
        return "market://details?id=";
    }

    public static String getWebPrefix() {
        return "http://play.google.com/store/apps/details?id=";
    }
}
