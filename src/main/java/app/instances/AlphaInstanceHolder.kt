/*
 * A Kotlin object: one process-wide instance inheriting everything from AbstractSingleton.
 */
package app.instances

import app.base.AbstractSingleton

object AlphaInstanceHolder : AbstractSingleton()
