package com.albelio.allhindugod;

import com.unity3d.ads.UnityAds;

/**
 * Loads the next ad of a placement, called after each show so that the following one is ready.
 */
public class Ads {
    public static void UNITY_INTERSTITIAL_ADSLOAD2() {
        UnityAds.load(AllData.InterID);
    }

    public static void UNITY_REWARDED_ADSLOAD2() {
        UnityAds.load(AllData.RewardID);
    }
}
