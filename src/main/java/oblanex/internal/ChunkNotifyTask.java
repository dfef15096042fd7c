/*
 * Sends one chunk-level call to the asset pack service for a given session, module, slice and
 * chunk. In mode 0 it reports the chunk as transferred, and otherwise it asks for the chunk's file
 * descriptor. Both paths build the same Bundle of identifiers and pass a callback wrapper that
 * holds the session and the completion source.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.RemoteException;
import app.cast.router.TaskCompletionSource2;

public final class ChunkNotifyTask extends d00.SafeTask {

  // 0: report a transferred chunk; otherwise: request the chunk's file descriptor.
  public final int mode;
  /**
   * Supplies both the service binding and the package name sent with each call.
   */
  public final AccountViewModel3 session;
  public final TaskCompletionSource2 callback;
  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;

  public ChunkNotifyTask(AccountViewModel3 session,
      TaskCompletionSource2 task,
      int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource2 callback,
      int mode) {
    super(task);
    this.mode = mode;
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    switch (mode) {
      case 0:
        {
          try {
            d00.AssetPackManagementService k = this.session.connection.service;
            String packName = this.session.packageName;
            Bundle extras = new Bundle();
            extras.putInt("session_id", this.sessionId);
            extras.putString("module_name", this.moduleName);
            extras.putString("slice_id", this.sliceId);
            extras.putInt("chunk_number", this.chunkNumber);
            // A RemoteException in this branch is only logged, and the callback is not completed.
            k.notifyChunkTransferred(packName, extras, AccountViewModel3.createOptionsBundle(),
                new AccessMyAccountViewModel<>(this.session, this.callback));
          } catch (RemoteException e) {
            AccountViewModel3.LOGGER.error(e, "notifyChunkTransferred");
            return;
          }
        }
        break;
      default:
        {
          try {
            d00.AssetPackManagementService k = this.session.connection.service;
            String packName = this.session.packageName;
            Bundle extras = new Bundle();
            extras.putInt("session_id", this.sessionId);
            extras.putString("module_name", this.moduleName);
            extras.putString("slice_id", this.sliceId);
            extras.putInt("chunk_number", this.chunkNumber);
            // The reply goes through AccountViewModel2 rather than the wrapper used for transfer
            // reports.
            k.getChunkFileDescriptor(packName, extras, AccountViewModel3.createOptionsBundle(),
                new AccountViewModel2(this.session, this.callback));
          } catch (RemoteException remoteException) {
            AccountViewModel3.LOGGER.log(
                "getChunkFileDescriptor(%s, %s, %d, session=%d)",
                6, new Object[] {this.moduleName, this.sliceId, this.chunkNumber, this.sessionId});
            // Unlike the transfer report, a failed call here fails the callback, so waiters see a
            // RuntimeException wrapping the remote error.
            this.callback.setException(
                new RuntimeException(remoteException));
          }
        }
        break;
    }
  }
}
