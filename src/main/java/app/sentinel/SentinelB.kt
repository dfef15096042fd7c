/*
 * Declares one Kotlin object that adds nothing beyond AbstractSingleton.
 */
package app.sentinel

import app.core.AbstractSingleton

object SentinelB : AbstractSingleton()
