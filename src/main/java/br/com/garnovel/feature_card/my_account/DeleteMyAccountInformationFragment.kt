/*
 * Shows a Compose screen that explains what deleting the account means, with a confirmation
 * checkbox that must be ticked before the delete button works. Pressing that button posts loading
 * to the view model's deleteState and runs the view model's use case for the ACCOUNT flow. On
 * success it keeps the user's full name and hands the user to UserModelHandler; on error it goes
 * to DeleteErrorHandler. ObserveCheckState then reads deleteState and either sends the stored name
 * to the navigator's onInput or closes. ObserveEmail closes after a guid arrives from the
 * biometric view model, and onDestroyView resets both view model states to neutral.
 */
package br.com.garnovel.feature_card.my_account

import app.ui3.ActionButton
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.commom.fragment.BaseComposeWithBiometricFlux
import checkbox.LabeledCheckbox
import com.artech.eaplic.garnovel.R
import account.ui.DeleteAccountViewModel
import card.callbacks.ActionListener
import account.ui.DeleteErrorHandler
import account.ui.UserModelHandler
import app.fragments.postLoading
import app.onboarding.GetRegisterFlowUseCase
import base.ResourceObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.fragments.postNeutral
import app.ui.button2.LinkButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.userdata.UserFlow

class DeleteMyAccountInformationFragment :
    BaseComposeWithBiometricFlux() {
    /**
     * Resolved on first access rather than when the fragment is constructed.
     */
    private val accountViewModel by lazy {
        getViewModel<DeleteAccountViewModel>()
    }
    /**
     * Koin builds the listener with this fragment as its parameter. Every navigation step on this
     * screen goes through it, via the navigator alias.
     */
    private val deleteInfoNavigator: ActionListener by inject { parametersOf(this) }

    /**
     * The name of the user whose deletion was asked for, handed to the biometric check.
     */
    private var deletingUserName: String = ""
    private val navigator: ActionListener
        get() = this.deleteInfoNavigator
    val viewModel: DeleteAccountViewModel
        get() = this.accountViewModel

    @Composable
    override fun renderHeader() {
        // Both observers are composed here with the header, so they react to state changes for as
        // long as the header is on screen. They run before InfoBody draws the content.
        this.ObserveEmail()
        this.ObserveCheckState()
        this.InfoBody()
        // The key never changes, so the screen view is tracked once each time this enters
        // composition and not on every recomposition.
        androidx.compose.runtime.LaunchedEffect(true) {
            this@DeleteMyAccountInformationFragment.trackScreenView("delete_acc_info")
        }
    }

    @Composable
    override fun renderBody() {
        // The dialog's dismiss handler is the only close path on this screen that calls onStop
        // instead of onClose.
        this.ShowDialog(
            title = stringResource(R.string.delete_account),
            showCloseButton = true,
            dismissible = true,
            onDismiss = {
                this@DeleteMyAccountInformationFragment.trackButtonClick("delete_acc_info", "close")
                this@DeleteMyAccountInformationFragment.navigator.onStop()
            }
        )
    }

    @Composable
    fun InfoBody() {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the scrolling text column all the height left over. This keeps
            // DeleteButtonSection at the bottom while the text scrolls above it.
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                this@DeleteMyAccountInformationFragment.InfoTitle()
                this@DeleteMyAccountInformationFragment.InfoText(stringResource(R.string.delete_account_information_first))
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
                this@DeleteMyAccountInformationFragment.InfoText(stringResource(R.string.delete_account_information_second))
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
                this@DeleteMyAccountInformationFragment.InfoText(stringResource(R.string.delete_account_information_third))
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))
            }
            this@DeleteMyAccountInformationFragment.DeleteButtonSection()
        }
    }

    @Composable
    fun DeleteButtonSection() {
        // Held with remember, not rememberSaveable. When this composition is rebuilt, for example
        // after a configuration change, the box is unchecked again and the delete button is
        // disabled.
        val checkedState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        this.ConfirmCheckbox(
            checked = checkedState.value,
            onCheckedChange = { checkedState.value = it }
        )
        // The help link passes the delete_account string to onAction and starts no deletion.
        LinkButton(
                text = stringResource(R.string.know_more),
                onClick = {
                    this@DeleteMyAccountInformationFragment.trackButtonClick("delete_acc_info", "go_to_faq")
                    this@DeleteMyAccountInformationFragment.navigator.onAction(getString(R.string.delete_account))
                }
            )
        // The delete button stays disabled until the confirmation box is checked
        ActionButton(
            text = stringResource(R.string.delete_acctount_button),
            modifier = androidx.compose.ui.Modifier.padding(top = 16.dp, bottom = 24.dp),
            enabled = checkedState.value,
            onClick = {
                this@DeleteMyAccountInformationFragment.trackButtonClick("delete_acc_info", "exclude")
                this@DeleteMyAccountInformationFragment.requestDeleteAccount(UserFlow.ACCOUNT)
            }
        )
    }

    @Composable
    fun ConfirmCheckbox(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        LabeledCheckbox(
            modifier = androidx.compose.ui.Modifier.padding(bottom = 24.dp),
            checked = checked,
            onCheckedChange = onCheckedChange,
            content = {
                Text(text = stringResource(R.string.delete_account_confirmation))
            }
        )
    }

    /**
     * The states live on the view model, not on the view. Setting them to neutral means a view
     * created later won't meet an old error or result and navigate again by itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.viewModel.errorState.postNeutral()
        this.viewModel.deleteState.postNeutral()
    }

    /**
     * Looks the user up for the given flow; UserModelHandler posts its status and whether the
     * account can be deleted to errorState and deleteState.
     */
    private fun requestDeleteAccount(flow: UserFlow) {
        // Loading is posted before the use case runs. The observer has showLoading = false, so
        // this marks the request as pending without showing an indicator.
        viewModel.deleteState.postLoading()
        // deleteUseCaseLazy is a Lazy, so the use case is built on the first delete request.
        // onSuccess stores the name before UserModelHandler runs, so when the handler posts to
        // deleteState, ObserveCheckState reads the new name.
        viewModel.deleteUseCaseLazy.value.execute(
            params = GetRegisterFlowUseCase.Params(flow, false),
            onError = DeleteErrorHandler(viewModel),
            onSuccess = { user ->
                deletingUserName = user.userData.basicData.fullName
                UserModelHandler(viewModel).invoke(user)
            }
        )
    }

    @Composable
    fun InfoTitle() {
        // 32 dp of padding on every side, with centered text in the primary main color.
        Text(
            text = stringResource(R.string.delete_account_information_title),
            modifier = androidx.compose.ui.Modifier
                .padding(32.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size20
                .copy(color = LocalAppColors.current.primary.main)
        )
    }

    @Composable
    fun InfoText(description: String) {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // A null contentDescription keeps the icon out of accessibility services, and
            // Color.Unspecified draws the drawable in its own colors instead of tinting it.
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.icon_solid_clear_circle_02),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                text = description,
                modifier = androidx.compose.ui.Modifier
                    .padding(start = 8.dp),
                style = LocalAppTypography.current.regular.size14
                    .copy(color = LocalAppColors.current.neutral.black)
            )
        }
    }


    @Composable
    fun ObserveEmail() {
        // Observes the biometric view model's guidState. On success the guid, which may be null,
        // becomes navigationTag and then the flow closes. The tag is set first so it is already in
        // place when onClose runs.
        ResourceObserver.Observe(
            screen = this,
            resource = this.biometricViewModel.guidState.value,
            onSuccess = { guid: String? ->
                this@DeleteMyAccountInformationFragment.navigationTag = guid

                this@DeleteMyAccountInformationFragment.navigator.onClose()
            }
        )
    }

    @Composable
    fun ObserveCheckState() {
        // A failure and a true result both go to the biometric check with the user's name. Any
        // other success value closes the flow. No loading indicator is shown for this state.
        ResourceObserver.Observe(
            screen = this,
            resource = this.viewModel.deleteState.value,
            onError = {
                this@DeleteMyAccountInformationFragment.navigator.onInput(deletingUserName)
            },
            onSuccess = { canDelete: Boolean? ->
                if (canDelete == true) {
                    // Both a successful true result and any error reach this same onInput call
                    // with deletingUserName. On an error before any lookup has succeeded, the name
                    // still holds its initial value.
                    this@DeleteMyAccountInformationFragment.navigator.onInput(deletingUserName)
                } else {
                    // A false or a null success value closes the flow. Example: deleteState
                    // succeeds with false, canDelete == true is false, and onClose runs.
                    this@DeleteMyAccountInformationFragment.navigator.onClose()
                }
            },
            showLoading = false
        )
    }
}
