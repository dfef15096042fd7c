package app.limit

import com.google.gson.annotations.SerializedName

/**
 * Primary constructor is private; outside callers use the reason-first constructor below.
 */
data class LimitIncreaseRequest private constructor(

	@SerializedName("valor")
	val value: Double,

	@SerializedName("motivoLimite")
	val reasonCode: Int

) {

	// Public constructor takes the reason code first; the properties keep the value first.
	constructor(reasonCode: Int, value: Double) : this(value, reasonCode)

}
