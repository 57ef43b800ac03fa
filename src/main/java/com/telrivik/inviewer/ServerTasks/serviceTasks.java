package com.telrivik.inviewer.ServerTasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET of Instagram's private API in the background, sending the stored sign-in cookie. Each key
 * is appended to the url as a path segment, or as the value when the url ends with "=";
 * a single key on the users/ root asks for that user's info/. The answered JSONObject, or the
 * exception, reaches the listener on the main thread.
 */
public class serviceTasks extends AsyncTask<Void, Void, Object> {

    private final String url;
    private final OperationListener listener;

    public serviceTasks(String url, String[] keys, OperationListener listener, Context context) {
        // When the api.host system property is set, it replaces the host in the url; otherwise the
        // url stays as it is.
        StringBuilder path = new StringBuilder(url.replace(Constants.API_HOST,
                System.getProperty("api.host", Constants.API_HOST)));
        for (String key : keys)
            path.append(Uri.encode(key)).append(url.endsWith("=") ? "" : "/");
        // users/ with one key, such as {"42"}, gives users/42/info/.
        if (url.endsWith("/users/") && keys.length == 1)
            path.append("info/");
        this.url = path.toString();
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Cookie", UserPrefs.getStringPrefs(Constants.KEYCOOKIE));
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                return new IOException("HTTP " + code + " for " + url);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            // A body that is not a JSON object throws here and becomes the error result.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            // Returned, not thrown, so the listener receives it on the main thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Only an Exception means failure; any other result is the JSONObject.
        if (result instanceof Exception)
            listener.onRemoteErrorOccur(result);
        else
            listener.onRemoteCallComplete(result);
    }
}
