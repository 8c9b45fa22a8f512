/*
 * Callback given the preference key after Settings has updated.
 */
package com.calleza.wallpaper.beach.application;

public interface SettingsListener {
    public void onSettingChanged(String key);
}
