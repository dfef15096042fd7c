/*
 * Passes the address fields between Android components as a Parcelable; writeToParcel and the
 * CREATOR companion must write and read the nine strings in the same fixed order.
 */
package app.changeaddress

import android.os.Parcel
import android.os.Parcelable

 data class AddressArgsModel(val cep: String = "", val address: String = "", val state: String = "",
                           val stateUf: String = "", val city: String = "", val neighborhood: String = "",
                           val number: String = "", val complement: String? = "",
                           val addressNickname: String? = "") : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Reordering any line here without the matching read in createFromParcel would shift values,
     * e.g. city read back as state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(cep)
            writeString(address)
            writeString(state)
            writeString(stateUf)
            writeString(city)
            writeString(neighborhood)
            writeString(number)
            writeString(complement)
            writeString(addressNickname)
        }
    }

    companion object CREATOR: Parcelable.Creator<AddressArgsModel> {
        /**
         * Only complement and addressNickname are nullable, so only those two reads skip the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): AddressArgsModel = parcel.run {
            AddressArgsModel(
                cep = readString()!!,
                address = readString()!!,
                state = readString()!!,
                stateUf = readString()!!,
                city = readString()!!,
                neighborhood = readString()!!,
                number = readString()!!,
                complement = readString(),
                addressNickname = readString()
            )
        }

        /**
         * Unfilled slots start as null.
         */
        override fun newArray(size: Int): Array<AddressArgsModel?> = arrayOfNulls(size)

    }
}
