/*
 * Background task that POSTs a request body and reads the array under Setting.TAG_ROOT. An object
 * carrying Setting.TAG_SUCCESS sets the verify status and message; every other object goes to
 * parse. The default parse builds ItemSong rows from radio_name and radio_url, and subclasses
 * override it to read other responses. onStart runs before the request, and onEnd receives "1" or
 * "0" with the collected status, message and list on the UI thread.
 */
package lantevik.online.radio.asyncTask;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import lantevik.online.radio.JSONParser.JSONParser;
import lantevik.online.radio.SharedPref.Setting;
import lantevik.online.radio.interfaces.SongsListener;
import lantevik.online.radio.item.ItemSong;
import okhttp3.RequestBody;

public class LoadSongs extends AsyncTask<String, String, String> {

    private final SongsListener listener;
    private final RequestBody requestBody;
    private final ArrayList<ItemSong> arrayList = new ArrayList<>();
    /**
     * Both stay empty strings when the response has no status object.
     */
    private String verifyStatus = "", message = "";

    public LoadSongs(SongsListener listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONArray jsonArray = new JSONObject(JSONParser.okhttpPost(requestBody)).getJSONArray(Setting.TAG_ROOT);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj.has(Setting.TAG_SUCCESS)) {
                    verifyStatus = obj.getString(Setting.TAG_SUCCESS);
                    message = obj.optString(Setting.TAG_MSG);
                } else {
                    parse(obj);
                }
            }
            // "1" is returned even for an empty array.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    protected void parse(JSONObject obj) throws JSONException {
        // getString throws on a missing key, which aborts the whole loop.
        arrayList.add(new ItemSong(obj.getString("radio_name"), obj.getString("radio_url")));
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, verifyStatus, message, arrayList);
    }
}
