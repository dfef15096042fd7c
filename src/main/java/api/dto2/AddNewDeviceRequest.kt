/*
 * Builds the request body for registering a new device, which Gson writes out under the Portuguese
 * JSON keys in each SerializedName.
 */
package api.dto2

import com.google.gson.annotations.SerializedName

/**
 * Callers must use the secondary constructor, which takes typeValidation first. The fields are
 * private, so their values leave the object only through serialization and the generated methods.
 */
data class AddNewDeviceRequest private constructor(
    @SerializedName(value = "guidValidacao") private val guidValidation: String,
    @SerializedName(value = "tipoValidacao") private val typeValidation: Int,
    @SerializedName(value = "identificador") private val identifier: String,
    @SerializedName(value = "modeloCelular") private val modelDevice: String
) {
    // Public argument order differs from the serialized field order
    constructor(
        typeValidation: Int,
        guidValidation: String,
        identifier: String,
        modelDevice: String
    ) : this(guidValidation, typeValidation, identifier, modelDevice)
}
