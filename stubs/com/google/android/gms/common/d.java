package com.google.android.gms.common;

/**
 * Stand-in for a Play services exception, which can't be had here.
 */
public class d extends Exception {
}
