/*
 * Change callback that stores each new value in a state held by the fragment, then submits the
 * same value to the view model.
 */
package app.signup

import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class PhoneChangeHandler(
    private val fragment: BasicDataFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.emailState.value = value
        fragment.viewModel.submitBirthday(value)
    }
}
