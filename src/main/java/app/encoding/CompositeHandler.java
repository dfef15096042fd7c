/*
 * Fans each payload out to the handlers in a list, which the constructor fills with one sink
 * handler only when the settings are enabled.
 */
package app.encoding;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeHandler implements Handler2 {
    public final ArrayList handlers = new ArrayList<>();

    public CompositeHandler(Context context, Settings2 settings) {
        if (settings.isEnabled()) {
            this.handlers.add(new SinkHandler(context, settings));
        }
    }

    @Override
    public final void handle(Payload payload) {
        Iterator it = this.handlers.iterator();
        // Handlers run in list order, and a handler that throws stops the ones after it for that
        // payload.
        while (it.hasNext()) {
            ((Handler2) it.next()).handle(payload);
        }
    }
}
