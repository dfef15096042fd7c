/*
 * Shows a success screen after a password update: an image, a title, a description with a bold
 * ending, and one action button. The button and the observer share one AddressViewModel. The
 * button either calls dialogCallbacks.onShow directly or starts a CEP-based check whose result is
 * posted to the view model's selection resource. ObserveState, composed in renderHeader ahead of
 * the layout, reads that resource and turns a success into onReset or onShow. The loading state is
 * posted by the button before the check starts, since the observer does not show loading itself.
 */
package br.com.garnovel.feature_my_account.password_update_success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import app.format.extractDigits
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.fragments.postLoading
import androidx.lifecycle.lifecycleScope
import address4.AddressByCepUseCase
import app.address2.AddressSelectedHandler
import app.address2.HideLoadingOnError
import app.address.model.AddressModel
import base.ResourceObserver
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography
import app.ui3.ActionButton
import app.address2.AddressViewModel

/**
 * The whole screen is drawn from renderHeader; renderBody adds nothing.
 */
class PasswordUpdateSuccessFragment : AuthCardFragment() {
    /**
     * Koin resolves the callbacks with this fragment passed as parameter; in this screen only
     * their onShow and onReset are called.
     */
    private val dialogCallbacks: DialogCallbacks by inject { parametersOf(this) }
    /**
     * Fragment-scoped view model that holds both the user state read by the button and the
     * selection resource read by ObserveState, so the two halves of the check meet here.
     */
    private val vm: AddressViewModel by viewModels()

    /**
     * The user check (by document), run with this fragment's scope; AddressSelectedHandler then
     * posts to the selection state whether a card can be ordered.
     */
    private val userCheckUseCase: AddressByCepUseCase by inject { parametersOf(lifecycleScope) }

    /**
     * Composes the observer and the full layout, including the button that starts the check.
     */
    @Composable
    override fun renderHeader() {
        ObserveState()
        SuccessLayout()
    }

    /**
     * Left empty because the header already composes every element.
     */
    @Composable
    override fun renderBody() {
    }

    /**
     * The click reads the fragment argument on every tap. A missing argument bundle or missing key
     * counts as false, which leads to the check.
     */
    @Composable
    fun Dialog() {
        ActionButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.password_update_success),
            onClick = {
                val isPasswordUpdateSuccess = arguments?.getBoolean("argPasswordUpdateSuccess") ?: false
                if (isPasswordUpdateSuccess) {
                    // With the flag set, the check is skipped and the view model is not touched.
                    dialogCallbacks.onShow()
                } else {
                    // Runs the check (whether a card can be ordered at the address) with the digits of the user's CEP; the result arrives in ObserveState
                    vm.getUserState().value.data?.let {
                        // The loading state is set here, before the check starts, because
                        // ObserveState observes with showLoading = false. If the user has not
                        // loaded, the tap does nothing.
                        vm.getSelectionLiveData().postLoading()
                        // The second Params argument is passed as false. Errors go to
                        // HideLoadingOnError with the view model. A success result is cast to
                        // AddressModel and handed to a new AddressSelectedHandler, whose posted
                        // value ObserveState then receives.
                        userCheckUseCase.execute(
                            AddressByCepUseCase.Params(it.userData.address.cep.extractDigits(), false),
                            HideLoadingOnError(vm),
                            { address -> AddressSelectedHandler(vm).invoke(address as AddressModel) }
                        )
                    }
                }}
        )
    }


    @Composable
    fun ObserveState() {
        // Reads the selection resource's current value on each recomposition, and the keyboard is
        // hidden on both success and error. Example: a success value of true calls onReset, while
        // false or null both call onShow.
        ResourceObserver.Observe(
            screen = this,
            resource = vm.getSelectionLiveData().value,
            onSuccess = { canOrderCard: Boolean? ->
                hideKeyboard()
                // A user who can order a card is offered one; any other goes on to the password.
                if (canOrderCard == true) dialogCallbacks.onReset()
                else dialogCallbacks.onShow()
            },
            onError = { hideKeyboard() },
            showLoading = false
        )
    }

    @Composable
    fun SuccessLayout() {
        // Both styles come from the theme composition locals and are only recoloured: the title
        // with primary main, the description with neutral dark.
        val titleStyle = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
        val descriptionStyle = AppTypographyLocal.LocalAppTypography.current.regular.size16.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)

        // Outer column with 16dp side padding that holds the content column and then the button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weighted 1f and centred, so the image and texts sit centred above the button.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null, which keeps this image out of accessibility
                // services.
                Image(
                    painter = painterResource(com.artech.eaplic.garnovel.R.drawable.medium_success_eletronics),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 32.dp, end = 32.dp, bottom = 8.dp)
                        .fillMaxWidth()
                )
                Text(
                    text = stringResource(R.string.password_update_success_title),
                    modifier = Modifier.padding(
                        start = 32.dp, end = 32.dp
                    ),
                    textAlign = TextAlign.Center,
                    style = titleStyle
                )
                // One annotated string: the plain text followed directly by the bold part. No
                // separator is added, so any space between them must be in the string resources.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.password_update_success_necessary_description))
                        // Only the font family changes to the bold typography's; size and colour
                        // still come from descriptionStyle.
                        withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                            append(stringResource(id = R.string.password_update_success_necessary_description_bold))
                        }
                    },
                    modifier = Modifier.padding(horizontal = 48.dp, vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = descriptionStyle
                )
            }
            // Placed after the weighted column inside the outer one, so the button renders below
            // the image and texts.
            Dialog()
        }
    }
}
