/*
 * Home-screen widget whose frame, when tapped, opens SettingsActivity. Each update builds the
 * widget layout for every id given and installs it.
 */
package com.calleza.wallpaper.beach.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.calleza.wallpaper.beach.R;
import com.calleza.wallpaper.beach.SettingsActivity;

public class WidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        
        for(int index = 0; index < appWidgetIds.length; index++) {
            int appWidgetId = appWidgetIds[index];
            
            // Uses the same request code and intent for every widget, so all widgets share one
            // equivalent PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0 /* no requestCode */, new Intent(context, SettingsActivity.class),
                    0 /* no flags */);
            
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setOnClickPendingIntent(R.id.widget_frame, pendingIntent);
            
            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
