/*
 * Contract for building a session from a configuration object.
 */
package session

import g70.l_2
import app.reflect2.k_2

interface SessionFactory {
    fun createSession(config: l_2): k_2.a_2
}
