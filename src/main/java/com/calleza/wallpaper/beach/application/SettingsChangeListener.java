/*
 * Mirrors preference edits into Settings' cached fields. For a known key it rereads the value,
 * with the resource default as fallback, and recomputes the matching scale for "size" or "speed".
 * It then notifies the SettingsListener objects, so they read updated fields.
 */
package com.calleza.wallpaper.beach.application;

import android.content.SharedPreferences;

class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String prefName) {
        if("background".equals(prefName)) {
            Settings.background = preferences.getString("background", Settings.defaultBackground);
        } else if("count".equals(prefName)) {
            Settings.spriteCount = preferences.getInt("count", Settings.defaultSpriteCount);
        } else if("size".equals(prefName)) {
            Settings.spriteSize = preferences.getInt("size", Settings.defaultSpriteSize);
            // Recomputed here as well, since getSpriteScale returns this cached field, not
            // spriteSize.
            Settings.spriteScale = Settings.spriteSize / 100f;
        } else if("speed".equals(prefName)) {
            Settings.spriteSpeed = preferences.getInt("speed", Settings.defaultSpriteSpeed);
            Settings.speedScale = Settings.spriteSpeed / 100f;
        } else if("fps".equals(prefName)) {
            Settings.fps = preferences.getInt("fps", Settings.defaultFpsCount);
        }
        // Runs for every key, including unmatched ones, after the field update, so listeners never
        // see stale values.
        Settings.notifyListeners(prefName);
    }
}
