/*
 * Wraps interstitial and rewarded video ads for a Unity game, and reports each ad event by sending
 * a named method call to the Unity object "Singletons". initAds and initVideoReward must run
 * before the show and reload methods, because those methods use mInterstitialAd and
 * mRewardedVideoAd without null checks. showVideoReward records a reward type before showing the
 * video. The rewarded listener reads that type in onRewarded to choose an extra Unity message, and
 * resets it to 0 on close. Both ad kinds start a new load after being closed, so one init call
 * keeps an ad queued.
 */
package com.example.trand.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class MyAdsController {
    /**
     * Package-private so InterstitialAdListener can reload it after a close; it stays null until
     * initAds runs.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Set by showVideoReward. Values 1 to 4 select a follow-up message in onRewarded; 0 (the
     * initial value, and the value set on close) or any other value sends none.
     */
    private int videoRewardType;
    private void setVideoRewardType(int _type) { this.videoRewardType = _type;}
    private int getVideoRewardType() {return this.videoRewardType;}

    /**
     * The same fixed text is passed as the message argument on every call, so Unity handlers learn
     * only which method was invoked.
     */
    public void sendUnityMessage(final String _objectName, final String _methodName){
        UnityPlayer.UnitySendMessage(_objectName , _methodName, "message output");
    }

    /**
     * In this class only onRewarded sets this, and only to true, so clearing it is left to callers
     * of setWatchFull.
     */
    private boolean isWatchFull;
    public void setWatchFull(boolean _isFull) {this.isWatchFull = _isFull;}
    public boolean getWatchFull() {return this.isWatchFull;}

    //Video Loaded
    private boolean isVideoLoaded;
    public void setVideoLoaded(boolean _isLoaded) {this.isVideoLoaded = _isLoaded;}
    public boolean getVideoLoaded() {return this.isVideoLoaded;}

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Requires initVideoReward to have created mRewardedVideoAd first.
     */
    public void myReloadRewardVideo(String _videoID) {
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
    }

    /**
     * Gets the SDK's rewarded video instance for the activity, attaches a listener that mirrors
     * events into Unity, then loads the first ad for videoID.
     */
    public void initVideoReward(String videoID, final Activity activity_){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity_);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("IMO-MRDUA", "Admob Video Loaded");
                setVideoLoaded(true);
                sendUnityMessage("Singletons", "OnVideoLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                    Log.e("IMO-MRDUA", "Admob Video onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("IMO-MRDUA", "Admob Video onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Clears the pending type so a later reward without a new showVideoReward call
                // sends no follow-up message.
                setVideoRewardType(0);
                Log.e("IMO-MRDUA", "Admob Video Close");
                sendUnityMessage("Singletons", "OnVideoClosed");
                // Reloads with the videoID captured here, not with any ID later passed to
                // myReloadRewardVideo.
                mRewardedVideoAd.loadAd(videoID ,MyAdsRequest());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }



            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.e("IMO-MRDUA", "Admob Failed to load Ads with ErrorCode: " + errorCode);
                setVideoLoaded(false);
                sendUnityMessage("Singletons", "OnFailedToLoad");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Reward the user.
                Log.e("IMO-MRDUA", "Admob Handle Rewarded from server");
                setWatchFull(true);
                sendUnityMessage("Singletons", "OnVideoRewarded");
                // Example: showVideoReward(2) followed by a granted reward sends OnVideoRewarded,
                // then Respawn; type 0 sends only OnVideoRewarded.
                switch (getVideoRewardType()){
                    case 1 :
                        sendUnityMessage("Singletons", "AddGold");
                        break;
                    case 2 :
                        sendUnityMessage("Singletons", "Respawn");
                        break;
                    case 3:
                        sendUnityMessage("Singletons", "UnlockCar");
                        break;
                    case 4 :
                        sendUnityMessage("Singletons", "HandleVideoRewarded");
                        break;
                }
            }

            public void onRewardedVideoCompleted()
            {
                Log.e("IMO-MRDUA", "Admob onRewarded Video Complete");
            }
        });

        mRewardedVideoAd.loadAd(videoID , MyAdsRequest());
    }

    /**
     * Builds a fresh request for each load. The only load that does not use it is the interstitial
     * reload in InterstitialAdListener.
     */
    private AdRequest MyAdsRequest() {
        // "npa" = "1" asks for non-personalized ads.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return  new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
            }

    public void showVideoReward(int _type) {
            // Does nothing if no video is loaded yet, and the reward type is stored only when the
            // video is actually shown.
            if (mRewardedVideoAd.isLoaded()) {
                setVideoRewardType(_type);
                mRewardedVideoAd.show();
            }
    }

    /**
     * Creates the interstitial for the activity and ad unit, and starts the first load; the
     * listener handles reloads after that.
     */
    public void initAds(String idAds, Activity activity_) {
        mInterstitialAd = new InterstitialAd(activity_);
        mInterstitialAd.setAdUnitId(idAds);
        // Sends each interstitial event to Unity and reloads after a close.
        mInterstitialAd.setAdListener(new InterstitialAdListener(this));

    AdRequest adRequest = MyAdsRequest();
    mInterstitialAd.loadAd(adRequest);
}

    public void showInterstitial(){
         // Skips silently when no ad is loaded; Unity learns the load state only from the listener
         // messages.
         if (mInterstitialAd.isLoaded()) {
             mInterstitialAd.show();
         }
    }

}
