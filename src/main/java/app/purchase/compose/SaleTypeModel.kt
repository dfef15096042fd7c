/*
 * Sale type display data with resource ids for the icon and description; every field has a default
 * value.
 */
package app.purchase.compose

import com.artech.eaplic.garnovel.R

data class SaleTypeModel(val icon : Int = R.drawable.icon_outline_reward,
                         val description : Int = R.string.bottom_sheet_product_detail_warranty_title,
                         val value : String = "tes",
                         val enabled : Boolean = true)
