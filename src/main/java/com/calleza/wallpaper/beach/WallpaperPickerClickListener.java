/*
 * Sends the user to set this wallpaper, trying three routes in turn and finishing the activity
 * either way.
 */
package com.calleza.wallpaper.beach;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WallpaperPickerClickListener implements View.OnClickListener {

	final WallpaperActivity activity;
	
	WallpaperPickerClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		try {
			// Preferred route: the live wallpaper change screen with this service preselected.
			ComponentName component = new ComponentName(
					activity, WallpaperService.class);
			Intent intent = new Intent(
					WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					component);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				// Fallback: the general live wallpaper chooser, with a toast asking the user to
				// pick this one.
				Intent intent = new Intent(
						WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				Toast.makeText(activity, R.string.toast_select_wallpaper,
						Toast.LENGTH_LONG).show();
				activity.startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				try {
					// Last route: a vendor-specific change-wallpaper action; if nothing handles
					// it, the click only finishes the activity.
					Intent intent = new Intent();
					intent
							.setAction("com.bn.nook.CHANGE_WALLPAPER");
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex2) {
					// no wallpaper picker available
				}
			}
		}
		activity.finish();
	}
}
