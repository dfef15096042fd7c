package app.encoding;

import android.content.Context;
import app.client.ModelClient;
import app.common.ModelOptions;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionTaskHolder {
   public final ModelClient client;
   /**
    * Starts at -1 until a failure listener stores a value.
    */
   public final AtomicLong lastValue = new AtomicLong(-1L);

   public VisionTaskHolder(Context context) {
      ModelOptions options = ModelOptions.DEFAULT;
      ModelOptions.Builder builder = new ModelOptions.Builder();
      builder.name = "mlkit:vision";
      // Only the builder's name reaches ModelOptions.
      options = new ModelOptions(builder.name);
      this.client = new ModelClient(context, options);
   }
}
