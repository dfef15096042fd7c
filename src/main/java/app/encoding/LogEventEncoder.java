/*
 * Singleton object encoder for log events whose static initializer, run once at class load, sets
 * up its numbered field tags.
 */
package app.encoding;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.b0_2;
import android.support.v4.media.a_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // Builds the field tags 1 to 6, each with the default strategy
    static {
        // All six class variables refer to the same Event class, and each nesting level uses one
        // of them.
        Class<Event> cls = Event.class;
        Class<Event> cls2 = Event.class;
        Class<Event> cls3 = Event.class;
        Class<Event> cls4 = Event.class;
        Class<Event> cls5 = Event.class;
        Class<Event> cls6 = Event.class;
        Strategy strategy = Strategy.DEFAULT;
        // Built inside out: tag 1 is made first and each outer level adds the next number, with 6
        // outermost.
        d_2.s(a_2.h(cls6, b0_2.a(a_2.h(cls5, b0_2.a(a_2.h(cls4, b0_2.a(a_2.h(cls3, b0_2.a(a_2.h(cls2, b0_2.a(a_2.h(cls, new FieldTag(1, strategy)), 2, strategy)), 3, strategy)), 4, strategy)), 5, strategy)), 6, strategy)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEvent logEvent = (LogEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
