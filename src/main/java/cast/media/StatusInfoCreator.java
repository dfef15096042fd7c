/*
 * Rebuilds a StatusInfo from a header-and-tagged-field parcel. It reads the end position from the
 * header, then loops to that position and stores each field by id. Id 2 is a string list, 3 an int
 * array, 4 a long, 5 a string, 6 through 32 one int each, and 33 a binder; any other id is
 * skipped. checkEnd then confirms the read stopped at that end, and the values go to the
 * constructor.
 */
package cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class StatusInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.readHeader(parcel);
        // These start values are what the constructor receives for any field absent from the
        // parcel: null for the list, the array, the binder and the string, and 0 for the long.
        ArrayList arrayList = null;
        int[] iArr = null;
        long j = 0;
        IBinder iBinder = null;
        String str = null;
        int i = 0;
        // This chained assignment sets all 27 ints, i through i27, to 0; they hold ids 6 to 32 in
        // order.
        int i2 = i;
        int i3 = i2;
        int i4 = i3;
        int i5 = i4;
        int i6 = i5;
        int i7 = i6;
        int i8 = i7;
        int i9 = i8;
        int i10 = i9;
        int i11 = i10;
        int i12 = i11;
        int i13 = i12;
        int i14 = i13;
        int i15 = i14;
        int i16 = i15;
        int i17 = i16;
        int i18 = i17;
        int i19 = i18;
        int i20 = i19;
        int i21 = i20;
        int i22 = i21;
        int i23 = i22;
        int i24 = i23;
        int i25 = i24;
        int i26 = i25;
        int i27 = i26;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            // The id is the low 16 bits of the field header, taken by the char cast; when an id
            // repeats, the later value overwrites the earlier one.
            switch ((char) readInt) {
                case 2:
                    arrayList = ParcelReader.readStringList(parcel, readInt);
                    break;
                case 3:
                    iArr = ParcelReader.readIntArray(parcel, readInt);
                    break;
                case 4:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    // For ints, the id minus 5 gives the variable's suffix: id 6 fills i, id 7
                    // fills i2, id 20 fills i15 and id 32 fills i27.
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 11:
                    i6 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    i7 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 13:
                    i8 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    i9 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    i10 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 16:
                    i11 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 17:
                    i12 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 18:
                    i13 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 19:
                    i14 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 20:
                    i15 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 21:
                    i16 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 22:
                    i17 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 23:
                    i18 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 24:
                    i19 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 25:
                    i20 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 26:
                    i21 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 27:
                    i22 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 28:
                    i23 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 29:
                    i24 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 30:
                    i25 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 31:
                    i26 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 32:
                    i27 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 33:
                    iBinder = ParcelReader.readBinder(parcel, readInt);
                    break;
                default:
                    // A field with an id not listed is skipped by the size in its header, so the
                    // loop moves on to the next field.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // checkEnd is given the end position from the header, after the loop has stopped at or
        // past it.
        ParcelReader.checkEnd(parcel, u);
        // Arguments follow id order, with the binder from id 33 passed last.
        return new StatusInfo(arrayList, iArr, j, str, i, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22, i23, i24, i25, i26, i27, iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusInfo[i];
    }
}
