/*
 * Rebuilds an IntTriple from a parcel that holds a header followed by tagged fields. It reads the
 * end position from the header, then loops over field headers: ids 2, 3 and 4 become the three
 * ints and any other id is skipped. checkEnd confirms the read stopped at that end. Fields missing
 * from the parcel stay 0, and a repeated id keeps its last value.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = i2;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the id, e.g. a header of
            // 0x00040003 becomes 3 and fills the second int.
            switch ((char) readInt) {
                case 2:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, u);
        return new IntTriple(i, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntTriple[i];
    }
}
