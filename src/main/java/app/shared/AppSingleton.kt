/*
 * The single app-wide AbstractSingleton instance, which Kotlin creates on first access.
 */
package app.shared

import app.core.AbstractSingleton

object AppSingleton : AbstractSingleton()
