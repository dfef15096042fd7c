/*
 * Carries the chosen installment count and payment total across a Parcel as an int then a double;
 * createFromParcel reads them back in that order, so both methods must change together.
 */
package app.card.purchase

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val installments: Int,
    val total: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(installments)
        out.writeDouble(total)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcelable: Parcel): Payment {
            return Payment(
                installments = parcelable.readInt(),
                total = parcelable.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
