/*
 * Holds the figures of one renegotiation simulation. Parcelize generates the Parcelable code, so a
 * value can be written to a Parcel or a Bundle.
 */
package renegotiation.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class RenegotiationDataModel(
    val updatedValue: Double,
    val discountPercentage: Int,
    val discountValue: Double,
    val totalVale: Double,
    val downPaymentValue: Float,
    val simulationDate: String,
    val installmentsQuantity: Int,
    val installmentValue: Double,
    val hash: String
) : Parcelable
