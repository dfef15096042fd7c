/*
 * Sends PackStateTask log payloads over the transport runtime. The constructor initializes the
 * runtime, creates a factory from TransportConfig.CONFIG, and wraps a proto transport in Lazy. It
 * adds a JSON transport only when the config lists the "json" format. send picks the transport
 * from the clock reading and the priority from the payload's mode, encodes the payload and hands
 * the event on.
 */
package app.oblanex.session;

import android.content.Context;

import backend.TransportConfig;
import components.Lazy;
import logging.JsonFactory;
import logging.ProtoFactory;
import runtime.TransportFactory;
import runtime.TransportRuntime;
import transport.CursorColumns;
import transport.Event;
import transport.Priority;
import transport.Transport;

public final class TransportLogger implements TransportStrategy {
    public final Clock clock;
    public final Lazy protoTransport;
    /**
     * Left null when "json" is not a supported format, in which case send drops payloads that
     * would need it.
     */
    public Lazy jsonTransport;

    public TransportLogger(Context context, Clock clock) {
        this.clock = clock;
        TransportConfig logRequest = TransportConfig.CONFIG;
        TransportRuntime.initialize(context);
        TransportFactory factory = TransportRuntime.getInstance()
                .newFactory(logRequest);
        if (TransportConfig.SUPPORTED_FORMATS
                .contains(new CursorColumns("json"))) {
            jsonTransport = new Lazy<>(new JsonFactory(factory, 1));
        }

        // The proto transport is always set up, so the non-zero clock path never finds it null.
        protoTransport = new Lazy<>(new ProtoFactory
                (factory, 1));
    }

    @Override
    public final void send(PackStateTask payload) {
        Transport transportToUse;
        // A non-zero payload mode is sent with DEFAULT priority and a zero mode with VERY_LOW. For
        // example, a PackStateTask built with (logSink, 1) goes out as DEFAULT.
        Priority mode = Priority.DEFAULT;
        Priority mode2 = Priority.VERY_LOW;
        int payloadMode = payload.mode;
        Event event;
        Clock clock;
        // The clock value also serves as the encoding format. When now() returns 0 the JSON
        // transport is used, and now() is read again and passed to encodeToBytes.
        if (this.clock.now() == 0) {
            if (jsonTransport != null) {
                transportToUse = (Transport) jsonTransport.get();
                clock = this.clock;
                if (payloadMode != 0) {
                    event = new Event(payload.encodeToBytes
                            (clock.now()), mode);
                } else {
                    event = new Event(payload.encodeToBytes
                            (clock.now()), mode2);
                }
                transportToUse.send(event);
                return;
            }
            // No JSON transport: the payload is dropped before being encoded.
            return;
        }

        // A non-zero clock reading always uses the proto transport, with that reading passed as
        // the format, which selects the binary encoding in encodeToBytes.
        transportToUse = (Transport) this.protoTransport.get();
        clock = this.clock;
        if (payloadMode != 0) {
            event = new Event(payload.encodeToBytes
                    (clock.now()), mode);
        } else {
            event = new Event(payload.encodeToBytes
                    (clock.now()), mode2);
        }
        transportToUse.send(event);
    }
}
