/*
 * Drives MyAdsController and reads back the Unity messages it produced from the "Unity" log tag.
 * Here InterstitialAd and RewardedVideoAd load at once when given a non-empty ad unit id, and fail
 * when given an empty one. Each test checks the exact order of messages for one interstitial or
 * rewarded video flow, including the reload that follows a closed ad.
 */
package com.example.trand.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdsControllerTest
{
    /**
     * JUnit builds a fresh instance per test, so each test gets its own set-up activity and a new
     * controller.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MyAdsController controller = new MyAdsController();

    /** The methods that Unity's "Singletons" object received, in order. */
    private static List<String> unityReceived()
    {
        List<String> methods = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            methods.add(item.msg.replace("Singletons.", "").replace("(message output)", ""));
        // Clearing makes each call return only the messages sent since the previous call.
        ShadowLog.clear();
        return methods;
    }

    @Test
    public void interstitialEventsReachUnityAndNextAdLoads()
    {
        controller.initAds("interstitial-unit", activity);
        controller.showInterstitial();
        // The first loaded message comes from initAds, opened and closed come from the shown ad,
        // and the last loaded message comes from the reload the controller starts once the ad
        // closes.
        assertEquals(Arrays.asList("HandleInterstitialLoaded", "HandleIntersOpened", "HandleIntersClosed", "HandleInterstitialLoaded"),
                unityReceived());
        assertTrue(controller.mInterstitialAd.isLoaded());
    }

    @Test
    public void failedInterstitialShowsNothing()
    {
        controller.initAds("", activity);
        controller.showInterstitial();
        assertEquals(Arrays.asList("HandleIntersFailedToLoad"), unityReceived());
    }

    @Test
    public void rewardedVideoSendsTheTypesReward()
    {
        controller.initVideoReward("video-unit", activity);
        assertTrue(controller.getVideoLoaded());
        // Indexed by type: types 1 to 4 each add one message between OnVideoRewarded and
        // OnVideoClosed, while type 5 and the unused slot 0 add none. For example, type 2 expects
        // OnVideoRewarded, Respawn, OnVideoClosed, OnVideoLoaded.
        String[] rewards = {null, "AddGold", "Respawn", "UnlockCar", "HandleVideoRewarded", null};
        for (int type = 1; type <= 5; type++)
        {
            // Discards what came before, such as the load message from initVideoReward or the
            // previous round.
            unityReceived();
            controller.showVideoReward(type);
            List<String> expected = new ArrayList<String>(Arrays.asList("OnVideoRewarded", "OnVideoClosed", "OnVideoLoaded"));
            if (rewards[type] != null)
                expected.add(1, rewards[type]);
            assertEquals(expected, unityReceived());
        }
        assertTrue(controller.getWatchFull());
    }

    @Test
    public void failedVideoShowsNothingUntilReloaded()
    {
        controller.initVideoReward("", activity);
        assertFalse(controller.getVideoLoaded());
        // The failed load leaves nothing to show, so the only message is the OnFailedToLoad sent
        // by initVideoReward.
        controller.showVideoReward(1);
        assertEquals(Arrays.asList("OnFailedToLoad"), unityReceived());
        assertFalse(controller.getWatchFull());

        controller.myReloadRewardVideo("video-unit");
        assertTrue(controller.getVideoLoaded());
        assertEquals(Arrays.asList("OnVideoLoaded"), unityReceived());
    }
}
