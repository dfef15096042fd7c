/*
 * Calls renderSheetContent with changed1 or 1 (8 gives 9), ignoring the changed argument.
 */
package app.permission

class ScreenRecomposeLambda(
    private val screen: AuthCardFragment,
    private val changed1: Int,
) : Function2<k1.j_2, Int, Unit> {
    override fun invoke(
        composer: k1.j_2,
        changed: Int,
    ) {
        screen.renderSheetContent(composer, changed1 or 0x1)
    }
}
