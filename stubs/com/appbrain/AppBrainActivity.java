package com.appbrain;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.appbrain.a.an;

/**
 * Stand-in for the ad SDK's offer screen, which can't be had here: there is no ad server, so it
 * only says that no offers can be loaded.
 */
public class AppBrainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No offers can be loaded.");
        setContentView(text);
        an.a().a(this);
    }
}
