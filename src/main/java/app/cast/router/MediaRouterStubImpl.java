/*
 * Keeps callbacksBySelector, a map from selector to a Set of MediaRouterCallbackAdapter that
 * MediaRouterServiceStub fills and drains. setMediaSession sets a media session on the global
 * router state j5.f_2.d.
 */
package app.cast.router;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import java.util.HashMap;

public final class MediaRouterStubImpl extends MediaRouterServiceStub {
    public final HashMap callbacksBySelector = new HashMap();
    public final j5.f_2 router;

    public MediaRouterStubImpl(j5.f_2 router) {
        this.router = router;
    }

    public final void setMediaSession(MediaSessionCompat mediaSessionCompat) {
        if (j5.f_2.c) {
            Log.d("MediaRouter", "addMediaSessionCompat: " + mediaSessionCompat);
        }
        j5.f_2.d_2 globalRouter = j5.f_2.d;
        j5.f_2.d_2.c_2 sessionRecord = null;
        // A null session clears the slot: the old record still gets a(), r becomes null, and g()
        // is skipped. g() runs only once a new record is in place.
        if (mediaSessionCompat != null) {
            sessionRecord = globalRouter.new c_2(mediaSessionCompat);
        }
        j5.f_2.d_2.c_2 previousRecord = globalRouter.r;
        if (previousRecord != null) {
            previousRecord.a();
        }
        globalRouter.r = sessionRecord;
        if (sessionRecord != null) {
            globalRouter.g();
        }
    }
}
