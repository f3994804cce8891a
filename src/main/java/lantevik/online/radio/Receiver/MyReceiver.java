/*
 * Reacts to the sleep-timer broadcast. If the timer saved in shared preferences is still on, it
 * switches the timer off and ends any recording held in Setting. It then posts a sticky bus event,
 * asks PlayService to stop when an instance exists, and shows a toast. Errors inside the body are
 * caught and printed.
 */
package lantevik.online.radio.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import lantevik.online.radio.Activity.PlayService;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.SharedPref.SharedPref;
import lantevik.online.radio.Utils.GlobalBus;
import lantevik.online.radio.Utils.MessageEvent;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Rebuilt from the incoming Context on every broadcast.
     */
    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedPref = new SharedPref(context);
        try {
            if (!sharedPref.getIsSleepTimeOn()) {
                return;
            }
            // Cleared before anything is stopped, so a second delivery of the same broadcast
            // returns early at the check above.
            sharedPref.setSleepTime(false, 0L, 0);
            if (!Setting.canRecordNew) {
                try {
                    Setting.recorder_var.stopRecording();
                    GlobalBus.getBus().postSticky(new MessageEvent(false, "time_and_rac"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset even when stopping failed, so a new recording can start.
                Setting.canRecordNew = true;
            }
            // With no running service there is nothing to stop, so only the toast is shown.
            if(PlayService.getInstance() == null){
                Toast.makeText(context, "Time End Stop Audio", Toast.LENGTH_SHORT).show();
                return;
            }
            try{
                // Sticky, so subscribers that register after this broadcast still receive the
                // event.
                GlobalBus.getBus().postSticky(new MessageEvent(false, "time_and_rac"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent i = new Intent(context, PlayService.class);
            i.setAction("action.STOP");
            context.startService(i);
            Toast.makeText(context, "Time End Stop Audio", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
