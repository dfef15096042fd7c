package app.cardregister.view

interface BaseView {

    /**
     * Every callback has a no-op default, so callers pass only those they need; each default is a
     * separate object.
     */
    fun setCallbacks(
        onBackClick: Function0<Unit> = NoOpAction5,
        onPrimaryAction: Function0<Unit> = NoOpAction6,
        onInfo: Function0<Unit> = NoOpAction7,
        onInfoAction: Function0<Unit> = NoOpAction8,
        onPrimary: Function0<Unit> = NoOpAction9,
        onCancel: Function0<Unit> = NoOpAction10,
        onCodeClick: Function0<Unit> = NoOpAction11,
        onStartListening: Function0<Unit> = NoOpAction12,
        onCodeChanged: Function0<Unit> = NoOpAction13,
        onClearCode: Function0<Unit> = NoOpAction,
        onSave: Function0<Unit> = NoOpAction2,
        onTapAction: Function0<Unit> = NoOpAction3,
        onRetry: Function0<Unit> = NoOpAction4,
    )

    /**
     * Unset callbacks are null, so implementations must null-check each one; onCopy has no default
     * and must always be passed.
     */
    fun setOptionalCallbacks(
        onPrimaryAction: Function0<Unit>? = null,
        onRetry: Function0<Unit>? = null,
        onInfo: Function0<Unit>? = null,
        onTimerFinished: Function0<Unit>? = null,
        onCancel: Function0<Unit>? = null,
        onDismiss: Function0<Unit>? = null,
        onBackClick: Function0<Unit>? = null,
        onSend: Function0<Unit>? = null,
        onTapAction: Function0<Unit>? = null,
        onChangeText: Function0<Unit>? = null,
        onSelectBalance: Function0<Unit>? = null,
        onSelectValue: Function0<Unit>? = null,
        onReopenSheet: Function0<Unit>? = null,
        onCopy: Function0<Unit>,
    )

    fun clearState()

    fun showLoading()

    fun hideLoading()
}
