/*
 * Recorder screen that adds a single button to the shared content frame; the button starts or
 * stops a WAV recording saved in the app's files directory. Recording state lives in the static
 * Setting fields recorder_var and canRecordNew, so a recording outlives this screen and can be
 * ended elsewhere. When that happens, a MessageEvent on the bus updates the button label.
 */
package lantevik.online.radio.Activity.Recorder;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

import lantevik.online.radio.Activity.BaseActivity;
import lantevik.online.radio.R;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.Utils.MessageEvent;
import omrecorder.WavRecorder;

public class RecorderActivity extends BaseActivity {

    Button btn_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_record = new Button(this);
        ((FrameLayout) findViewById(R.id.content_frame)).addView(btn_record);
        // The label comes from static state, so reopening the screen during a recording shows
        // Stop.
        setRecordText(!Setting.canRecordNew);
        btn_record.setOnClickListener(v -> {
            try {
                if (Setting.canRecordNew) {
                    // Each recording gets a new file named by the current time in milliseconds.
                    Setting.recorder_var = new WavRecorder(new File(getFilesDir(), System.currentTimeMillis() + ".wav"));
                    Setting.recorder_var.startRecording();
                    // The flag flips only after startRecording returns; an IOException leaves it
                    // true and the label unchanged.
                    Setting.canRecordNew = false;
                } else {
                    Setting.recorder_var.stopRecording();
                    Setting.canRecordNew = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            setRecordText(!Setting.canRecordNew);
        });
    }

    private void setRecordText(boolean recording) {
        btn_record.setText(recording ? R.string.stop : R.string.record);
    }

    // MyReceiver posts this when the sleep timer ends a recording.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordChange(MessageEvent event) {
        setRecordText(event.flag);
    }
}
