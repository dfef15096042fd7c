/*
 * Change callback that stores each new value in the fragment's name state, then submits that value
 * to the view model.
 */
package app.signup

import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class NameChangeHandler(
    private val fragment: BasicDataFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.nameState.value = value
        fragment.viewModel.submitName(value)
    }
}
