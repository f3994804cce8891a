// Stand-in for the AdMob native ad: a plain label.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.TextView;

public class NativeAdView extends TextView {

    public NativeAdView(Context context) {
        super(context);
        setText("Native ad");
    }

    public void destroy() {
        setText("");
    }
}
