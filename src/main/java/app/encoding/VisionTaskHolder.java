/*
 * Creates a telemetry logging client for a fixed vision API name from the given context. It also
 * keeps an AtomicLong that reads -1 until a LongSetterFailureListener stores a value into it.
 */
package app.encoding;

import android.content.Context;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionTaskHolder {
   public final TelemetryLoggingClient client;
   public final AtomicLong lastValue = new AtomicLong(-1L);

   public VisionTaskHolder(Context context) {
      TelemetryLoggingOptions options = TelemetryLoggingOptions.builder().setApi("mlkit:vision").build();
      this.client = TelemetryLogging.getClient(context, options);
   }
}
