/*
 * Drives the launcher, settings screen and widget under Robolectric and checks the intents they
 * start and the preferences they write. The click helper performs a click, idles the main looper
 * so posted work runs, and returns the next started activity. resolvable registers a placeholder
 * activity for an intent. With activity checking on, only intents registered that way can resolve.
 */
package com.calleza.wallpaper.beach;

import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.appbrain.AppBrainActivity;
import com.calleza.wallpaper.beach.application.Settings;
import com.calleza.wallpaper.beach.widget.WidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Application application;
	private WallpaperActivity launcher;

	@Before
	public void openLauncher() {
		application = RuntimeEnvironment.getApplication();
		launcher = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
	}

	@Test
	public void settingsScreenSavesEachPickUnderTheKeysSettingsReads() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SharedPreferences preferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE);
		int[] ids = { R.id.count, R.id.size, R.id.speed, R.id.fps };
		String[] keys = { "count", "size", "speed", "fps" };
		for (int i = 0; i < ids.length; i++) {
			((SeekBar) activity.findViewById(ids[i])).setProgress(11 + i);
			// Progress set from code is saved at once, with no touch needed.
			assertEquals(11 + i, preferences.getInt(keys[i], -1));
		}
		// Settings already has the new count without init, through its preference listener.
		assertEquals(11, Settings.getSpriteCount());
		assertEquals(100, ((SeekBar) activity.findViewById(R.id.count)).getMax());

		((Spinner) activity.findViewById(R.id.background)).setSelection(1);
		// The spinner reports a selection through a posted callback, so the looper is idled before
		// Settings is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 of the paths array is the night background.
		assertEquals("textures/background_night.png", Settings.getBackground());
	}

	@Test
	public void tappingTheWidgetOpensTheSettingsScreen() {
		AppWidgetManager manager = AppWidgetManager.getInstance(application);
		int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
		shadowOf(manager).getViewFor(widgetId).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(application).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setWallpaperOpensThisWallpapersPreview() {
		Intent intent = click(R.id.set_wallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra names this app's own service, so the preview opens on this wallpaper.
		assertEquals(new ComponentName(launcher, WallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// The launcher finishes after starting the preview.
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void setWallpaperFallsBackToTheChooserWithAHintElseClosesAnyway() {
		shadowOf(application).checkActivities(true);
		// With activity checking on, nothing resolves the preview intent, so no activity starts,
		// yet the launcher still finishes.
		assertNull(click(R.id.set_wallpaper));
		assertTrue(launcher.isFinishing());

		// Once the chooser resolves, the click falls back to it and shows a toast asking for the
		// wallpaper to be picked.
		resolvable(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(R.id.set_wallpaper).getAction());
		assertEquals(launcher.getString(R.string.toast_select_wallpaper), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateAppOpensTheStore() {
		// The store link is the market prefix followed by the package name.
		assertEquals("market://details?id=com.calleza.wallpaper.beach", click(R.id.rate_app).getDataString());
	}

	@Test
	public void facebookOpensTheApp() {
		assertEquals("fb://profile/100000000000001", click(R.id.facebook).getDataString());
	}

	@Test
	public void twitterOpensTheApp() {
		assertEquals("twitter://user?user_id=100000001", click(R.id.twitter).getDataString());
	}

	@Test
	public void linksFallBackToTheWeb() {
		shadowOf(application).checkActivities(true);
		String[] ids = { "rate_app", "facebook", "twitter" };
		String[] urls = { "http://play.google.com/store/apps/details?id=com.calleza.wallpaper.beach",
				"http://www.facebook.com/examplestudio", "https://twitter.com/intent/user?user_id=100000001" };
		for (int i = 0; i < ids.length; i++) {
			// Only the web link is made resolvable, so the app link fails and the web link is
			// started.
			resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[i])));
			// The ids are listed as names here, so they are looked up at run time.
			int id = launcher.getResources().getIdentifier(ids[i], "id", launcher.getPackageName());
			assertEquals(urls[i], click(id).getDataString());
		}
	}

	@Test
	public void moreAppsOpensTheOfferWall() {
		assertEquals(AppBrainActivity.class.getName(), click(R.id.more_apps).getComponent().getClassName());
	}

	private Intent click(int id) {
		launcher.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// null when the click started no activity.
		return shadowOf(launcher).getNextStartedActivity();
	}

	private void resolvable(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		// Any package and name will do; the intent only needs some match to resolve.
		info.activityInfo.packageName = "other";
		info.activityInfo.name = "Other";
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
	}
}
