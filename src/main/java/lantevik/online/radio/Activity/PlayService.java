/*
 * Started service that plays one station at a time on a shared ExoPlayer kept in
 * Setting.exoPlayer_Radio. A PLAY intent takes the station at Setting.playPos from
 * Setting.arrayList_play, so callers must fill both fields before starting the service. The
 * service then streams that URL and posts the station as a sticky bus event for the song-name
 * views. A STOP intent releases the player, clears the static instance and stops the service.
 */
package lantevik.online.radio.Activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.Utils.GlobalBus;
import lantevik.online.radio.item.ItemSong;

public class PlayService extends Service {

    private static PlayService playService;
    Context context;

    /**
     * The object built here is not one the system started; once the system does create the
     * service, onCreate overwrites the field with that instance.
     */
    public static PlayService createInstance() {
        if (playService == null) {
            playService = new PlayService();
        }
        return playService;
    }

    public static PlayService getInstance() {
        return playService;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("action.PLAY".equals(intent.getAction())) {
            ItemSong itemSong = Setting.arrayList_play.get(Setting.playPos);
            // The player is built once and reused, so a later PLAY swaps the media on the same
            // player instead of adding another.
            if (Setting.exoPlayer_Radio == null) {
                Setting.exoPlayer_Radio = new SimpleExoPlayer.Builder(this).build();
            }
            Setting.exoPlayer_Radio.setMediaItem(MediaItem.fromUri(itemSong.getUrl()));
            Setting.exoPlayer_Radio.prepare();
            Setting.exoPlayer_Radio.play();
            // The event is sticky so that screens opened later still show the current station.
            GlobalBus.getBus().postSticky(itemSong);
        } else if ("action.STOP".equals(intent.getAction())) {
            if (Setting.exoPlayer_Radio != null) {
                Setting.exoPlayer_Radio.release();
                // Clearing the field stops AdapterRadio's highlight and makes the next PLAY build
                // a fresh player.
                Setting.exoPlayer_Radio = null;
            }
            playService = null;
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
