package viewmodel

/** The digital password screen's view model under the name the screen imports. */
typealias DigitalPasswordViewModel = renravo.biometric.RegisterViewModel
