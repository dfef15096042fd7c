/*
 * Kotlin object with no own members; its one instance gets all behaviour from AbstractSingleton.
 */
package app.singleton

import app.base.AbstractSingleton

object QuaternarySingleton : AbstractSingleton()
