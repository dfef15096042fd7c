/*
 * Singleton object encoder for traces whose static initializer runs once at class load and sets up
 * three numbered field tags against the event class.
 */
package app.encoding;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.b0_2;
import android.support.v4.media.a_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ThreeStageEncoder implements ObjectEncoder {
    public static final ThreeStageEncoder INSTANCE = new ThreeStageEncoder();

    // Builds the field tags 1 to 3, each with the default strategy
    static {
        Class<Event> cls = Event.class;
        Class<Event> cls2 = Event.class;
        Class<Event> cls3 = Event.class;
        Strategy strategy = Strategy.DEFAULT;
        // Built inside out: tag 1 comes first, then 2 and 3 are wrapped around it, each paired
        // with one of the three class references.
        d_2.s(a_2.h(cls3, b0_2.a(a_2.h(cls2, b0_2.a(a_2.h(cls, new FieldTag(1, strategy)), 2, strategy)), 3, strategy)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Trace trace = (Trace) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
