/*
 * Handles the outcome of a request sent for a session. If the status is not a success, each
 * request listener on the channel gets onRequestCompleted with null data, the status's b value and
 * the request id stored here. A successful status does nothing, so only failures are reported
 * through this path.
 */
package cast.media;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import cast.media.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;

import app.cast.router.ColorTokens;

public final class StatusResultCallback implements ResultCallback {
    public final MediaClient.Session owner;
    public final long requestId;

    public StatusResultCallback(MediaClient.Session session, long requestId) {
        this.owner = session;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        // The result is cast straight to Status; any other Result type throws ClassCastException.
        Status status = (Status) result;
        if (!status.isSuccess()) {
            Iterator it = this.owner.client.channel.requestListeners.iterator();
            while (it.hasNext()) {
                ((ColorTokens) it.next()).onRequestCompleted(null, status.b, this.requestId);
            }
        }
    }
}
