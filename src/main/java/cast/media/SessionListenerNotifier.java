/*
 * Tells the client's registered listeners that the status changed by calling onStatusUpdated on
 * each one, in the order the listener collection iterates. It then walks the client's callbacks as
 * well.
 */
package cast.media;

import java.util.Iterator;

import app.cast.router.ServiceHeaderBlock;

public final class SessionListenerNotifier implements ServiceHeaderBlock {
    public final MediaClient client;

    public SessionListenerNotifier(MediaClient mediaClient) {
        this.client = mediaClient;
    }

    public final void notifyListeners() {
        Iterator it = this.client.listeners.iterator();
        while (it.hasNext()) {
            ((MediaClient.Listener) it.next()).onStatusUpdated();
        }
        it = this.client.callbacks.iterator();
        while (it.hasNext()) {
            MediaClient.Callback callback = (MediaClient.Callback) it.next();
        }
    }
}
