package br.com.garnovel.feature_card.update_email.confirm_email

/**
 * Params that dictate the content of the Screen.
 */
data class ConfirmEmailScreenParams(
    val pinInputText: String,

    val codeError: Throwable?,

    val email: String?,

    val title: Int,

    val timer: Int,

    val showGhostButton: Boolean,

    val error: Throwable?,
)
