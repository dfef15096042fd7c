/*
 * Declares a single shared object whose members all come from AbstractSingleton.
 */
package app.objects

import base.AbstractSingleton

object SharedInstanceFirst: AbstractSingleton()
