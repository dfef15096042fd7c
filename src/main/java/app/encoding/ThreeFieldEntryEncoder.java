/*
 * Singleton record encoder that builds a three-link Event descriptor chain in its static
 * initializer and hands it to d_2.s once.
 */
package app.encoding;

import android.support.v4.media.a_2;
import androidx.activity.result.d_2;
import androidx.appcompat.widget.b0_2;

import serialization.RecordEncoder;

import java.io.IOException;

public final class ThreeFieldEntryEncoder implements RecordEncoder {
    public static final ThreeFieldEntryEncoder INSTANCE = new ThreeFieldEntryEncoder();
    // field descriptors for tags 1 to 3
    static {
        // FieldTag 1 sits innermost, and two b0_2.a wraps add tags 2 and 3, each with
        // Strategy.DEFAULT.
        d_2.s(a_2.h(Event.class, b0_2.a(a_2.h(Event.class, b0_2.a(a_2.h(Event.class, new FieldTag(1, Strategy.DEFAULT)), 2, Strategy.DEFAULT)), 3, Strategy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        throw null;
    }
}
