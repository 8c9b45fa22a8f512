/*
 * Keeps the wallpaper's settings in static fields. init reads defaults from resources, then loads
 * stored values from the private "settings" preferences file, falling back to those defaults, and
 * turns the size and speed percentages into scale factors. Once registerListener is called,
 * SettingsChangeListener writes changed values straight into these package-visible fields and
 * calls notifyListeners, so each SettingsListener learns which key changed. init must run first,
 * or registerListener, unregisterListener and the getters see null or zero values.
 */
package com.calleza.wallpaper.beach.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calleza.wallpaper.beach.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Settings {
    private static SharedPreferences preferences;
    /**
     * Created by init, so registerListener called before init throws NullPointerException on the
     * null preferences.
     */
    private static SettingsChangeListener listener;
    
    // xml resource inputs:
    static String defaultBackground;
    static int defaultSpriteCount;
    static int defaultSpriteSize;
    static int defaultSpriteSpeed;
    static int defaultFpsCount;

    // user preferences:
    static String background;
    static int spriteCount;
    static int spriteSize;
    static int spriteSpeed;
    static int fps;
    
    // user preference modifications:
    static float spriteScale;
    static float speedScale;
    
    
    /**
     * Called in insertion order; a listener added twice is called twice per change.
     */
    private static List<SettingsListener> listeners = new LinkedList<>();
    
    /**
     * Each key falls back to its resource default only when the preferences file has no stored
     * value for it.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        
        // get xml resources:
        Resources resources = context.getResources();
        defaultBackground = resources.getString(R.string.default_background);
        defaultSpriteCount = resources.getInteger(R.integer.default_sprite_count);
        defaultSpriteSize = resources.getInteger(R.integer.default_sprite_size);
        defaultSpriteSpeed = resources.getInteger(R.integer.default_sprite_speed);
        defaultFpsCount = resources.getInteger(R.integer.default_fps_count);
        
        // get user preferences:
        background = preferences.getString("background", defaultBackground);
        spriteCount = preferences.getInt("count", defaultSpriteCount);
        spriteSize = preferences.getInt("size", defaultSpriteSize);
        spriteSpeed = preferences.getInt("speed", defaultSpriteSpeed);
        fps = preferences.getInt("fps", defaultFpsCount);
        
        // process modifiers:
        spriteScale = spriteSize / 100f;
        speedScale = spriteSpeed / 100f;
        
        // create change listener:
        listener = new SettingsChangeListener();
    }
    
    public static void registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
    
    public static void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
    
    public static String getBackground() {
        return background;
    }
    
    public static int getSpriteCount() {
        return spriteCount;
    }
    
    public static float getSpriteScale() {
        return spriteScale;
    }
    
    public static float getSpeedScale() {
        return speedScale;
    }
    
    public static int getDefaultFpsCount() {
        return defaultFpsCount;
    }
    
    public static int getFps() {
        return fps;
    }
    
    public static void addListener(SettingsListener listener) {
        listeners.add(listener);
    }
    
    public static void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * Passes the raw preference key, such as "size", not the derived scale value.
     */
    public static void notifyListeners(String prefName) {
        Iterator<SettingsListener> i = listeners.iterator();
        while(i.hasNext()) {
            i.next().onSettingChanged(prefName);
        }
    }
}
