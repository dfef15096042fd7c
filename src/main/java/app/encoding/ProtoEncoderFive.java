/*
 * Holds one shared encoder instance for ConfirmNumberState. Its class load runs a setup that feeds
 * the Event annotation class and field numbers 1 through 7, each with ServiceHeaderBlock.DEFAULT,
 * into nested helper calls and discards the result.
 */
package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProtoEncoderFive implements ObjectEncoder<ConfirmNumberState> {
   public static final ProtoEncoderFive INSTANCE = new ProtoEncoderFive();

   static {
      // Only the tag for 1 is built up front. The calls nest innermost first, so 2 is supplied
      // with that tag's result, 3 wraps that, and so on out to 7 at the outermost call.
      Class<Event> annotationType = Event.class;
      FieldTag firstTag = new FieldTag(1, ServiceHeaderBlock.DEFAULT);
      androidx.activity.result.d_2.s(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(Event.class,
            androidx.appcompat.widget.b0_2.a(android.support.v4.media.a_2.h(annotationType, firstTag), 2, ServiceHeaderBlock.DEFAULT)), 3, ServiceHeaderBlock.DEFAULT)),
            4, ServiceHeaderBlock.DEFAULT)), 5, ServiceHeaderBlock.DEFAULT)), 6, ServiceHeaderBlock.DEFAULT)), 7, ServiceHeaderBlock.DEFAULT)));
   }

   @Override
   public final void encode(ConfirmNumberState message, ObjectEncoderContext context) throws IOException {
      throw null;
   }
}
