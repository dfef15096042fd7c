/*
 * Deferred task that captures an action code, a Context and a string. inject() sends action 0 to
 * SecurityInitializer.init and every other action to SecurityManager.start, and both calls get the
 * captured context and param.
 */
package io.unico.sdk.security;

import android.content.Context;

public final class ContextTask implements SecurityInjector3 {
   public final int action;
   public final Context context;
   public final String param;

   public ContextTask(int action, Context context, String param) {
      this.action = action;
      this.context = context;
      this.param = param;
   }

   @Override
   public final void inject() {
      int action = this.action;
      String param = this.param;
      Context context = this.context;
      switch(action) {
      case 0:
         SecurityInitializer.init(context, param);
         return;
      default:
         SecurityManager.start(context, param);
         return;
      }
   }
}
