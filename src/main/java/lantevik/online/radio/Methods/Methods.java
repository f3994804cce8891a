/*
 * Helpers bound to one Context: a network check, a choice of banner ad, a plain OK dialog,
 * form-encoded API requests and interstitial pacing. getAPIRequest builds the POST bodies that
 * LoadSongs sends through JSONParser. showInter decides whether an ad comes first and then calls
 * back into the supplied InterAdListener, so that listener must be non-null when showInter is
 * used.
 */
package lantevik.online.radio.Methods;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.interfaces.InterAdListener;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class Methods {

    private final Context context;
    private final InterAdListener interAdListener;

    public Methods(Context context, InterAdListener interAdListener) {
        this.context = context;
        this.interAdListener = interAdListener;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showBannerAd(LinearLayout adView) {
        // Admob takes precedence when both banner flags are set.
        if (Setting.isAdmobBannerAd) {
            adView.addView(new com.google.android.gms.ads.AdView(context));
        } else if (Setting.isFBBannerAd) {
            adView.addView(new com.facebook.ads.AdView(context));
        }
    }

    public void getVerifyDialog(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * getAPIRequest("x", 2, "a", null, "c") sends method=x, page=2, arg1=a, arg3=c; numbering
     * follows the argument's position, so a skipped value leaves a gap.
     */
    public RequestBody getAPIRequest(String method, int page, String... args) {
        FormBody.Builder builder = new FormBody.Builder().add("method", method).add("page", String.valueOf(page));
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && !args[i].isEmpty()) {
                builder.add("arg" + (i + 1), args[i]);
            }
        }
        return builder.build();
    }

    // Every Setting.adShow-th tap shows an interstitial first, and goes on when it closes.
    public void showInter(final int position, final String type) {
        Setting.adCount = Setting.adCount + 1;
        // With adShow 4, taps 4, 8, 12 and so on show an ad; adShow must be non-zero, because a
        // remainder by zero throws.
        if (Setting.adCount % Setting.adShow == 0 && (Setting.isAdmobInterAd || Setting.isFBInterAd)) {
            // Admob is chosen when both interstitial flags are set.
            Dialog interstitialAd = Setting.isAdmobInterAd ? new com.google.android.gms.ads.InterstitialAd(context) : new com.facebook.ads.InterstitialAd(context);
            // The listener runs only when the ad is dismissed, so the tap's action waits for the
            // ad to close.
            interstitialAd.setOnDismissListener(dialog -> interAdListener.onClick(position, type));
            interstitialAd.show();
        } else {
            interAdListener.onClick(position, type);
        }
    }
}
