/*
 * Composable function object that draws the fragment's account-created content by passing the
 * title it was built with to showAccountCreated.
 */
package pn

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.account_created.MyAccountCreatedFragment

class AccountCreatedContentLambda(private val fragment: MyAccountCreatedFragment,
                                  private val title: String
) {
    @Composable
    operator fun invoke() {
        // Re-runs the content with the captured title
        fragment.showAccountCreated(title)
    }
}
