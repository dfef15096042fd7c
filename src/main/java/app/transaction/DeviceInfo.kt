package app.transaction

/**
 * Equality includes identifier, so assigning it later changes equals and hashCode.
 */
data class DeviceInfo(var identifier: String, val model: String, val ip: String) {

    // The identifier starts empty and is assigned later
    constructor(model: String, ip: String) : this("", model, ip)
}
