// Stand-in for Fabric's crash-reporting initializer: logs the call instead of starting Fabric.
package io.fabric.unity.android;

import android.content.Context;
import android.util.Log;

public class FabricInitializer
{
    public enum Caller
    {
        Unity
    }

    public static void initializeFabric(Context context, Caller caller)
    {
        Log.i("Fabric", "initializeFabric for " + context.getPackageName() + " by " + caller);
    }
}
