/*
 * A single call that takes a flag name and a Boolean value and emits a Boolean.
 */
package app.service

import kotlinx.coroutines.flow.Flow

interface FlagApi {
    fun setFlag(flagName: String, value: Boolean): Flow<Boolean>
}
