/*
 * Parcelable data for one purchased product's detail screen; invoice, trackingLink and
 * productCodeVariation may be null, and every other field is non-null.
 */
package app.product.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import order.OrderStatus

@Parcelize
data class SingleProductDetailModel(
    val image: String,
    val name: String,
    val date: String,
    val productNumber: String,
    val orderNumber: String,
    val status: OrderStatus,
    val isWithdrawal: Boolean,
    val invoice: String?,
    val trackingLink: String?,
    val productCodeVariation: String?,
    val ratingCode: String,
    val isRatingAvailable: Boolean
) : Parcelable
