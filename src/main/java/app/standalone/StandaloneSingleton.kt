/*
 * Kotlin object in its own package, adding no members beyond those of AbstractSingleton.
 */
package app.standalone

import app.base.AbstractSingleton

object StandaloneSingleton : AbstractSingleton()
