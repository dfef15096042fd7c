/*
 * Flattens a checkout, with its items, payment, installments and optional fees, into an Android
 * Parcel and rebuilds it from one. writeToParcel and createFromParcel must write and read the same
 * fields in the same order, since a Parcel carries no field names.
 */
package app.card.purchase

import android.os.Parcel
import android.os.Parcelable

data class CheckoutData(
    val items: List<Item>,
    val qrCode: String,
    val payment: Payment,
    val protocolGuid: String,
    val total: Double,
    val installments: List<Installment>,
    val fees: List<Fee>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as its count followed by its elements, so the reader knows how many
        // elements to read back.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeString(qrCode)
        payment.writeToParcel(out, flags)
        out.writeString(protocolGuid)
        out.writeDouble(total)
        out.writeInt(installments.size)
        installments.forEach { it.writeToParcel(out, flags) }
        // A nullable list gets a presence flag first: null writes only 0, while a list of two fees
        // writes 1, then 2, then both fees.
        fees?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutData> {
        override fun createFromParcel(parcelable: Parcel): CheckoutData {
            return CheckoutData(
                items = (0 until parcelable.readInt()).map {
                    Item.createFromParcel(parcelable)
                },
                qrCode = parcelable.readString()!!,
                payment = Payment.createFromParcel(parcelable),
                protocolGuid = parcelable.readString()!!,
                total = parcelable.readDouble(),
                installments = (0 until parcelable.readInt()).map {
                    Installment.createFromParcel(parcelable)
                },
                fees = if (parcelable.readInt() == 0) {
                    null
                } else {
                    (0 until parcelable.readInt()).map {
                        Fee.createFromParcel(parcelable)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CheckoutData?> {
            return arrayOfNulls(size)
        }
    }
}
