/*
 * Builds the launcher and settings activities and prints their buttons and current values, then
 * starts a wallpaper engine and makes it visible. Last, it creates a widget, taps it and prints
 * the activity that tap starts. It asserts nothing, so only an exception fails it.
 */
package com.calleza.wallpaper.beach;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the host, and prints what it shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		// setup runs the activity through create, start, resume and visible, so the layout and
		// listeners are in place.
		WallpaperActivity launcher = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		System.out.println("Launcher screen:");
		for (int id : new int[] { R.id.set_wallpaper, R.id.rate_app, R.id.facebook, R.id.twitter, R.id.more_apps }) {
			System.out.println("  [" + ((Button) launcher.findViewById(id)).getText() + "]");
		}

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		System.out.println("Settings screen:");
		System.out.println("  background: " + ((Spinner) settings.findViewById(R.id.background)).getSelectedItem());
		for (int id : new int[] { R.id.count, R.id.size, R.id.speed, R.id.fps }) {
			SeekBar bar = (SeekBar) settings.findViewById(id);
			// getResourceEntryName turns each id back into its name, such as count, for the label.
			System.out.println("  " + settings.getResources().getResourceEntryName(id) + ": "
					+ bar.getProgress() + " of " + bar.getMax());
		}

		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		BeachWallpaperEngine engine = (BeachWallpaperEngine) service.onCreateEngine();
		// The engine's lifecycle is driven by hand: onCreate with its own holder, then visibility
		// on.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		// Reads package-private fields, which works because this class shares the engine's
		// package.
		System.out.println("Wallpaper engine: renderer " + engine.settings.renderer.getClass().getSimpleName()
				+ ", settings handler " + engine.settings.getClass().getSimpleName() + " registered, visible");

		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int widgetId = shadowOf(manager).createWidget(com.calleza.wallpaper.beach.widget.WidgetProvider.class, R.layout.widget);
		View widget = shadowOf(manager).getViewFor(widgetId);
		widget.performClick();
		// The widget's first child is its label; the tap must have started an activity, or this
		// line throws.
		System.out.println("Widget " + widgetId + ": " + ((TextView) ((ViewGroup) widget).getChildAt(0)).getText()
				+ ", a tap opens " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName());
		engine.onDestroy();
	}
}
