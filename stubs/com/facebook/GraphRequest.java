// Stand-in for the Facebook SDK's GraphRequest: answers "me" and "me/picture" for the logged-in
// FacebookStandInUser with the fields asked for, on the main thread. Without a token, or for any
// other path, the answer has no JSON.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The answer is made at once on the calling thread from FacebookStandInUser, with no network
     * call, and only the callback is posted to the main thread, while the SDK runs the request in
     * the background.
     */
    public void executeAsync() {
        final GraphResponse response = new GraphResponse(answer());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() {
        if (accessToken == null)
            return null;
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        String fields = parameters.getString("fields");
        List<String> asked = fields != null ? Arrays.asList(fields.split(",")) : Arrays.asList("id", "name");
        try {
            if (path.equals("me")) {
                JSONObject me = new JSONObject();
                if (asked.contains("id"))
                    me.put("id", FacebookStandInUser.id);
                if (asked.contains("name"))
                    me.put("name", FacebookStandInUser.name);
                if (asked.contains("email") && FacebookStandInUser.email != null)
                    me.put("email", FacebookStandInUser.email);
                return me;
            } else if (path.equals("me/picture")) {
                JSONObject data = new JSONObject();
                if (asked.contains("is_silhouette"))
                    data.put("is_silhouette", FacebookStandInUser.silhouette);
                return new JSONObject().put("data", data);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return null;
    }
}
