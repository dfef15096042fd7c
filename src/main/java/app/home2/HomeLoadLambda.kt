/*
 * Click handler that acts only when the fragment's live state equals 3. It then posts a loading
 * state to the report flow and runs the config store use case, with error and result handlers
 * bound to the view model.
 */
package app.home2

import app.fragments.postLoading
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class HomeLoadLambda(private val fragment: MyAccountHomeFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.getLiveState() == 3L) {
            fragment.getViewModel().apply {
                reportFlow.postLoading()
                configStore.execute(
                    Unit,
                    OnErrorHandle(this),
                    OnResultHandle(this)
                )
            }
        }
    }
}
