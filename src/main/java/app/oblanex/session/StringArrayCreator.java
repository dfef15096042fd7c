/*
 * Parcelable creator for StringArrayInfo. It reads field 2 as an int and field 3 as a string
 * array, skipping any other field, until the limit from beginHeader. The read is then checked with
 * finishHeader.
 */
package app.oblanex.session;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StringArrayCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int limit = ParcelReader.beginHeader(parcel);
      int number = 0;
      // Stays null if field 3 is absent; the number then stays 0 if field 2 is absent.
      String[] values = null;

      while(parcel.dataPosition() < limit) {
         int header = parcel.readInt();
         char field = (char)header;
         if (field != 2) {
            if (field != 3) {
               ParcelReader.skipField(parcel, header);
            } else {
               values = ParcelReader.readStringArray(parcel, header);
            }
         } else {
            number = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.finishHeader(parcel, limit);
      // The constructor takes the array first and the number second, the reverse of their field
      // order.
      return new StringArrayInfo(values, number);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StringArrayInfo[size];
   }
}
