/*
 * Declares SingletonC as a Kotlin object, one shared AbstractSingleton instance.
 */
package app.markers

import base.AbstractSingleton

object SingletonC : AbstractSingleton()
