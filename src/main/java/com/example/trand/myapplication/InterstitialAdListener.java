/*
 * Forwards interstitial ad events to Unity through the shared MyAdsController, calling a named
 * handler on the "Singletons" object for load, load failure, open and close. After a close it
 * loads the next interstitial into the controller's mInterstitialAd, so initAds must have run
 * first.
 */
package com.example.trand.myapplication;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
    final MyAdsController controller;
    InterstitialAdListener(MyAdsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded() {
        Log.e("IMO-MRDUA", "Interstitial loaded");
        controller.sendUnityMessage("Singletons", "HandleInterstitialLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("IMO-MRDUA", "Interstitial failed to load with error: " + errorCode);
        controller.sendUnityMessage("Singletons", "HandleIntersFailedToLoad");
    }

    @Override
    public void onAdClosed() {
        Log.e("IMO-MRDUA", "Interstitial closed");
        controller.sendUnityMessage("Singletons", "HandleIntersClosed");
        // This is a plain request, without the npa extras that MyAdsController adds to its own
        // requests.
        AdRequest adRequest = new AdRequest.Builder().build();
        controller.mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdOpened() {
        controller.sendUnityMessage("Singletons", "HandleIntersOpened");
    }
}
