/*
 * Shows each stored value on its control and writes every change straight back, so there is no
 * separate save step. The background spinner shows names from one array but stores the path at the
 * same index of another, so the two arrays must keep the same length and order. Each seek bar
 * stores its progress as an int under its key.
 */
package com.calleza.wallpaper.beach;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * Edits the preferences "settings" that Settings reads, under its keys and types.
 */
public class SettingsActivity extends Activity {

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		preferences = getSharedPreferences("settings", MODE_PRIVATE);

		final String[] paths = getResources().getStringArray(R.array.background_paths);
		Spinner background = (Spinner) findViewById(R.id.background);
		background.setAdapter(ArrayAdapter.createFromResource(this, R.array.background_names,
				android.R.layout.simple_spinner_item));
		String current = preferences.getString("background", getString(R.string.default_background));
		// A stored path missing from the array gives -1, which Math.max turns into the first
		// entry.
		background.setSelection(Math.max(0, Arrays.asList(paths).indexOf(current)));
		background.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// apply updates the in-memory values at once and writes them to disk in the
				// background.
				preferences.edit().putString("background", paths[position]).apply();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		bindSeekBar(R.id.count, "count", R.integer.default_sprite_count);
		bindSeekBar(R.id.size, "size", R.integer.default_sprite_size);
		bindSeekBar(R.id.speed, "speed", R.integer.default_sprite_speed);
		bindSeekBar(R.id.fps, "fps", R.integer.default_fps_count);
	}

	private void bindSeekBar(int id, final String key, int defaultId) {
		SeekBar bar = (SeekBar) findViewById(id);
		// The integer resource is used only while the key has never been saved.
		bar.setProgress(preferences.getInt(key, getResources().getInteger(defaultId)));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Saves on every change whether or not fromUser is set, so progress set from code
				// is stored too.
				preferences.edit().putInt(key, progress).apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
