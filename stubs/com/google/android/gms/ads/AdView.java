// Stand-in for the ad SDK's banner view: a plain grey box where the banner goes, that fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        // This only logs, unlike the SDK view, which requests and displays a banner.
        Log.i("Ads", "banner loaded");
    }
}
