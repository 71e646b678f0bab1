/*
 * Builds a plain-text message with the given gem and gold amounts, the app's name and a store
 * link, then hands it to the system share chooser from the calling activity.
 */
package com.aldavex.gemsandcoinsforshadowfight.data;

import android.app.Activity;
import android.content.Intent;

import com.aldavex.gemsandcoinsforshadowfight.R;

public class Tools {
    /**
     * The amounts are concatenated as given, so a null argument appears as the text null.
     */
    public static void share(Activity act, String gems, String gold) {
        String playStoreUrl = "https://play.google.com/store/apps/details?id=";
        // The link ends in this app's own package name, so it points at the app's store page.
        String shareBody = "I get : " + gems + " Clash Royal Gems & " + gold + " Gold "  +  " for free Using app ' " +
                act.getString(R.string.app_name) + "'. \n" + playStoreUrl + act.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser makes the system ask which app to send with, instead of going straight to a
        // default handler.
        act.startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }
}
