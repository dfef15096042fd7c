/*
 * Carries one installment's number and amount across a Parcel as an int followed by a double;
 * createFromParcel must read them in that same order or the values come back wrong.
 */
package app.card.purchase

import android.os.Parcel
import android.os.Parcelable

data class Installment(
    val number: Int,
    val amount: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(number)
        out.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<Installment> {
        override fun createFromParcel(parcelable: Parcel): Installment {
            return Installment(
                number = parcelable.readInt(),
                amount = parcelable.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Installment?> {
            return arrayOfNulls(size)
        }
    }
}
