/*
 * Runnable that, when run, hands the index fixed at construction to the owner's
 * statusListener.onStatus.
 */
package app.cast.router;

public final class ClientStatusTask implements Runnable {
    public final int index;
    public final CameraErrorCallback owner;

    public ClientStatusTask(CameraErrorCallback sECache, int i) {
        this.owner = sECache;
        this.index = i;
    }

    @Override
    public final void run() {
        this.owner.statusListener.onStatus(this.index);
    }
}
