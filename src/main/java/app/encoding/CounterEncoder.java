/*
 * Singleton object encoder for client info whose static initializer runs once at class load and
 * sets up field tags numbered 1 and 2 against the event class.
 */
package app.encoding;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.b0_2;
import android.support.v4.media.a_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;

public final class CounterEncoder implements ObjectEncoder {
    public static final CounterEncoder INSTANCE = new CounterEncoder();

    // Builds the field tags 1 and 2, each with the default strategy
    static {
        Class<Event> cls = Event.class;
        Class<Event> cls2 = Event.class;
        Strategy strategy = Strategy.DEFAULT;
        // Nesting goes inside out: tag 1 is made first, then number 2 is added around it.
        d_2.s(a_2.h(cls2, b0_2.a(a_2.h(cls, new FieldTag(1, strategy)), 2, strategy)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientInfo clientInfo = (ClientInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
