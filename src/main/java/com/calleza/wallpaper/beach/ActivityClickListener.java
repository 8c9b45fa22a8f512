/*
 * Click handler that, on each tap, passes the stored WallpaperActivity to c on the object returned
 * by e_2.a().
 */
package com.calleza.wallpaper.beach;

import android.view.View;

import com.appbrain.e_2;

class ActivityClickListener implements View.OnClickListener {

    final WallpaperActivity activity;

    ActivityClickListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        e_2.a().c(activity);
    }
}
