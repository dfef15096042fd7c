/*
 * Reports the change-due-date tap, marks the online purchase flow as loading, then runs the
 * session request, sending failure and success to the online permission handlers; the boolean
 * argument is unused.
 */
package my_card.actions

import app.fragments.postLoading
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Reports "change_due_date", shows loading and runs the session request. */
class ChangeDueDateAction(
    private val fragment: MyCardFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        MyCardFragment.navigateToCardPage(fragment, "change_due_date")
        val viewModel = fragment.viewModel
        viewModel.onlinePurchaseFlow.postLoading()
        viewModel.session.execute(
            onError = OnlinePermissionErrorHandler(viewModel),
            onSuccess = OnlinePermissionHandler(viewModel)
        )
    }
}
