/*
 * Shows the launcher screen and gives each of its five buttons its own click listener built with
 * this activity; ScreensTest checks what each click starts.
 */
package com.calleza.wallpaper.beach;

import android.app.Activity;
import android.os.Bundle;

public class WallpaperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		findViewById(R.id.set_wallpaper).setOnClickListener(new WallpaperPickerClickListener(this));
		findViewById(R.id.rate_app).setOnClickListener(new RateAppClickListener(this));
		findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
		findViewById(R.id.twitter).setOnClickListener(new TwitterClickListener(this));
		findViewById(R.id.more_apps).setOnClickListener(new ActivityClickListener(this));
	}
}
