// Stand-in for the Unity engine's player: logs each message sent to a Unity object (tag "Unity").
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String objectName, String methodName, String message)
    {
        Log.i("Unity", objectName + "." + methodName + "(" + message + ")");
    }
}
