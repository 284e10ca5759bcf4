// Stand-in for AdMob (an ad service, not rebuilt here): the reward that a watched video earns.
package com.google.android.gms.ads.reward;

public interface RewardItem
{
}
