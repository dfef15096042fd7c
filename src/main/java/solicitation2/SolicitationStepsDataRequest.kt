/*
 * Builds a request body that carries a step number and contact fields, each sent by Gson under its
 * annotated key. Every constructor parameter defaults to null, so a caller passes by name only the
 * fields it needs. equals and hashCode compare and fold the fields in the same order, with step
 * last.
 */
package solicitation2

import com.google.gson.annotations.SerializedName

class SolicitationStepsDataRequest(
    @SerializedName("etapa") private val step: Int? = null,

    @SerializedName("nome") private val name: String? = null,

    @SerializedName("celularDdd") private val phoneDdd: String? = null,

    @SerializedName("celularNumero") private val phone: String? = null,

    @SerializedName("email") private val email: String? = null,

    @SerializedName("idResponsys") private val idResponsys: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolicitationStepsDataRequest) return false

        if (name != other.name) return false
        if (phoneDdd != other.phoneDdd) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (idResponsys != other.idResponsys) return false
        if (step != other.step) return false

        return true
    }


    /**
     * Null fields count as 0, so a request built with only step = 2 hashes to 2: step is folded in
     * last, and everything before it stays 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phoneDdd?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (idResponsys?.hashCode() ?: 0)
        result = 31 * result + (step?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return StringBuilder().run {
            append("SolicitationStepsDataRequest")
            append("(name=").append(name)
            append(", phoneDDD=").append(phoneDdd)
            append(", phone=").append(phone)
            append(", email=").append(email)
            append(", idResponsys=").append(idResponsys)
            append(", step=").append(step)
            append(')')

            toString()
        }
    }

}
