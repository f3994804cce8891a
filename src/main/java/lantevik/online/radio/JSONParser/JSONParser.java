/*
 * Sends form bodies to Setting.SERVER_URL and returns the raw response text, and checks for a
 * network through Methods.
 */
package lantevik.online.radio.JSONParser;

import java.io.IOException;

import lantevik.online.radio.Methods.Methods;
import lantevik.online.radio.SharedPref.Setting;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JSONParser {

    /**
     * One shared client is reused for every call, so connections are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isNetworkCheck() {
        return new Methods(Setting.context, null).isNetworkAvailable();
    }

    public static String okhttpPost(RequestBody requestBody) throws IOException {
        Request request = new Request.Builder().url(Setting.SERVER_URL).post(requestBody).build();
        // try-with-resources closes the response; the body is returned whatever the HTTP status,
        // so an error page fails later at JSON parsing.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
