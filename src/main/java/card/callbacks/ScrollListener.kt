/*
 * Single-method callback taking an UpdateType and an Int; ExtendedStepListener inherits it.
 */
package card.callbacks

import app.home.UpdateType

interface ScrollListener {
    fun onScrollTo(updatePasswordFlow: UpdateType, idIncomeSource: Int)
}
