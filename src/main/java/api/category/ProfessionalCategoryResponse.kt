/*
 * Gson-mapped category with a nullable id and description; absent JSON fields stay null.
 */
package api.category

import com.google.gson.annotations.SerializedName

data class ProfessionalCategoryResponse(

    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("descricao")
    val description: String? = null,

    )
