/*
 * Shared base screen for the drawer destinations. It inflates one common layout (drawer, toolbar,
 * sliding player panel, song name and sleep button) and sends drawer taps to the other screens
 * through NavigationUtil. The sleep button toggles a timer whose state is kept in SharedPref;
 * switching it on also schedules a wake-up alarm that broadcasts to MyReceiver at the chosen end
 * time. Each instance registers with the global EventBus in onCreate and unregisters in onDestroy,
 * so posted ItemSong events keep the song name current.
 */
package lantevik.online.radio.Activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lantevik.online.radio.R;
import lantevik.online.radio.Receiver.MyReceiver;
import lantevik.online.radio.SharedPref.SharedPref;
import lantevik.online.radio.Utils.GlobalBus;
import lantevik.online.radio.Utils.NavigationUtil;
import lantevik.online.radio.item.ItemSong;

public class BaseActivity extends AppCompatActivity {

    public DrawerLayout drawer;
    public Toolbar toolbar;
    public SlidingUpPanelLayout mLayout;
    TextView tv_song_name;
    Button btn_sleep;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        mLayout = findViewById(R.id.sliding_layout);
        tv_song_name = findViewById(R.id.tv_song_name);
        btn_sleep = findViewById(R.id.btn_sleep);
        sharedPref = new SharedPref(this);
        // Setting the toolbar as the action bar is what lets getSupportActionBar return it, which
        // is where each screen's title is read.
        setSupportActionBar(toolbar);

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(item -> {
            // The drawer closes before the next screen starts, so it is not left open when the
            // user comes back.
            drawer.closeDrawers();
            switch (item.getItemId()) {
                case R.id.nav_all: NavigationUtil.All_Activity(this); break;
                case R.id.nav_most: NavigationUtil.Most_Activity(this); break;
                case R.id.nav_albums: NavigationUtil.AlbumsActivity(this); break;
                case R.id.nav_fav: NavigationUtil.Fav_Activity(this); break;
                case R.id.nav_equalizer: NavigationUtil.EqualizerActivity(this); break;
                case R.id.nav_recorder: NavigationUtil.RecorderActivity(this); break;
                // Any other item id, nav_recent among them, falls through to the recent screen;
                // returning true marks the tapped item as selected.
                default: NavigationUtil.RecentActivity(this);
            }
            return true;
        });

        btn_sleep.setOnClickListener(v -> onSleepTimer());
        setSleepText();
        // Registration comes last because a sticky ItemSong is delivered during register, so
        // tv_song_name must already be found.
        GlobalBus.getBus().register(this);
    }

    // Turning the timer off leaves its alarm, which MyReceiver then ignores.
    private void onSleepTimer() {
        if (sharedPref.getIsSleepTimeOn()) {
            sharedPref.setSleepTime(false, 0L, 0);
            setSleepText();
            return;
        }
        final String[] minutes = getResources().getStringArray(R.array.sleep_minutes);
        new AlertDialog.Builder(this).setTitle(R.string.sleep).setItems(minutes, (dialog, which) -> {
            // Each entry in the minutes array must parse as an integer, or parseInt throws;
            // choosing "15" sets the end to now plus 900000 ms.
            int min = Integer.parseInt(minutes[which]);
            long end = System.currentTimeMillis() + min * 60000L;
            sharedPref.setSleepTime(true, end, min);
            // The same request code and intent yield the same PendingIntent, so AlarmManager.set
            // replaces an earlier sleep alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, end, pendingIntent);
            setSleepText();
        }).show();
    }

    private void setSleepText() {
        btn_sleep.setText(sharedPref.getIsSleepTimeOn() ? R.string.sleep_off : R.string.sleep);
    }

    /**
     * Sticky delivery gives a newly registered screen the last station posted, and MAIN runs the
     * text update on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(ItemSong itemSong) {
        tv_song_name.setText(itemSong.getName());
    }

    @Override
    protected void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
