/*
 * Immutable parcelable value holding a volume, an enabled flag, a type, flags and two optional
 * nested parcelables. writeToParcel puts it in a Parcel as numbered fields, and
 * MediaRouteOptionsCreator rebuilds it from them.
 */
package app.cast.router;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MediaRouteOptions extends gx.a_2 {
    public static final Parcelable.Creator<MediaRouteOptions> CREATOR = new MediaRouteOptionsCreator();
    public final boolean enabled;
    public final zw.d_2 clientInfo;
    public final double volume;
    public final int type;
    public final zw.q_2 extras;
    public final int flags;

    /**
     * Default instance: volume NaN, disabled, type and flags -1, and no clientInfo or extras.
     */
    public MediaRouteOptions() {
        this(Double.NaN, false, -1, null, -1, null);
    }

    public MediaRouteOptions(double volume, boolean enabled, int type, zw.d_2 clientInfo, int flags, zw.q_2 extras) {
        this.volume = volume;
        this.enabled = enabled;
        this.type = type;
        this.clientInfo = clientInfo;
        this.flags = flags;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaRouteOptions)) {
            return false;
        }
        MediaRouteOptions mediaRouteOptions = (MediaRouteOptions) obj;
        double otherVolume = mediaRouteOptions.volume;
        // All six fields must match; the two nested objects go through Equality.areEqual rather
        // than ==.
        if (this.volume == otherVolume && this.enabled == mediaRouteOptions.enabled && this.type == mediaRouteOptions.type
                && Equality.areEqual(this.clientInfo, mediaRouteOptions.clientInfo) && this.flags == mediaRouteOptions.flags) {
            if (Equality.areEqual(this.extras, mediaRouteOptions.extras)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, boxing the primitives so
        // Arrays.hashCode can combine them in constructor order.
        return Arrays.hashCode(new Object[]{Double.valueOf(this.volume), Boolean.valueOf(this.enabled), Integer.valueOf(this.type), this.clientInfo, Integer.valueOf(this.flags), this.extras});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The int returned by q is kept and passed to r after the last field. Field ids 2 to 7
        // here must match the cases MediaRouteOptionsCreator reads, and id 1 is not written.
        int start = gx.c_2.q(parcel, 20293);
        gx.c_2.e(parcel, 2, this.volume);
        gx.c_2.a(parcel, 3, this.enabled);
        gx.c_2.h(parcel, 4, this.type);
        gx.c_2.k(parcel, 5, this.clientInfo, i);
        gx.c_2.h(parcel, 6, this.flags);
        gx.c_2.k(parcel, 7, this.extras, i);
        gx.c_2.r(parcel, start);
    }
}
