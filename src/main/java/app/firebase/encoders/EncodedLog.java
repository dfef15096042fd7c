/*
 * Turns a log event builder into bytes, either UTF-8 JSON text or a protobuf message, using the
 * shared b0.b0_2.e encoder configuration. The first constructor pairs a new fy.i7_2 sink with the
 * builder. encodeToBytes writes the format choice into that sink and stores LogOptions built from
 * it on the builder. It then creates a LogEvent from the builder and runs the chosen writer over
 * it.
 */
package app.firebase.encoders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class EncodedLog
{

    public EncodedLog(LogEventBuilder source, int type)
    {
        // Each instance owns a fresh sink, and every encodeToBytes call overwrites that sink's
        // fields.
        sink = new fy.i7_2();
        this.source = source;
        LoggingInit.ensureInitialized();
        flags = type;
    }

    public EncodedLog(int type, q40.n_2 client, EncodedLog ml)
    {
        flags = type;
        source = client;
        sink = ml;
    }

    // flag 0 encodes the event as JSON, any other value as protobuf
    public final byte[] encodeToBytes(int flag)
    {
        fy.i7_2 l7Position = (fy.i7_2)sink;
        boolean flag1 = true;
        // (flag ^ 1) != 1 is true for every flag except 0, so h ends up true only on the JSON
        // path; for example flag 1 gives 1 ^ 1 = 0, so h is false.
        if((flag ^ 1) != 1)
            flag1 = false;
        l7Position.h = flag1;
        fy.i7_2 l7 = (fy.i7_2)sink;
        l7.f = Boolean.valueOf(false);
        LogEventBuilder m7Sink = (LogEventBuilder)source;
        // The options are built after h and f are set on the sink, and they replace any options
        // stored on the builder by an earlier call, before the event is built from it.
        LogOptions t9Sink = new LogOptions(l7);
        m7Sink.logOptions = t9Sink;
        try {
            LoggingInit.ensureInitialized();
            b0.b0_2 config = b0.b0_2.e;
            if(flag == 0)
            {
                LogEvent log = new LogEvent(m7Sink);
                w10.e_2 jsonConfig = new w10.e_2();
                // The shared configuration registers its encoders into the JSON config before the
                // writer reads that config's a to d fields.
                config.d(jsonConfig);
                jsonConfig.d = true;
                StringWriter writer = new StringWriter();
                try {
                w10.f_2 jsonWriter = new w10.f_2(writer, jsonConfig.a, jsonConfig.b, jsonConfig.c, jsonConfig.d);
                jsonWriter.g(log);
                jsonWriter.i();
                jsonWriter.b.flush();
            } catch (IOException ignored){}
                // getBytes with a charset name declares UnsupportedEncodingException, which is
                // caught below and rethrown as an unchecked UnsupportedOperationException.
                return writer.toString().getBytes("utf-8");
            }
            else
            {
                LogEvent log = new LogEvent(m7Sink);
                ProtoEncoderBuilder encoder = new ProtoEncoderBuilder();
                config.d(encoder);
                // The encoder maps are copied into new HashMaps, so the output channel works on
                // its own maps rather than the builder's.
                HashMap objectEncoders = new HashMap<>(encoder.objectEncoders);
                HashMap valueEncoders = new HashMap<>(encoder.valueEncoders);
                FallbackEncoder fallbackEncoder = encoder.fallbackEncoder;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                try {
                ProtoOutputEncoder protosChannel = new ProtoOutputEncoder(bos, objectEncoders, valueEncoders, fallbackEncoder);
                // The configuration must have registered an encoder for LogEvent; otherwise a
                // u10.b_2 naming the class is thrown instead of writing anything.
                u10.d_2 existing = (u10.d_2)objectEncoders.get(LogEvent.class);
                if(existing != null) {
                    existing.a(log, protosChannel);
                } else {
                    throw new u10.b_2("No encoder for " + LogEvent.class);
                }
            } catch (IOException ignored){}
                // An IOException caught above leaves only the bytes written so far, which is empty
                // if the failure came before the first write.
                return bos.toByteArray();
            }
        } catch(UnsupportedEncodingException unsupportedencodingexception1) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", unsupportedencodingexception1);
        }

    }

    public final Object source;
    public Object sink;
    public final int flags;

}
