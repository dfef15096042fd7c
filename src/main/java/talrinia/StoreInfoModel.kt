/*
 * Parcelable record of a store's code, name and address; writeToParcel and the creator must use
 * the same field order, because a parcel is read back by position.
 */
package talrinia

import android.os.Parcel
import android.os.Parcelable

data class StoreInfoModel(val code: String, val name: String, val address: String) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(code)
		out.writeString(name)
		out.writeString(address)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StoreInfoModel> = StoreInfoModelCreator()
	}

	class StoreInfoModelCreator : Parcelable.Creator<StoreInfoModel> {
		/**
		 * A null string throws on the !! assertion.
		 */
		override fun createFromParcel(parcel: Parcel): StoreInfoModel = StoreInfoModel(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!
		)

		override fun newArray(size: Int): Array<StoreInfoModel?> = arrayOfNulls(size)
	}
}
