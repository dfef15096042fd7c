/*
 * An API error with a fixed operation-expired message and code "401".
 */
package app.auth

import app.error.BaseApiException

class OperationTimeoutException :
    BaseApiException(
        "Tempo da operação expirado",
        code = "401",
    )
