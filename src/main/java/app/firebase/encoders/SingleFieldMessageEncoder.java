/*
 * Holds a shared encoder instance for SingleFieldMessage values. At class load, it builds one
 * Protobuf tag annotation, tag 1 with DEFAULT integer encoding, and passes it to
 * androidx.activity.result.d_2.s.
 */
package app.firebase.encoders;

import androidx.fragment.app.a_2;
import java.io.IOException;

public final class SingleFieldMessageEncoder implements u10.d_2 {
    public static final SingleFieldMessageEncoder INSTANCE = new SingleFieldMessageEncoder();

    public SingleFieldMessageEncoder()
    {
    }
    @Override
    public final void a(Object obj, Object context) throws IOException {
        // The casts fix the argument types, so any other object fails with ClassCastException.
        SingleFieldMessage message = (SingleFieldMessage) obj;
        u10.e_2 objectEncoderContext = (u10.e_2) context;
        throw null;
    }

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        androidx.activity.result.d_2.s(a_2.g(Protobuf.class, new ProtobufTag(1, intEncoding)));
    }
}
