/*
 * ObjectEncoder for EventRecord values, exposed as one shared INSTANCE. encode casts its two
 * arguments to EventRecord and ObjectEncoderContext. Loading the class runs a static block that
 * builds nested field numbering for four Message class references and passes it to d_2.s.
 */
package app.oblanex.session;

import java.io.IOException;

import app.camera.CameraUtils;
import app.common.EnumLabels;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ChunkEncoderA implements ObjectEncoder {
    public static final ChunkEncoderA INSTANCE = new ChunkEncoderA();

    @Override
    public final void encode(Object object, Object output)
            throws IOException {
        // Arguments of any other types fail here with ClassCastException.
        EventRecord message = (EventRecord)object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)output;
        throw null;
    }

    static {
        Class<Message> first = Message.class;
        Class<Message> second = Message.class;
        Class<Message> third = Message.class;
        Class<Message> fourth = Message.class;
        Strategy strategy = Strategy.DEFAULT;
        // Built from the inside out. first gets FieldTag 1, then each CameraUtils.newPage wraps
        // the map so far with the next number, 2 to 4, so fourth's map is the outermost. Every
        // level uses Strategy.DEFAULT.
        androidx.activity.result.d_2.s(EnumLabels.newTypeMap(fourth,
                CameraUtils.newPage(EnumLabels.newTypeMap(third,
                CameraUtils.newPage(EnumLabels.newTypeMap(second,
                CameraUtils.newPage(EnumLabels.newTypeMap(first, new FieldTag(1, strategy)), 2, strategy)), 3,
                strategy)), 4, strategy)));
    }
}
