/*
 * Declares one shared instance whose behaviour all comes from AbstractSingleton.
 */
package scope

import base.AbstractSingleton

object RootSingleton : AbstractSingleton()
