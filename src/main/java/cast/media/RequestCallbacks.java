/*
 * Passes tracker outcomes from the channel on to a pending media request. A replaced request is
 * completed with status 2103, and a completed one with the status code from the reply. If
 * setResult finds a result already set, it throws IllegalStateException, which is logged, not
 * propagated.
 */
package cast.media;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import org.json.JSONObject;

import app.cast.router.RetryCallback;

public final class RequestCallbacks implements RetryCallback {
    public final MediaClient.MediaRequest client;

    public RequestCallbacks(MediaClient.MediaRequest mediaRequest) {
        this.client = mediaRequest;
    }

    @Override
    public final void onRequestReplaced(long requestId) {
        try {
            BasePendingResult request = this.client;
            // The replaced request gets status 2103 with no message, wrapped in
            // StatusResultWrapper.
            request.setResult(new StatusResultWrapper(new Status(2103, null)));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaClient", "Result already set when calling onRequestReplaced", e);
        }
    }

    @Override
    public final void onRequestCompleted(JSONObject jSONObject, int statusCode, long requestId) {
        boolean z = jSONObject instanceof JSONObject;
        try {
            // Only the status code is passed on; the JSON reply and the request id are not used.
            this.client.setResult(new MediaClient.RequestResult(new Status(statusCode, null)));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaClient", "Result already set when calling onRequestCompleted", e);
        }
    }
}
