package app.permission

/**
 * Dismisses the screen's message sheet (if present) and clears the reference to it.
 */
class DismissBottomSheetAction(
    private val screen: AuthCardFragment
) : Function0<Unit> {

    override fun invoke() {
        // Tolerates dismissal after state is saved; the reference is cleared even when no sheet
        // was shown.
        screen.messageSheet?.dismissAllowingStateLoss()
        screen.messageSheet = null
    }
}
