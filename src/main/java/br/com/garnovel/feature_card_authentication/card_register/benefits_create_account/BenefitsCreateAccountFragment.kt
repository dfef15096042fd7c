/*
 * A card-registration screen lists three account benefits under a title and image, then shows a
 * checkbox and a continue button that receives the checkbox state. The composed body reads the CPF
 * from the fragment arguments, builds the column, and passes the view model's current success
 * value to ResourceObserver. That observer's callback sets the session service's default callback
 * to open the basic-data step. A continue click logs the tap and runs SubmitCpfAction with this
 * fragment. When the view is destroyed, both LiveData streams get postNeutral.
 */
package br.com.garnovel.feature_card_authentication.card_register.benefits_create_account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import base.ResourceObserver
import app.permission.AuthCardFragment
import app.userbar.Header
import app.ui3.ActionButton
import app.cardregister.view.CepRegisterFlowView
import checkbox.LabeledCheckbox
import com.artech.eaplic.garnovel.R
import app.createaccount.BenefitsCreateAccountViewModel
import app.createaccount.SubmitCpfAction
import app.layout.GarnovelColumn
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.fragments.postNeutral

class BenefitsCreateAccountFragment : AuthCardFragment() {

    /**
     * Starts empty and is overwritten from the arguments each time renderBody composes; being
     * internal, it can be read by code in the same module that holds this fragment.
     */
    internal var cpf: String = ""
    // Resolved from Koin with this fragment as its parameter
    internal val sessionService: CepRegisterFlowView by inject { parametersOf(this) }
    /**
     * Scoped to the fragment by viewModels(), so it outlives each view and keeps its LiveData
     * values across view recreation.
     */
    internal val viewModel: BenefitsCreateAccountViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked in onAttach rather than on view creation, so a view rebuilt on the same attached
        // fragment logs no second screen view.
        trackScreenView("benefits_create_account")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so both streams get postNeutral here, before a rebuilt
        // view reads their values again.
        viewModel.errorLiveData.postNeutral()
        viewModel.successLiveData.postNeutral()
    }

    @Composable
    override fun renderBody() {
        // Reassigned on every composition. It is empty when there are no arguments or the key is
        // absent.
        cpf = arguments?.getString("arg_create_account_cpf").orEmpty()
        // The column is composed first and observeNavigation second, within the same composition
        // pass.
        RenderMainColumn()
        observeNavigation()
    }

    @Composable
    override fun renderHeader() {
        // Account creation at step 15, without the close button.
        Header(
            title = stringResource(R.string.create_garnovel_account),
            subtitle = stringResource(R.string.create_garnovel_account),
            showClose = false,
            progress = 15,
            showProgress = true,
            onCloseClick = { trackButtonClick("benefits_create_account", "close") },
            onBackClick = {
                trackButtonClick("benefits_create_account", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    @Composable
    fun RenderMainColumn() {
        // rememberSaveable keeps the checked state across configuration changes; a first visit
        // starts unchecked.
        var isChecked by rememberSaveable { mutableStateOf(false) }
        GarnovelColumn(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            renderTitle()
            renderBenefitItem(stringResource(R.string.benefits_create_account_first_benefit))
            renderBenefitItem(stringResource(R.string.benefits_create_account_second_benefit))
            renderBenefitItem(stringResource(R.string.benefits_create_account_third_benefit))
            // Pushes the checkbox and button to the bottom
            Spacer(modifier = Modifier.weight(1f, true))
            // The checkbox state is hoisted here: the child reports the new value through the
            // lambda, and the write to isChecked recomposes both checkbox and button with it.
            renderCheckboxAndButton(isChecked) {
                isChecked = it
            }
        }
    }

    @Composable
    fun renderTitle() {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.medium_success_garnovel_account),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        Text(
            text = stringResource(R.string.benefits_create_account_title),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.neutral.dark)
        )
    }

    @Composable
    fun renderBenefitItem(text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied after size, so the 40dp box keeps 4dp on its end and the icon
            // draws in the remaining 36dp width.
            Image(
                painter = painterResource(R.drawable.icon_solid_check_circle_02),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 4.dp)
            )
            Text(
                text = text,
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.darkest)
            )
        }
    }

    @Composable
    fun renderCheckboxAndButton(
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // The same checkbox string is used as the test tag and as the label text.
        LabeledCheckbox(
            Modifier
                .testTag(stringResource(R.string.checkbox))
                .padding(top = 16.dp),
            isChecked,
            { onCheckedChange(it) },
            { Text(text = getString(R.string.checkbox)) }
        )
        // isChecked is passed as the button's Boolean argument, so the button follows the checkbox
        // state on each recomposition.
        ActionButton(
            Modifier.padding(vertical = 24.dp),
            stringResource(R.string.continue_button),
            isChecked,
            {
                trackButtonClick("benefits_create_account", "continue")
                // A new SubmitCpfAction is built from this fragment on every click, after the
                // click is tracked.
                SubmitCpfAction(this).invoke()
            }
        )
    }

    @Composable
    fun observeNavigation() {
        // The success value is read from the LiveData during composition, so the observer sees
        // whatever value it holds when the body recomposes.
        ResourceObserver.Observe(
            this,
            viewModel.successLiveData.value,
            // Once the account is created, the flow goes on from the benefits step.
            { sessionService.setOptionalCallbacks(default = { sessionService.openBasicDataFromBenefits() }) }
        )
    }
}
