/*
 * Static helpers that each open one fixed screen from the calling Activity through an explicit
 * Intent. They share no state and may be called in any order. Because they start from an Activity,
 * no new-task flag is needed.
 */
package lantevik.online.radio.Utils;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import lantevik.online.radio.Activity.AlbumsActivity;
import lantevik.online.radio.Activity.AllActivity;
import lantevik.online.radio.Activity.EqualizerActivity;
import lantevik.online.radio.Activity.FavActivity;
import lantevik.online.radio.Activity.Most_Activity;
import lantevik.online.radio.Activity.RecentActivity;
import lantevik.online.radio.Activity.Recorder.RecorderActivity;

public class NavigationUtil {

    /**
     * A null options bundle makes ActivityCompat.startActivity act like a plain startActivity call
     * on the Activity.
     */
    public static void All_Activity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, AllActivity.class), null);
    }

    /**
     * Method names match class names. Inside the method, Most_Activity.class still denotes the
     * class, because Java resolves type names and method names separately.
     */
    public static void Most_Activity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, Most_Activity.class), null);
    }

    public static void AlbumsActivity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, AlbumsActivity.class), null);
    }

    public static void Fav_Activity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, FavActivity.class), null);
    }

    public static void EqualizerActivity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, EqualizerActivity.class), null);
    }

    public static void RecorderActivity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, RecorderActivity.class), null);
    }

    public static void RecentActivity(Activity context) {
        ActivityCompat.startActivity(context, new Intent(context, RecentActivity.class), null);
    }
}
