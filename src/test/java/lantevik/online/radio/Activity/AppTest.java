/*
 * Robolectric tests that drive the app end to end against an in-process ApiServer fed a temporary
 * tab-separated station file. start writes the app-detail rows and the requested number of
 * stations, points Setting.SERVER_URL at the server, resets static state from earlier tests and
 * launches MainActivity. open taps a drawer item and builds whatever activity that tap started,
 * and waitFor pumps the main looper until a condition holds. The three tests cover navigation with
 * the empty, verify and server-error views; paging with ad slots; and playback, the player panel,
 * recording and the sleep timer ending both.
 */
package lantevik.online.radio.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import api.ApiServer;
import lantevik.online.radio.Activity.Recorder.RecorderActivity;
import lantevik.online.radio.R;
import lantevik.online.radio.Receiver.MyReceiver;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.SharedPref.SharedPref;
import lantevik.online.radio.Utils.GlobalBus;
import lantevik.online.radio.item.ItemSong;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    HttpServer server;
    MainActivity main;

    void start(int stations) throws Exception {
        // Rows are key, tab, value; each station row adds a name, a stream path and a third column
        // that falls as the index rises, e.g. S1, /stream/1, 999.
        List<String> lines = new ArrayList<>(List.of("package_name\tlantevik.online.radio", "contact\t0", "company\tc", "email\te", "website\tw"));
        for (int i = 0; i < stations; i++) {
            lines.add("S" + i + "\t/stream/" + i + "\t" + (1000 - i));
        }
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = ApiServer.start(0, Files.write(Files.createTempFile("stations", ".tsv"), lines));
        Setting.SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/speed_api.php";
        // Static fields outlive a test, so they are cleared here; the waits then see this test's
        // values and not leftovers.
        Setting.itemAbout = null;
        Most_Activity.adapter_home = null;
        main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> Setting.itemAbout != null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds, before the final
        // assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle() {
        // Runs the queued main-thread work, such as AsyncTask results and EventBus MAIN
        // deliveries, that Robolectric holds until asked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends BaseActivity> T open(int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Robolectric records the started intent without launching it, so the activity is built by
        // hand from that intent's component class.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    Most_Activity openMost() throws Exception {
        Most_Activity most = open(R.id.nav_most);
        // Most is ready once its adapter exists or its empty view is visible.
        waitFor(() -> Most_Activity.adapter_home != null || most.findViewById(R.id.fl_empty).isShown());
        return most;
    }

    @Test
    public void startDrawerErrorViewsAndVerifyDialog() throws Exception {
        start(0);
        assertEquals("lantevik.online.radio", Setting.itemAbout.getPackage_name());
        assertEquals("0", Setting.contact);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The order matches the drawer menu; the last item reaches RecentActivity through the
        // switch's default case.
        Class<?>[] screens = {AllActivity.class, Most_Activity.class, AlbumsActivity.class, FavActivity.class, EqualizerActivity.class, RecorderActivity.class, RecentActivity.class};
        for (int i = 0; i < screens.length; i++) {
            BaseActivity screen = open(menu.getItem(i).getItemId());
            assertEquals(screens[i], screen.getClass());
            assertEquals(menu.getItem(i).getTitle(), screen.getSupportActionBar().getTitle());
        }

        // With no stations, Most viewed shows the no-data view, whose Retry stays locked.
        GlobalBus.getBus().postSticky(new ItemSong("S", "u"));
        Most_Activity most = openMost();
        assertEquals("No stations found", ((TextView) most.findViewById(R.id.tv_empty_msg)).getText().toString());
        // The sticky song posted above reaches the new screen with no EventBus error logged.
        assertEquals(List.of(), ShadowLog.getLogsForTag("EventBus"));
        most.findViewById(R.id.btn_empty_try).performClick();
        assertTrue(most.findViewById(R.id.fl_empty).isShown());

        // The /verify handler answers with status -1 and a message; the dot segment added to the
        // URL resolves the request path to /verify.
        server.createContext("/verify", exchange -> ApiServer.send(exchange, "{\"lantevik\":[{\"success\":\"-1\",\"msg\":\"Not verified\"}]}".getBytes()));
        Setting.SERVER_URL += "/../verify";
        open(R.id.nav_most);
        // The screen is expected to show the server's msg in an alert.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Not verified", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With the server stopped, the request fails and the empty view reads "Server error".
        server.stop(0);
        assertEquals("Server error", ((TextView) openMost().findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void mostViewedPagesWithAdSlotsUntilPageSix() throws Exception {
        start(75);
        Most_Activity most = openMost();
        // The first page gives 11 entries, with a null ad slot at index 5 that the adapter types
        // 1000.
        assertEquals(11, most.arrayList_home.size());
        assertNull(most.arrayList_home.get(5));
        assertEquals(1000, most.rv.getAdapter().getItemViewType(5));
        // Each scroll to the end lets the scroll listener request another page; this stops at page
        // 6 or after 40 tries.
        for (int i = 0; i < 40 && most.page_home < 6; i++) {
            most.rv.scrollToPosition(most.rv.getAdapter().getItemCount() - 1);
            idle();
            Thread.sleep(50);
        }
        most.rv.scrollToPosition(most.rv.getAdapter().getItemCount() - 1);
        waitFor(() -> most.isOver_home);
        assertNotEquals(1, most.rv.getChildViewHolder(most.rv.getChildAt(most.rv.getChildCount() - 1)).getItemViewType());
        // Loading ends at page 6 with S59 last, even though 75 stations exist.
        assertEquals("S59", most.arrayList_home.get(most.arrayList_home.size() - 1).getName());
        most.rv.scrollBy(0, 9999);
        idle();
        // The item count equals the list size, so the loading footer has been removed.
        assertEquals(most.arrayList_home.size(), most.rv.getAdapter().getItemCount());
    }

    @Test
    public void playAfterInterstitialBackCollapsesAndSleepTimerEndsAll() throws Exception {
        start(3);
        // A one-element array lets the handler lambda record the hit.
        boolean[] streamed = {false};
        server.createContext("/stream/1", exchange -> {
            streamed[0] = true;
            // The stream answers 404 with no body; the test only needs to see that the request
            // arrived.
            exchange.sendResponseHeaders(404, -1);
        });
        Most_Activity most = openMost();
        // The next tap brings adCount to a multiple of adShow, so an interstitial comes before
        // playback.
        Setting.adCount = Setting.adShow - 1;
        most.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No service starts until the ad closes.
        assertNull(shadowOf(most).getNextStartedService());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        Intent intent = shadowOf(most).getNextStartedService();
        assertEquals("action.PLAY", intent.getAction());
        assertEquals(1, Setting.playPos);
        assertEquals(most.arrayList_home, Setting.arrayList_play);

        // The service is built from the recorded intent, since Robolectric does not start it.
        PlayService service = Robolectric.buildService(PlayService.class, intent).create().startCommand(0, 1).get();
        // The player fetching /stream/1 confirms the PLAY intent used playPos 1.
        waitFor(() -> streamed[0]);
        assertEquals("S1", most.tv_song_name.getText().toString());
        TextView row = (TextView) most.rv.findViewHolderForAdapterPosition(1).itemView;
        // The playing row turns amber through the URL match in AdapterRadio.
        assertEquals(Color.rgb(255, 193, 7), row.getCurrentTextColor());
        // This tap does not land on a multiple of adShow, so playback starts without an ad.
        most.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(shadowOf(most).getNextStartedService());

        // The panel's drag helper settles on later scroll steps.
        Runnable settle = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            most.mLayout.computeScroll();
            most.mLayout.computeScroll();
            idle();
        };
        most.mLayout.setPanelState(PanelState.EXPANDED);
        settle.run();
        assertEquals(PanelState.EXPANDED, most.mLayout.getPanelState());
        // Back is expected to collapse the expanded panel instead of leaving the screen.
        most.onBackPressed();
        settle.run();
        assertEquals(PanelState.COLLAPSED, most.mLayout.getPanelState());

        // Each fake read waits 2 ms and reports a full buffer, so the recorder gets steady audio
        // data.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                LockSupport.parkNanos(2_000_000);
                return sizeInBytes;
            }
        });
        RecorderActivity recorder = open(R.id.nav_recorder);
        TextView record = (TextView) ((ViewGroup) recorder.findViewById(R.id.content_frame)).getChildAt(0);
        // Starts a recording that only the sleep timer ends below.
        record.performClick();

        // With the timer off, the broadcast changes nothing.
        main.sendBroadcast(new Intent(main, MyReceiver.class));
        idle();
        assertFalse(Setting.canRecordNew);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Switches the timer on and picks the first minutes entry; the alarm is then fired
        // directly instead of being waited for.
        main.findViewById(R.id.btn_sleep).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        idle();
        // Firing the alarm turned the timer off, stopped the recording and reset the label through
        // the bus.
        assertFalse(new SharedPref(main).getIsSleepTimeOn());
        assertTrue(Setting.canRecordNew);
        assertEquals("Record", record.getText().toString());
        byte[] wav = Files.readAllBytes(recorder.getFilesDir().listFiles()[0].toPath());
        // Bytes 40–43 of the standard 44-byte WAV header hold the data size, which must equal the
        // file length minus 44.
        assertEquals(wav.length - 44, ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(40));
        assertEquals("Time End Stop Audio", ShadowToast.getTextOfLatestToast());
        // The receiver also asked the service to stop; that intent is passed in by hand, which
        // releases the player and clears the instance.
        intent = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals("action.STOP", intent.getAction());
        service.onStartCommand(intent, 0, 2);
        assertNull(Setting.exoPlayer_Radio);
        assertNull(PlayService.getInstance());
    }
}
