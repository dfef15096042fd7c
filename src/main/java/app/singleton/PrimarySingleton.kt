/*
 * Kotlin object adding no members, so its single instance inherits everything from
 * AbstractSingleton.
 */
package app.singleton

import app.base.AbstractSingleton

object PrimarySingleton : AbstractSingleton()
