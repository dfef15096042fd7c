/*
 * Keeps one mutable Koin container reference, exposed statically to Java and null until set.
 */
package app.session

import org.koin.core.Koin

object SessionHolder {
    @JvmStatic
    var sessionData: Koin? = null
}
