/*
 * Rebuilds a MediaRouteOptions from a Parcel by reading tagged fields until the end position
 * returned by u, then passing that position to j before constructing the result.
 */
package app.cast.router;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaRouteOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = gx.b_2.u(parcel);
        // Fields absent from the parcel keep these defaults, which differ from the no-arg
        // constructor's: volume 0.0 instead of NaN, and type and flags 0 instead of -1.
        double volume = 0.0d;
        boolean enabled = false;
        zw.q_2 extras = null;
        int flags = 0;
        int type = 0;
        zw.d_2 clientInfo = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header int as the field id. Ids 2 to 7
            // match writeToParcel, and any other id is passed to t together with its header.
            switch ((char) readInt) {
                case 2:
                    volume = gx.b_2.m(parcel, readInt);
                    break;
                case 3:
                    enabled = gx.b_2.k(parcel, readInt);
                    break;
                case 4:
                    type = gx.b_2.q(parcel, readInt);
                    break;
                case 5:
                    clientInfo = gx.b_2.d(parcel, readInt, zw.d_2.CREATOR);
                    break;
                case 6:
                    flags = gx.b_2.q(parcel, readInt);
                    break;
                case 7:
                    extras = gx.b_2.d(parcel, readInt, zw.q_2.CREATOR);
                    break;
                default:
                    gx.b_2.t(parcel, readInt);
                    break;
            }
        }
        gx.b_2.j(parcel, end);
        return new MediaRouteOptions(volume, enabled, type, clientInfo, flags, extras);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaRouteOptions[i];
    }
}
