/*
 * An object with no body whose members are all inherited from AbstractSingleton.
 */
package app.objects

import base.AbstractSingleton

object SharedInstanceSecond: AbstractSingleton()
