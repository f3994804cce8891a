/*
 * Wraps the private "setting" preferences file that holds the sleep-timer state: an on flag, the
 * end time in milliseconds and the chosen minutes.
 */
package lantevik.online.radio.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void setSleepTime(boolean isOn, long time, int minutes) {
        // apply writes to disk in the background but updates memory at once, so a read that
        // follows sees the new flag.
        sharedPreferences.edit().putBoolean("sleep", isOn).putLong("sleep_time", time).putInt("sleep_minutes", minutes).apply();
    }

    public boolean getIsSleepTimeOn() {
        // Returns false when the timer was never set.
        return sharedPreferences.getBoolean("sleep", false);
    }
}
