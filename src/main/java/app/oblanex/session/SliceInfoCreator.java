/*
 * Parcelable creator that rebuilds a SliceInfo. It loops over field headers up to the limit
 * returned by ParcelReader.beginHeader, reading field 1 as an int and fields 2, 3 and 4 as
 * strings. It skips any other field number, then closes the read with finishHeader.
 */
package app.oblanex.session;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SliceInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int limit = ParcelReader.beginHeader(parcel);
      // Absent fields stay 0 or null, and a field sent twice keeps its last value.
      int number = 0;
      String first = null;
      String second = null;
      String third = null;

      while(parcel.dataPosition() < limit) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header as the field number. For example,
         // header 0x00100003 gives field 3.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     third = ParcelReader.readString(parcel, header);
                  }
               } else {
                  second = ParcelReader.readString(parcel, header);
               }
            } else {
               first = ParcelReader.readString(parcel, header);
            }
         } else {
            number = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.finishHeader(parcel, limit);
      // Field order maps straight onto the constructor: field 1 is the number, and fields 2, 3 and
      // 4 become the three strings in turn.
      return new SliceInfo(number, first, second, third);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SliceInfo[size];
   }
}
