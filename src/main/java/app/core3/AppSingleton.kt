package app.core3

import singleton.AbstractSingleton

/**
 * A Kotlin object, so one instance exists per class loader.
 */
internal object AppSingleton : AbstractSingleton()
