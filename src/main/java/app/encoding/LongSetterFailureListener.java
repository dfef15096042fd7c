/*
 * Handles a failed task in one of two ways, chosen by the constructor that built it. It either
 * forwards the exception to a TaskCompletionSource, or it ignores the exception and stores its
 * long into a VisionTaskHolder's AtomicLong.
 */
package app.encoding;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnFailureListener;

public final class LongSetterFailureListener implements OnFailureListener {
   public final Object target;
   public long value;

   public LongSetterFailureListener(TaskCompletionSource source) {
      // A null here would fail the instanceof test and fall through to the holder branch.
      Preconditions.checkNotNull(source);
      this.target = source;
   }

   public LongSetterFailureListener(VisionTaskHolder holder, long value) {
      this.target = holder;
      this.value = value;
   }

	@Override
   public final void onFailure(Exception exception) {
      if (this.target instanceof TaskCompletionSource) {
         ((TaskCompletionSource)this.target).trySetException(exception);
         return;
      }
      // Otherwise the target is a VisionTaskHolder.
      VisionTaskHolder holder = (VisionTaskHolder)this.target;
      long value = this.value;
      holder.lastValue.set(value);
   }
}
