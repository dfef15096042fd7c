/*
 * Carries the fields of an address change as a request body, with each Kotlin property sent under
 * the JSON key given in its SerializedName annotation, and supplies value-based equality, hashing
 * and a readable dump. All ten properties are nullable and private, so callers set them only
 * through the constructor and nothing reads them back except toString. equals and hashCode walk
 * the same ten fields in the same order.
 */
package address2

import com.google.gson.annotations.SerializedName

class ChangeAddressRequest(
    @SerializedName("bairro") private val neighborhood: String?,

    @SerializedName("endereco") private val address: String?,

    @SerializedName("numeroEndereco") private val number: String?,

    @SerializedName("complemento") private val complement: String?,

    @SerializedName("cep") private val cep: String?,

    @SerializedName("tornarPadrao") private val makeDefault: Boolean?,

    @SerializedName("apelidoEndereco") private val addressNickname: String?,

    @SerializedName("cidade") private val city: String?,

    @SerializedName("estadoUf") private val stateUf: String?,

    @SerializedName("estadoNome") private val state: String?
) {

    /**
     * Two requests are equal only when all ten fields match; a null in the same field on both
     * sides counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeAddressRequest) return false

        if (neighborhood != other.neighborhood) return false
        if (address != other.address) return false
        if (number != other.number) return false
        if (complement != other.complement) return false
        if (cep != other.cep) return false
        if (makeDefault != other.makeDefault) return false
        if (addressNickname != other.addressNickname) return false
        if (city != other.city) return false
        if (stateUf != other.stateUf) return false
        if (state != other.state) return false

        return true
    }


    /**
     * Folds the fields in declaration order with the multiplier 31, using 0 for a null field; Int
     * arithmetic wraps silently on overflow. With every field null except makeDefault = true,
     * Boolean's hash 1231 enters at the sixth step and is multiplied by 31 four more times, giving
     * 1231 * 923521 = 1136854351.
     */
    override fun hashCode(): Int {
        var result = neighborhood?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (complement?.hashCode() ?: 0)
        result = 31 * result + (cep?.hashCode() ?: 0)
        result = 31 * result + (makeDefault?.hashCode() ?: 0)
        result = 31 * result + (addressNickname?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (stateUf?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return StringBuilder().run {
            append("ChangeAddressRequestModel")
            append("(neighborhood=").append(neighborhood)
            append(", address=").append(address)
            append(", number=").append(number)
            append(", complement=").append(complement)
            append(", cep=").append(cep)
            append(", makeDefault=").append(makeDefault)
            append(", addressNickname=").append(addressNickname)
            append(", city=").append(city)
            append(", stateUf=").append(stateUf)
            append(", state=").append(state)
            append(')')
            toString()
        }
    }

}
