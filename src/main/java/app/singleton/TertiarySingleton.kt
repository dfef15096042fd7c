/*
 * Kotlin object declaring nothing itself, so its one instance behaves exactly as
 * AbstractSingleton.
 */
package app.singleton

import app.base.AbstractSingleton

object TertiarySingleton : AbstractSingleton()
