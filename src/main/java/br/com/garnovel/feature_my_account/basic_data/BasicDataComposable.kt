/*
 * Renders the basic-data form inside a column scope, reading state from the fragment through
 * with(fragment) and sending each edit of the email field to the fragment's view model. The typed
 * text is stored in confirmEmailState first. Then a blank entry resets the result to neutral, an
 * entry equal to currentEmail posts an error, and any other entry goes to changeEmail.
 */
package br.com.garnovel.feature_my_account.basic_data

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.fragments.postError
import app.fragments.postNeutral
import app.home.Resource
import functions.ComposableItemFunction

class BasicDataComposable(private val fragment: BasicDataFragment,
                          private val nameState: Resource<String>,
                          private val birthState: Resource<String>,
                          private val phoneState: Resource<String>) : ComposableItemFunction {

    @Composable
    override fun H(columnScope: ColumnScope) {
        with(fragment) {
            BasicDataTitle()
            FormFields(name = this@BasicDataComposable.nameState, birthday = birthState, email = phoneState, emailText = confirmEmailState.value, onEmailChanged = { email ->
                confirmEmailState.value = email
                if (email.isBlank()) {
                    viewModel.userModel?.userData?.basicData?.email = email
                    viewModel.resultLiveData().postNeutral()
                    // Returning here skips both the duplicate check and changeEmail when the field
                    // is empty.
                    return@FormFields
                }

                if (email == viewModel.currentEmail)
                    viewModel.resultLiveData().postError("Já existe uma conta com este e-mail")
                else {
                    viewModel.changeEmail(email)
                }
            })
        }
    }


}
