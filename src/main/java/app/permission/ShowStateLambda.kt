/*
 * Renders sheet content, stores a Boolean state in windowInfoFlag, then runs KeyboardAware. When
 * changed and 0xB is 2 (as for 2 or 6) and composer.s() is true, only composer.x() runs.
 */
package app.permission

class ShowStateLambda(private val screen: AuthCardFragment) :
    Function2<k1.j_2, Int, Unit> {
    override fun invoke(
        composer: k1.j_2,
        changed: Int,
    ) {
        if ((changed and 0xB) == 2 && composer.s()) {
            composer.x()
        } else {
            screen.renderSheetContent(composer, 0x8)
            // Remembered flag that starts out as false
            composer.e(-492369756)
            var showState = composer.f()
            // A result equal to k1.j_2.a_2.a is replaced by a new state from k1.c_2.d(false),
            // which is passed to composer.C.
            if (showState == k1.j_2.a_2.a) {
                showState = k1.c_2.d(false)
                composer.C(showState)
            }
            composer.G()
            @Suppress("UNCHECKED_CAST")
            screen.windowInfoFlag = showState as MutableState<Boolean>
            screen.KeyboardAware(composer, 0x8)
        }
    }
}
