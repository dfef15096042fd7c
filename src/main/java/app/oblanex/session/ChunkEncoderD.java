/*
 * ObjectEncoder for MessageD values, exposed as one shared INSTANCE. encode casts its arguments to
 * MessageD and ObjectEncoderContext. The static block, run at class load, nests field numbering 1
 * to 3 for three Message class references under Strategy.DEFAULT and passes it to d_2.s.
 */
package app.oblanex.session;

import java.io.IOException;

import app.camera.CameraUtils;
import app.common.EnumLabels;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ChunkEncoderD implements ObjectEncoder {
    public static final ChunkEncoderD INSTANCE = new ChunkEncoderD();

    @Override
    public final void encode(Object object, Object output) throws IOException {
        MessageD m3 = (MessageD)object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)output;
        throw null;
    }
    static {
        Class<Message> first = Message.class;
        Class<Message> second = Message.class;
        Class<Message> third = Message.class;
        Strategy strategy = Strategy.DEFAULT;
        // Inside out: first gets FieldTag 1, then newPage adds 2 and 3 around each level, with
        // third outermost.
        androidx.activity.result.d_2.s(EnumLabels.newTypeMap(third,
                CameraUtils.newPage(EnumLabels.newTypeMap(second,
                CameraUtils.newPage(EnumLabels.newTypeMap(first, new FieldTag(1, strategy)), 2, strategy)), 3,
                strategy)));
    }
}
