/*
 * Sends a GET_STATUS message as a media request over the client's channel. sendRequest takes a new
 * request id from the channel and puts it in a JSON object with the message type. If the channel
 * already holds a media status, it also adds that status's session id. It sends the text and then
 * starts the channel's status tracker under the same id, so a later reply reaches this request's
 * callback.
 */
package cast.media;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.cast.router.ClickAction;
import app.cast.router.MeasurePolicy;
import model.MediaSessionInfo;

public final class GetStatusRequest extends MediaClient.MediaRequest {
    public final MediaClient client;

    public GetStatusRequest(MediaClient mediaClient, GoogleApiClient googleApiClient) {
        mediaClient.super(googleApiClient);
        this.client = mediaClient;
    }

    @Override
    public final void sendRequest() throws ClickAction {
        MeasurePolicy channel = client.channel;
        // getClass() on a null channel throws NullPointerException, so a client without a channel
        // fails here, before any request id is drawn.
        channel.getClass();
        JSONObject jSONObject = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            jSONObject.put("requestId", requestId);
            jSONObject.put("type", "GET_STATUS");
            MediaSessionInfo mediaSessionInfo = channel.mediaStatus;
            // With no media status yet, the message goes out without a mediaSessionId key.
            if (mediaSessionInfo != null) {
                jSONObject.put("mediaSessionId", mediaSessionInfo.sessionId);
            }
        } catch (JSONException e) {
        }
        channel.sendMessage(requestId, jSONObject.toString());
        // The tracker starts only after the send, and it uses the same id written into the
        // message, which is how a reply is matched back to this request.
        channel.statusTracker.start(requestId, this.requestCallback);
    }
}
