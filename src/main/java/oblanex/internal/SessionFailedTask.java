/*
 * Reports a failed session to the asset pack service by sending its id. The reply callback is an
 * AccessMyAccountViewModel wrapping the session and the completion source.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.RemoteException;
import app.cast.router.TaskCompletionSource2;

public final class SessionFailedTask extends d00.SafeTask {

  public final AccountViewModel3 session;
  public final int sessionId;
  public final TaskCompletionSource2 callback;

  public SessionFailedTask(AccountViewModel3 session,
      TaskCompletionSource2 task, int sessionId, TaskCompletionSource2 callback) {
    super(task);
    this.session = session;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    try {
      d00.AssetPackManagementService k = this.session.connection.service;
      String packName = this.session.packageName;
      int sessionId = this.sessionId;
      Bundle extras = new Bundle();
      extras.putInt("session_id", sessionId);
      k.notifySessionFailed(packName, extras, AccountViewModel3.createOptionsBundle(),
          new AccessMyAccountViewModel<>(this.session, this.callback));
    } catch (RemoteException e) {
      AccountViewModel3.LOGGER.error(e, "notifySessionFailed");
    }
  }
}
