package app.session

import user.usecase.KoinContext

/**
 * sessionData stays null until assigned, so every reader must handle null.
 */
object SessionHolder {
    /**
     * Generates static getter and setter so Java can access sessionData directly.
     */
    @JvmStatic
    var sessionData: KoinContext? = null
}
