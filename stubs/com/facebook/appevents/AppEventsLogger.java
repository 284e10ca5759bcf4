// Stand-in for Facebook's app-events service: logs the activation instead of reporting it.
package com.facebook.appevents;

import android.app.Activity;
import android.util.Log;

public class AppEventsLogger
{
    public static void activateApp(Activity activity)
    {
        Log.i("AppEventsLogger", "activateApp " + activity.getClass().getName());
    }
}
