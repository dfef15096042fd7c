/*
 * Rebuilds a MediaInfo from a header-and-tagged-field parcel, in the same way as the other
 * creators here. Id 2 is read as the first string, id 3 as the int and id 4 as the second string;
 * other ids are skipped. checkEnd then confirms the read ended at the header's end position.
 * Missing strings stay null and the int stays 0.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        // str2 starts as null because it is copied from str before the loop.
        String str2 = str;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, u);
        return new MediaInfo(str, i, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaInfo[i];
    }
}
