/*
 * Request body holding a single password string, which Gson writes under the JSON key Senha.
 */
package app.ecommerce

import com.google.gson.annotations.SerializedName

data class EcommerceRequest(@field:SerializedName("Senha") val password:String)
