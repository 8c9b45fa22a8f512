/*
 * Opens a profile page: first through the app's own URI scheme, and if no activity can handle
 * that, through the web address in whatever handles it.
 */
package com.calleza.wallpaper.beach;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	FacebookClickListener(WallpaperActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://profile/100000000000001")));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.facebook.com/examplestudio")));
		}
	}

}
