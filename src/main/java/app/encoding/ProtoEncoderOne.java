/*
 * Holds one shared encoder instance for ProtoMessageOne. Its class load runs a setup that feeds
 * the Event annotation class and field numbers 1 to 3, each with ServiceHeaderBlock.DEFAULT, into
 * nested helper calls and discards the result.
 */
package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProtoEncoderOne implements ObjectEncoder<ProtoMessageOne> {
   public static final ProtoEncoderOne INSTANCE = new ProtoEncoderOne();

   static {
      // Only the tag for 1 is built up front; 2 is supplied at the inner level and 3 at the outer
      // one.
      Class<Event> annotationType = Event.class;
      FieldTag firstTag = new FieldTag(1, ServiceHeaderBlock.DEFAULT);
      androidx.activity.result.d_2.s(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(annotationType, firstTag), 2, ServiceHeaderBlock.DEFAULT)), 3, ServiceHeaderBlock.DEFAULT)));
   }

   @Override
   public final void encode(ProtoMessageOne message, ObjectEncoderContext context) throws IOException {
      throw null;
   }
}
