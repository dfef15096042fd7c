/*
 * Declares one internal object extending AbstractSingleton, with no members of its own.
 */
package app.config

import base.AbstractSingleton

internal object DefaultConfig : AbstractSingleton()
