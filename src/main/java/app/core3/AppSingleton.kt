/*
 * Declares one process-wide internal object built on AbstractSingleton.
 */
package app.core3

import app.core.AbstractSingleton

internal object AppSingleton : AbstractSingleton()
