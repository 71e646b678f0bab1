// Stand-in for the ad SDK's MobileAds, which no registry here serves: there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialized: " + appId);
    }
}
