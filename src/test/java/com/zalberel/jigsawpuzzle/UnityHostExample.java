/*
 * Runs the Java side once, as Unity would use it, and prints what comes back. It asserts nothing,
 * so it passes unless a call throws. The activity is launched first so the bridge, the ad
 * controller and the preferences all work on a live context. Log output, including each Unity
 * message, goes to standard output alongside the printed results.
 */
package com.zalberel.jigsawpuzzle;

import android.content.Context;

import com.cyreno.devicemanager.MWDeviceManagerBridge;
import com.example.trand.myapplication.MyAdsController;
import com.zalberel.jigsawpuzzle.helpers.SavedGameSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * The start: Android launches the activity, then this does Unity's part, printing each result and
 * each message that Unity receives (log tag "Unity"). Run with `mvn -B test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    private static void print(String call, Object result)
    {
        // Prints one line per call, e.g. "getPlatform -> Android".
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws Exception
    {
        // Sends every log entry to standard output as it is written, so Unity messages and
        // initializer logs appear in order between the printed results.
        ShadowLog.stream = System.out;
        JigsawPuzzlePlayerActivity activity = Robolectric.buildActivity(JigsawPuzzlePlayerActivity.class).setup().get();

        // Every later bridge getter that needs a context reads this one.
        MWDeviceManagerBridge.setContext(activity);
        print("getLocale", MWDeviceManagerBridge.getLocale());
        print("getLocaleISO3", MWDeviceManagerBridge.getLocaleISO3());
        print("getBundleIdentifier", MWDeviceManagerBridge.getBundleIdentifier());
        print("getBundleVersion", MWDeviceManagerBridge.getBundleVersion());
        print("getAPILevel", MWDeviceManagerBridge.getAPILevel());
        print("getDiskSpaceFreeMegabytes", MWDeviceManagerBridge.getDiskSpaceFreeMegabytes());
        print("getPlatform", MWDeviceManagerBridge.getPlatform());
        print("getIsAmazon", MWDeviceManagerBridge.getIsAmazon());
        print("getIsGoogle", MWDeviceManagerBridge.getIsGoogle());
        print("getIsMusicPlaying", MWDeviceManagerBridge.getIsMusicPlaying());
        print("getAreHeadphonesConnected", MWDeviceManagerBridge.getAreHeadphonesConnected());

        MyAdsController ads = new MyAdsController();
        // Non-empty unit ids make the ads load at once, so the show calls play them through and
        // send their Unity messages.
        ads.initAds("interstitial-unit", activity);
        ads.showInterstitial();
        ads.initVideoReward("video-unit", activity);
        print("getVideoLoaded", ads.getVideoLoaded());
        ads.showVideoReward(1);
        print("getWatchFull", ads.getWatchFull());

        activity.suppressAudio();
        activity.unsuppressAudio();
        print("getVersionCode", activity.getVersionCode());
        print("isTablet", activity.isTablet(activity));

        ArrayList<SavedGameSummary> summaries = new ArrayList<SavedGameSummary>();
        summaries.add(new SavedGameSummary(1, "sunset.jpg", 5, 4, false));
        // Encoded with the same helper as PrefsGetterTest, so GetUserPrefsAsJSONString decodes it
        // just as in that test.
        activity.getSharedPreferences("JP_Settings", Context.MODE_PRIVATE).edit()
                .putString("JP_GameSummaries", PrefsGetterTest.stored(summaries))
                .putString("JP_PlaySoundEffects", PrefsGetterTest.stored(true))
                .commit();
        print("GetUserPrefsAsJSONString", new PrefsGetter().GetUserPrefsAsJSONString(activity));
    }
}
