package com.albelio.allhindugod;

/**
 * The Unity Ads placement ids that the screens show.
 */
public class AllData {
    public static String InterID = "Interstitial_Android";
    public static String RewardID = "Rewarded_Android";
}
