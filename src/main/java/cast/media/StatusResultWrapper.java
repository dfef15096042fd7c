/*
 * Holds one Status as a Result and returns it from getStatus; RequestCallbacks completes replaced
 * requests with it.
 */
package cast.media;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResultWrapper implements Result {
    public final Status status;

    public StatusResultWrapper(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
