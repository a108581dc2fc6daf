package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * A plain stand-in for the Unity Ads SDK, which no registry here serves: it shows and loads no ad,
 * it only logs what it is asked under the tag "UnityAds".
 */
public class UnityAds {
    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "show " + placementId);
    }

    public static void load(String placementId) {
        Log.i("UnityAds", "load " + placementId);
    }
}
