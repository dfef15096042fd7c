/*
 * A separate AbstractSingleton instance with no members of its own.
 */
package app.core2

import app.base.AbstractSingleton

object ValueSingleton : AbstractSingleton()
