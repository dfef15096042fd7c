package address

import com.google.gson.annotations.SerializedName

// Response holding the list of address data and its total count
data class MyAddressResponse(
    @SerializedName("dados") val list: List<MyAddressDataResponse> = emptyList(),
    @SerializedName("totalDados") val total: Int? = null
)
