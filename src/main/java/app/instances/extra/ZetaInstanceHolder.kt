/*
 * A Kotlin object: one process-wide instance inheriting everything from AbstractSingleton.
 */
package app.instances.extra

import app.base.AbstractSingleton

object ZetaInstanceHolder : AbstractSingleton()
