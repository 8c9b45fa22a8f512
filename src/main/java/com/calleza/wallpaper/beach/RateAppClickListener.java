/*
 * Opens this app's store listing by appending the package name to the market prefix; if no
 * activity handles that, it appends it to the web prefix to open the web listing instead.
 */
package com.calleza.wallpaper.beach;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calleza.common.UrlPrefixes;

class RateAppClickListener implements View.OnClickListener {

	final WallpaperActivity activity;
	
	RateAppClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(UrlPrefixes.getMarketPrefix()
							+ activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(UrlPrefixes.getWebPrefix()
							+ activity.getPackageName())));
		}
	}
}
