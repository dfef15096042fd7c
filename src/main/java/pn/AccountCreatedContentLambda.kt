package pn

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.account_created.MyAccountCreatedFragment

/**
 * Keeps the arguments of one showAccountCreated call so the same title can be rendered again.
 */
class AccountCreatedContentLambda(private val fragment: MyAccountCreatedFragment,
                                  private val title: String,
                                  private val realCorDigits: Int
):(Composer,Int) -> Unit {
    override fun invoke(p1: Composer,p2: Int) {
        // Re-runs the content with the caller's changed flags plus the forced bit
        fragment.showAccountCreated(realCorDigits or 1, p1, title)
    }
}
