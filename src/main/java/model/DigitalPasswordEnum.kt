package model

/** The digital password's requirements under the name the password screen reads them by. */
typealias DigitalPasswordEnum = app.format.RenraVoType
