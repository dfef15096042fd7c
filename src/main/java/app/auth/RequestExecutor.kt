/*
 * Abstracts running a suspending request and unwrapping its GenericResponse into the payload type.
 */
package app.auth

import api.response.GenericResponse

interface RequestExecutor {
    suspend fun <T> execute(request: suspend () -> GenericResponse<T>): T
}
