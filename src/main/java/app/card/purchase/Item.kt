/*
 * Carries one line item, with its description, price text, quantity and optional fees, across a
 * Parcel. Fees use the same layout as the checkout's fee list: a 0 or 1 presence flag, then a
 * count and the fees when present.
 */
package app.card.purchase

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val description: String,
    val itemPrice: String,
    val quantity: Int,
    val fees: List<Fee>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(itemPrice)
        out.writeInt(quantity)
        // A null fee list writes only 0, while an empty one writes 1 and then 0, so the two stay
        // distinct when read back.
        fees?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcelable: Parcel): Item {
            return Item(
                description = parcelable.readString()!!,
                itemPrice = parcelable.readString()!!,
                quantity = parcelable.readInt(),
                fees = if (parcelable.readInt() == 0) {
                    null
                } else {
                    val feesSize = parcelable.readInt()
                    val fees = arrayListOf<Fee>()
                    for (i in 0 until feesSize) {
                        fees.add(Fee.createFromParcel(parcelable))
                    }
                    fees
                }
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
