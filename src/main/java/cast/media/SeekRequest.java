/*
 * Sends a SEEK message for the channel's current media session. sendRequest draws a request id and
 * builds JSON with the session id, the target time, an optional resume state and optional custom
 * data. After sending, it stores the target position on the channel. It then starts the seek
 * tracker with a ResultListener that wraps the channel and this request's callback.
 */
package cast.media;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.cast.router.ClickAction;
import app.cast.router.MeasurePolicy;
import listener.ResultListener;
import model.SeekInfo;

public final class SeekRequest extends MediaClient.MediaRequest {
    public final MediaClient client;
    public final SeekInfo seekInfo;

    public SeekRequest(MediaClient mediaClient, GoogleApiClient googleApiClient, SeekInfo seekInfo) {
        mediaClient.super(googleApiClient);
        this.client = mediaClient;
        this.seekInfo = seekInfo;
    }

    @Override
    public final void sendRequest() throws ClickAction {
        MeasurePolicy channel = client.channel;
        channel.getClass();
        JSONObject jSONObject = new JSONObject();
        long requestId = channel.nextRequestId();
        long position = seekInfo.position;
        try {
            jSONObject.put("requestId", requestId);
            jSONObject.put("type", "SEEK");
            jSONObject.put("mediaSessionId", channel.getMediaSessionId());
            // The position is divided by 1000 for currentTime, e.g. 90500 becomes 90.5.
            jSONObject.put("currentTime", ((double) position) / 1000.0d);
            // resumeState 1 maps to PLAYBACK_START and 2 to PLAYBACK_PAUSE; any other value leaves
            // the key out.
            if (seekInfo.resumeState == 1) {
                jSONObject.put("resumeState", "PLAYBACK_START");
            } else if (seekInfo.resumeState == 2) {
                jSONObject.put("resumeState", "PLAYBACK_PAUSE");
            }
            if (seekInfo.customData != null) {
                jSONObject.put("customData", seekInfo.customData);
            }
        } catch (JSONException e) {
        }
        channel.sendMessage(requestId, jSONObject.toString());
        // The target position is recorded after the send and before the tracker starts.
        channel.seekPosition = position;
        channel.seekTracker.start(requestId, new ResultListener(channel, this.requestCallback));
    }
}
