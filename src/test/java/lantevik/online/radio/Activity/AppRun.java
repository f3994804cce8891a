/*
 * Robolectric run that starts MainActivity against the server at Setting.SERVER_URL. It waits
 * until the app details arrive, then prints the toolbar title and every drawer entry.
 */
package lantevik.online.radio.Activity;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lantevik.online.radio.R;
import lantevik.online.radio.SharedPref.Setting;

// The app's run (README), not a test: the launcher against the running API stand-in.
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // waitFor pumps the main looper for up to about ten seconds and fails if the details never
        // load.
        AppTest.waitFor(() -> Setting.itemAbout != null);
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Entries print in menu order, which is also the order of BaseActivity's switch.
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
        }
    }
}
