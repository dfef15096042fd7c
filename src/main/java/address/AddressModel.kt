package address

/** The address model of the address screens, under the package name some of them import it by. */
typealias AddressModel = app.address.model.AddressModel
