/*
 * Declares a separate single shared instance that inherits all behaviour from AbstractSingleton.
 */
package singleton

import base.AbstractSingleton

object DefaultSingleton : AbstractSingleton()
