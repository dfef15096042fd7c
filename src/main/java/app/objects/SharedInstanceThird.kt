/*
 * An object with no body that adds nothing to AbstractSingleton.
 */
package app.objects

import base.AbstractSingleton

object SharedInstanceThird: AbstractSingleton()
