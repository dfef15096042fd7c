/*
 * Holds a shared encoder instance for ThreeFieldRecord values. At class load, it builds Protobuf
 * tag annotations numbered 1 to 3 with DEFAULT integer encoding and passes the nested result to
 * androidx.activity.result.d_2.s.
 */
package app.firebase.encoders;

import androidx.fragment.app.a_2;
import androidx.fragment.app.x0_2;
import java.io.IOException;

public final class ThreeFieldRecordEncoder implements u10.d_2 {
    public static final ThreeFieldRecordEncoder INSTANCE = new ThreeFieldRecordEncoder();

    public ThreeFieldRecordEncoder()
    {
    }
    @Override
    public final void a(Object obj, Object context) throws IOException {
        // The casts fix the argument types, so any other object fails with ClassCastException.
        ThreeFieldRecord message = (ThreeFieldRecord) obj;
        u10.e_2 objectEncoderContext = (u10.e_2) context;
        throw null;
    }

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        // Tag 1 is innermost, then tags 2 and 3 are added outward.
        androidx.activity.result.d_2.s(a_2.g(Protobuf.class,
                x0_2.e(a_2.g(Protobuf.class,
                x0_2.e(a_2.g(Protobuf.class, new ProtobufTag(1, intEncoding)), 2, intEncoding)), 3, intEncoding)));
    }
}
