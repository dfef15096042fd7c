/*
 * Contract that exposes a session's current state through getState.
 */
package session

import module.descriptors.u0_2
import w60.w_2

interface SessionState : u0_2 {
    fun getState(): w_2
}
