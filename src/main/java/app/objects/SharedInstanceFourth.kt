/*
 * Another object with no body; all its behavior comes from AbstractSingleton.
 */
package app.objects

import base.AbstractSingleton

object SharedInstanceFourth: AbstractSingleton()
