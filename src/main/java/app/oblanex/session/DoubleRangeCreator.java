/*
 * Parcelable creator that rebuilds a DoubleRange. It reads field headers up to the limit returned
 * by ParcelReader.beginHeader, keeps fields 1 and 2 as doubles and skips any other field. It then
 * closes the read with finishHeader.
 */
package app.oblanex.session;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class DoubleRangeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int limit = ParcelReader.beginHeader(parcel);
      // An absent field stays 0.0, and a repeated field keeps its last value.
      double first = 0.0D;
      double second = 0.0D;

      while(parcel.dataPosition() < limit) {
         int header = parcel.readInt();
         // Casting to char keeps only the low 16 bits of the header as the field number. For
         // example, header 0x00080002 becomes field 2.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               ParcelReader.skipField(parcel, header);
            } else {
               second = ParcelReader.readDouble(parcel, header);
            }
         } else {
            first = ParcelReader.readDouble(parcel, header);
         }
      }

      ParcelReader.finishHeader(parcel, limit);
      return new DoubleRange(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DoubleRange[size];
   }
}
