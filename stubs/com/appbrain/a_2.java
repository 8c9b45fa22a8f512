package com.appbrain;

/**
 * Stand-in for the ad SDK's ad callback, which can't be had here. The app passes none, and
 * nothing calls into it.
 */
public interface a_2 {
}
