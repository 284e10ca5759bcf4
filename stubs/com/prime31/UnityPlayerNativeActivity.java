// Stand-in for Unity's player activity: a plain Activity, as no Unity engine runs here.
package com.prime31;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity
{
}
