// Stand-in for the Facebook native ad: a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class NativeAdLayout extends TextView {

    public NativeAdLayout(Context context) {
        super(context);
        setText("Native ad");
    }

    public void destroy() {
        setText("");
    }
}
