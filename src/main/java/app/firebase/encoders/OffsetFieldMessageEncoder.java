package app.firebase.encoders;

import androidx.fragment.app.a_2;
import androidx.fragment.app.x0_2;
import java.io.IOException;

public final class OffsetFieldMessageEncoder implements u10.d_2 {
    public static final OffsetFieldMessageEncoder INSTANCE = new OffsetFieldMessageEncoder();

    public OffsetFieldMessageEncoder()
    {
    }
    @Override
    public final void a(Object obj, Object context) throws IOException {
        OffsetFieldMessage message = (OffsetFieldMessage) obj;
        u10.e_2 objectEncoderContext = (u10.e_2) context;
        throw null;
    }

    static {
        // Tags start at 3, so fields use numbers 3, 4 and 5. Renumbering them changes the encoded
        // tags.
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        androidx.activity.result.d_2.s(a_2.g(Protobuf.class,
                x0_2.e(a_2.g(Protobuf.class,
                x0_2.e(a_2.g(Protobuf.class, new ProtobufTag(3, intEncoding)), 4, intEncoding)), 5, intEncoding)));
    }
}
