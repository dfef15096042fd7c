/*
 * Runnable that delivers one message to the callback registered for its namespace in the owner's
 * messageCallbacks, or logs and drops it when no callback is registered.
 */
package app.cast.router;

import com.google.android.gms.cast.CastDevice;

public final class MessageDispatchTask implements Runnable {
    public final String namespace;
    public final String message;
    public final CameraErrorCallback owner;

    public MessageDispatchTask(CameraErrorCallback sECache, String str, String str2) {
        this.owner = sECache;
        this.namespace = str;
        this.message = str2;
    }

    @Override
    public final void run() {
        zw.e_2.e_3 callback;
        // The map lock is held only for the lookup, and callback.a runs after the lock is
        // released.
        synchronized (this.owner.messageCallbacks) {
            callback = (zw.e_2.e_3) this.owner.messageCallbacks.get(this.namespace);
        }
        if (callback != null) {
            CastDevice device = this.owner.castDevice;
            callback.a(this.message);
        } else {
            CameraErrorCallback.logger.log("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }
}
