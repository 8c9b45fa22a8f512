/*
 * Application entry point: onCreate runs e_2.b, loads Settings and registers its preference
 * listener, calls IoManager.init, then builds the one shared TextureSelector.
 */
package com.calleza.wallpaper.beach.application;

import com.appbrain.e_2;
import com.calleza.common.BaseApplication;
import com.calleza.common.io.IoManager;
import com.calleza.wallpaper.beach.TextureSelector;

public class App extends BaseApplication {
    private static TextureSelector textureSelector;
    
    @Override
    public void onCreate() {
        super.onCreate();
        e_2.b(this);
        Settings.init(this);
        Settings.registerListener();
        
        IoManager.init();
        textureSelector = new TextureSelector();
    }
    
    /**
     * Returns null until onCreate has run, because the selector is only created there.
     */
    public static TextureSelector getTextureSelector() {
        return textureSelector;
    }
}
