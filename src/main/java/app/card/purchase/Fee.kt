/*
 * Carries one named fee amount across a Parcel, writing the description and then the amount; the
 * creator reads them back in that order.
 */
package app.card.purchase

import android.os.Parcel
import android.os.Parcelable

data class Fee(
    val description: String,
    val amount: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<Fee> {
        /**
         * Fails with an exception if the string read back is null.
         */
        override fun createFromParcel(parcelable: Parcel): Fee {
            return Fee(
                description = parcelable.readString()!!,
                amount = parcelable.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Fee?> {
            return arrayOfNulls(size)
        }
    }
}
