/*
 * Declares one internal object extending AbstractSingleton, with no members of its own.
 */
package app.settings

import base.AbstractSingleton

internal object DefaultSettings : AbstractSingleton()
