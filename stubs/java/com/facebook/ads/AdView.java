// Stand-in for the Facebook ad banner: a plain "Ad" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }
}
