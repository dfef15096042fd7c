package app.cardregister.view

interface BaseView {
    /**
     * Every flow callback has a no-op default, so callers pass only those they need; each default
     * is a separate object.
     */
    fun setCallbacks(
        onCardRegister: () -> Unit = NoOpAction5,
        onCardAccess: () -> Unit = NoOpAction6,
        onForgotRenraVo: () -> Unit = NoOpAction7,
        onCardApproved: () -> Unit = NoOpAction8,
        onCardDeviceRegister: () -> Unit = NoOpAction9,
        onCardDataEdit: () -> Unit = NoOpAction10,
        onCardResendRequest: () -> Unit = NoOpAction11,
        onUserRegistrationUpdate: () -> Unit = NoOpAction12,
        onMyAccountCreation: () -> Unit = NoOpAction13,
        onMyAccountUpdatePassword: () -> Unit = NoOpAction,
        onCardRequestAdapted: () -> Unit = NoOpAction2,
        onAddAddress: () -> Unit = NoOpAction3,
        onMyAccount: () -> Unit = NoOpAction4
    )

    /**
     * Unset callbacks are null, so implementations must null-check each one; default has no
     * default value and must always be passed.
     */
    fun setOptionalCallbacks(
        onCardRegister: (() -> Unit)? = null,
        onCardAccess: (() -> Unit)? = null,
        onForgotRenraVo: (() -> Unit)? = null,
        onCardApproved: (() -> Unit)? = null,
        onCardDeviceRegister: (() -> Unit)? = null,
        onCardDataEdit: (() -> Unit)? = null,
        onCardResendRequest: (() -> Unit)? = null,
        onUserRegistrationUpdate: (() -> Unit)? = null,
        onMyAccountCreation: (() -> Unit)? = null,
        onMyAccountUpdatePassword: (() -> Unit)? = null,
        onCardRequestAdapted: (() -> Unit)? = null,
        onAddAddress: (() -> Unit)? = null,
        onMyAccount: (() -> Unit)? = null,
        default: () -> Unit
    )

    /**
     * A confirm dialog: the primary button, a secondary button (cancel) and the dismissal each run
     * their own callback.
     */
    fun showDialog(
        onPrimaryButtonClick: () -> Unit,
        onSecondaryButtonClick: () -> Unit = {},
        onDismiss: () -> Unit
    )

    /** A message with one button. */
    fun showMessage(onButtonClick: () -> Unit)
}
