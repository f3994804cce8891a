// Stand-in for the Facebook interstitial: a plain "Ad" dialog; dismissing it closes the ad.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd extends AlertDialog {

    public InterstitialAd(Context context) {
        super(context);
        setMessage("Ad");
    }
}
