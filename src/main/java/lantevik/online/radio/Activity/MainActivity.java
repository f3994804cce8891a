/*
 * Launcher screen. It adds the drawer toggle to the shared layout and, on start, fetches app
 * details with a LoadSongs task. That task's parse override writes the response fields into static
 * Setting fields instead of building station rows, so the listener's callbacks have nothing to do
 * and stay empty.
 */
package lantevik.online.radio.Activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import lantevik.online.radio.Methods.Methods;
import lantevik.online.radio.R;
import lantevik.online.radio.Receiver.ItemLantevik;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.asyncTask.LoadSongs;
import lantevik.online.radio.interfaces.SongsListener;
import lantevik.online.radio.item.ItemSong;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storing the application context, not the activity, means this static field does not keep
        // the screen alive after it is destroyed.
        Setting.context = getApplicationContext();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        new LoadSongs(new SongsListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemSong> arrayList) {
            }
        }, new Methods(this, null).getAPIRequest(Setting.METHOD_APP_DETAILS, 1)) {
            @Override
            protected void parse(JSONObject obj) throws JSONException {
                // A missing key makes getString throw, and LoadSongs then reports "0" with any
                // fields set before the throw left in place.
                Setting.company = obj.getString("company");
                Setting.email = obj.getString("email");
                Setting.website = obj.getString("website");
                Setting.contact = obj.getString("contact");
                // itemAbout is assigned last, so once it is non-null the other four fields are
                // already set; the tests wait on it for that reason.
                Setting.itemAbout = new ItemLantevik(obj.getString("package_name"));
            }
        }.execute();
    }
}
