/*
 * Singleton object encoder for simple events whose static initializer, run once at class load,
 * sets up a single field tag against the event class.
 */
package app.encoding;

import androidx.activity.result.d_2;
import android.support.v4.media.a_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;

public final class SimpleEventEncoder implements ObjectEncoder {
    public static final SimpleEventEncoder INSTANCE = new SimpleEventEncoder();

    // Builds the field tag 1 with the default strategy
    static {
        Class<Event> cls = Event.class;
        Strategy strategy = Strategy.DEFAULT;
        d_2.s(a_2.h(cls, new FieldTag(1, strategy)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException if the caller passes objects of other types.
        SimpleEvent simpleEvent = (SimpleEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
