/*
 * Tells the asset pack service that a module of a session has completed, sending the session id
 * and module name. The reply callback is a FontsRegistry that carries the session, the completion
 * source, both identifiers and the status.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.RemoteException;
import app.cast.router.TaskCompletionSource2;

public final class ModuleCompletedTask extends d00.SafeTask {

  public final AccountViewModel3 session;
  public final int sessionId;
  public final String moduleName;
  public final TaskCompletionSource2 callback;
  public final int status;

  public ModuleCompletedTask(AccountViewModel3 session,
      TaskCompletionSource2 task, int sessionId, String moduleName, TaskCompletionSource2 callback,
      int status) {
    super(task);
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.callback = callback;
    this.status = status;
  }

  @Override
  public final void execute() {
    try {
      d00.AssetPackManagementService k = this.session.connection.service;
      String packName = this.session.packageName;
      int sessionId = this.sessionId;
      String name = this.moduleName;
      Bundle extras = new Bundle();
      extras.putInt("session_id", sessionId);
      extras.putString("module_name", name);
      k.notifyModuleCompleted(packName, extras, AccountViewModel3.createOptionsBundle(),
          new FontsRegistry(this.session, this.callback, this.sessionId, this.moduleName, this.status));
    } catch (RemoteException e) {
      AccountViewModel3.LOGGER.error(e, "notifyModuleCompleted");
    }
  }
}
