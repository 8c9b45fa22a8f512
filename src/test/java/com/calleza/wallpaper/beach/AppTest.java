/*
 * Checks app start-up under Robolectric: Settings defaults, the texture provider picked by screen
 * size, the sprite texture type and the ad SDK set-up. Then checks that Settings reads saved
 * preferences on init and refreshes its cache and listeners when they change.
 */
package com.calleza.wallpaper.beach;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.a.an;
import com.calleza.engine.texture.bitmap.BitmapTexture;
import com.calleza.wallpaper.beach.application.App;
import com.calleza.wallpaper.beach.application.Settings;
import com.calleza.wallpaper.beach.application.SettingsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.calleza.wallpaper.beach.WallpaperEngineTest.field;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void appStartReadsSettingsChoosesTexturesAndInitialisesTheAdSdk() {
		assertEquals("textures/background_day.png", Settings.getBackground());
		assertEquals(40, Settings.getSpriteCount());
		assertEquals(1f, Settings.getSpriteScale(), 0f);
		assertEquals(30f, Settings.getSpeedScale(), 0f);
		assertEquals(30, Settings.getFps());
		// Robolectric's screen is 320 x 470.
		assertTrue(field(App.getTextureSelector(), "provider") instanceof LowResTextures);
		assertTrue(App.getTextureSelector().getTextures().get("sprite") instanceof BitmapTexture);
		assertTrue(an.a().b());
		assertTrue(an.a().c());
	}

	@Test
	@Config(qualifiers = "w600dp-h1024dp")
	public void aScreenSideOf1024TakesHighResTextures() {
		// The w600dp-h1024dp qualifier makes the longer side 1024, enough for the high-res
		// provider.
		assertTrue(field(App.getTextureSelector(), "provider") instanceof HighResTextures);
	}

	@Test
	public void savedSettingsAreReadAtStartAndChangesUpdateTheCache() {
		SharedPreferences preferences = RuntimeEnvironment.getApplication()
				.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Without the listener, the commit below leaves the cache alone, so the count stays 40
		// until init reads the file again.
		Settings.unregisterListener();
		preferences.edit().putString("background", "textures/background_night.png").putInt("count", 12)
				.putInt("size", 150).putInt("speed", 500).putInt("fps", 45).commit();
		assertEquals(40, Settings.getSpriteCount());
		Settings.init(RuntimeEnvironment.getApplication());
		assertEquals("textures/background_night.png", Settings.getBackground());
		assertEquals(12, Settings.getSpriteCount());
		// Size and speed are stored in hundredths: 150 gives 1.5 and 500 gives 5.
		assertEquals(1.5f, Settings.getSpriteScale(), 0f);
		assertEquals(5f, Settings.getSpeedScale(), 0f);
		assertEquals(45, Settings.getFps());

		// Registering again makes later commits refresh the cache and call any added listeners.
		Settings.registerListener();
		final int[] countSeen = new int[1];
		Settings.addListener(new SettingsListener() {
			public void onSettingChanged(String key) {
				// Reading the count inside the callback shows the cache is already refreshed when
				// listeners run.
				countSeen[0] = Settings.getSpriteCount();
			}
		});
		preferences.edit().putString("background", "textures/background_day.png").putInt("count", 3)
				.putInt("size", 50).putInt("speed", 200).putInt("fps", 10).commit();
		assertEquals("textures/background_day.png", Settings.getBackground());
		assertEquals(3, Settings.getSpriteCount());
		assertEquals(3, countSeen[0]);
		// 50 / 100 = 0.5 and 200 / 100 = 2.
		assertEquals(0.5f, Settings.getSpriteScale(), 0f);
		assertEquals(2f, Settings.getSpeedScale(), 0f);
		assertEquals(10, Settings.getFps());
	}
}
