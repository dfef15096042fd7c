/*
 * Declares a single shared instance adding no members to AbstractSingleton.
 */
package app.core2

import app.base.AbstractSingleton

object ReferenceSingleton : AbstractSingleton()
