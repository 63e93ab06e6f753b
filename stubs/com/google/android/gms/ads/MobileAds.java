// Stand-in for Google's Mobile Ads SDK entry point, which is not served here: with no ad server
// there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
