/*
 * An API error with a fixed Portuguese wait-and-retry message and code "423".
 */
package app.auth

import app.error.BaseApiException

class InfoUnavailableException :
    BaseApiException(
        "Não foi possível carregar as informações. Aguarde alguns minutos e tente novamente",
        code = "423",
    )
