/*
 * App-wide singleton object whose behaviour comes entirely from AbstractSingleton.
 */
package app.shared2

import base.AbstractSingleton

object SharedInstance : AbstractSingleton()
