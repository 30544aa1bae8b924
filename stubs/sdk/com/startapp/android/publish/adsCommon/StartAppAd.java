// Stand-in for the StartApp ads SDK (not served here): no ad network, so no ad is shown and the
// caller's own navigation goes on.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
