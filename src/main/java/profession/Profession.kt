package profession

import com.google.gson.annotations.SerializedName

/**
 * One profession found by the profession search: its name and guid.
 */
data class Profession(
    @SerializedName(value = "nome")
    val name: String? = null,

    @SerializedName(value = "guid")
    val guid: String? = null
)
