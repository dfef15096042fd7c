package product2

import com.google.gson.annotations.SerializedName

/**
 * An e-commerce product with its datasheet, as ProductWebService.getEcomProduct answers it.
 * Missing keys keep the defaults.
 */
data class EcomProduct(
    @SerializedName(value = "nome")
    val name: String? = null,

    @SerializedName(value = "codigo")
    val code: String? = null,

    @SerializedName(value = "fichaTecnica")
    val datasheet: EcomProductDatasheet = EcomProductDatasheet()
)
