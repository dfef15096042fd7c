/*
 * Shows a captured document picture so the user can confirm it or take it again, with all data
 * coming from the DocumentPictureViewModel state. renderContent draws the top bar and then the
 * state content; that content passes the state's error, document type and picture into
 * renderPictureResult, which stacks the preview, either the error message or the evaluation
 * questions, and the buttons. Taps go back to the view model through dispatcherViewAction, and
 * confirmPicture and retakePicture also log an event and navigate. The document type strings
 * "RG_FRONT", "RG_BACK" and "CNH_FRONT" choose texts and event names, and any other or missing
 * type falls to the CNH back case.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_picture

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixViewAction
import card.flow.DocumentPictureViewModel
import theme.LocalColors
import theme.LocalTypography
import jalnerix.JalneRixViewState
import app.cardregister.view.CepRegisterFlowView
import payment.error.ApiException as ApiError
import base.ScreenStateHandler
import app.userbar.Header
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui3.ActionButton
import app.ui3.PrimaryButton
import com.artech.eaplic.garnovel.R

class ConfirmJalneRixScreen :
    BasePermissionScreen<DocumentPictureViewModel>() {

    @Composable
    fun renderPicturePreview(
        isError: Boolean,
        documentType: String,
        picture: Bitmap?,
    ) {
        // On error the title is the generic try-again text; otherwise it follows the document
        // type, so "RG_BACK" gives camera_rg_back_title and an unknown type gives the CNH back
        // title.
        val title = if (isError) {
            stringResource(R.string.try_again_text)
        } else {
            stringResource(
                when (documentType) {
                    "RG_FRONT" -> R.string.camera_rg_front_title
                    "RG_BACK" -> R.string.camera_rg_back_title
                    "CNH_FRONT" -> R.string.camera_cnh_front_title
                    else -> R.string.camera_cnh_back_title
                },
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.heading.large.copy(color = LocalColors.current.primary.main),
        )
        // Without an error every document type, RG included, gets the same camera_cnh_description
        // text.
        val description = if (isError) {
            stringResource(R.string.confirm_picture_description)
        } else {
            stringResource(R.string.camera_cnh_description)
        }
        Text(
            text = description,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body.regular.copy(color = LocalColors.current.neutral.dark),
        )
        // The error colour on the frame marks a rejected picture; otherwise the frame uses the
        // neutral colour.
        val borderColor = if (isError) {
            LocalColors.current.error.main
        } else {
            LocalColors.current.neutral.dark
        }
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .border(2.dp, borderColor, RoundedCornerShape(8.dp)),
        ) {
            // Without a picture an empty 300x300 bitmap keeps the frame size
            Image(
                bitmap = picture?.asImageBitmap() ?: ImageBitmap(300, 300),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).padding(2.dp),
            )
            // The zoom icon sits over the centre of the picture, and tapping it hands the same
            // bitmap, which may be null, to PictureZoomModifier.
            Image(
                painter = painterResource(R.drawable.icon_outline_zoom_plus),
                contentDescription = null,
                modifier = PictureZoomModifier(picture, this@ConfirmJalneRixScreen)
                    .apply(Modifier.align(Alignment.Center).padding(8.dp)),
            )
        }
    }

    @Composable
    fun renderStateContent(
        state: JalneRixViewState?,
        onAction: (JalneRixViewAction) -> Unit,
    ) {
        // HandleState is only called once a state exists, but the rest of the screen still draws
        // with defaults while the state is null.
        if (state != null) {
            ScreenStateHandler.HandleState(this, state)
        }
        // A null state or type becomes "", which maps to the "driver_license_back_picture" screen
        // name.
        val documentType = state?.documentType ?: ""
        trackScreenView(
            when (documentType) {
                "RG_FRONT" -> "identity_document_front_picture"
                "RG_BACK" -> "identity_document_back_picture"
                "CNH_FRONT" -> "driver_license_front_picture"
                else -> "driver_license_back_picture"
            },
        )
        // The dialog only opens for server errors; other errors are shown inline by
        // renderPictureResult.
        renderServerErrorDialog(state?.error)
        renderPictureResult(state?.error, state?.documentType ?: "", state?.picture, onAction)
    }

    @Composable
    fun renderRetakeButtons(
        showSecondOptions: Boolean,
        documentType: String,
        onAction: (JalneRixViewAction) -> Unit,
    ) {
        // Callers pass true when the state has an error, so a failed picture offers only a retake
        // button, while a good one offers both retake and confirm.
        if (showSecondOptions) {
            val text = stringResource(R.string.take_picture_again_button)
            // The keys rebuild the click lambda when the document type or callback changes, so a
            // tap never uses a stale type.
            val onRetake = remember(this, documentType, onAction) { { retakePicture(documentType, onAction) } }
            ActionButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = text,
                enabled = true,
                onClick = onRetake,
                startIcon = R.drawable.icon_outline_camera,
            )
        } else {
            val retakeText = stringResource(R.string.take_picture_again_second_button)
            val onRetake = remember(this, documentType, onAction) { { retakePicture(documentType, onAction) } }
            ActionButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = retakeText,
                onClick = onRetake,
                startIcon = R.drawable.icon_outline_camera,
            )
            val confirmText = stringResource(R.string.take_picture_confirm)
            // Keyed like the retake lambda, so confirm navigates for the current document type.
            val onConfirm = remember(this, documentType, onAction) {
                { confirmPicture(documentType, onAction) }
            }
            PrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = confirmText,
                enabled = true,
                onClick = onConfirm,
            )
        }
    }

    @Composable
    fun renderPictureResult(
        error: Throwable?,
        documentType: String,
        picture: Bitmap?,
        onAction: (JalneRixViewAction) -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            // weight(1f) gives the scrolling area all height left over, which keeps the buttons
            // pinned below it.
            Box(
                modifier = Modifier.fillMaxSize().weight(1f),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    renderPicturePreview(error != null, documentType, picture)
                    // An error with a null message shows an empty line next to the close icon.
                    if (error != null) {
                        renderDialogTitle(error.message ?: "")
                    } else {
                        renderEvaluationQuestions()
                    }
                }
                // The 32dp spacer is aligned to the bottom edge of the box, over the end of the
                // scrolled content.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .align(Alignment.BottomCenter),
                )
            }
            renderRetakeButtons(error != null, documentType, onAction)
        }
    }

    @Composable
    fun renderViewModelContent(viewModel: DocumentPictureViewModel) {
        // A null document type becomes "" here, so the top bar falls to its CNH title.
        val state = viewModel.state
        Column {
            renderTopBar(
                state.progressTitle,
                state.progress,
                state.documentType ?: "",
                viewModel::dispatcherViewAction,
            )
            renderStateContent(state, viewModel::dispatcherViewAction)
        }
    }

    @Composable
    fun renderTopBar(
        progressTitle: Int,
        progressValue: Int,
        documentType: String,
        onAction: (JalneRixViewAction) -> Unit,
    ) {
        // Both RG sides share one title; every other type, CNH back included, uses
        // confirm_picture_cnh_front.
        val title = when (documentType) {
            "RG_FRONT" -> stringResource(R.string.camera_rg_title)
            "RG_BACK" -> stringResource(R.string.camera_rg_title)
            else -> stringResource(R.string.confirm_picture_cnh_front)
        }
        // progressTitle is a string resource id, not a text.
        val subtitle = stringResource(progressTitle)
        // Back logs first and then sends a system back press; with no activity only the log
        // happens.
        val onBack: () -> Unit = remember(this, documentType) {
            {
                logPictureEvent("back", documentType)
                getActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // title is a key because it is passed inside the close action, so a changed title rebuilds
        // the lambda.
        val onClose: () -> Unit = remember(this, documentType, onAction, title) {
            {
                logPictureEvent("close", documentType)
                onAction(JalneRixViewAction.OnCloseTopBarClicked(statusViewModel, title))
            }
        }
        Header(
            title = title,
            progress = progressValue,
            subtitle = subtitle,
            showProgress = true,
            showClose = true,
            onBackClick = onBack,
            onCloseClick = onClose,
        )
    }

    @Composable
    override fun renderBody() {
        // Nothing extra is drawn on this screen
    }

    @Composable
    override fun renderContent(viewModel: DocumentPictureViewModel) {
        renderViewModelContent(viewModel)
    }

    @Composable
    override fun createViewModel(): DocumentPictureViewModel {
        // The navigation is injected with this screen as its parameter and set on the view model
        // before it is returned, so navigation is in place before any action is dispatched.
        val viewModel = koinViewModel<DocumentPictureViewModel>()
        val navigation: CepRegisterFlowView by inject { parametersOf(this@ConfirmJalneRixScreen) }
        viewModel.setNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: DocumentPictureViewModel) {
        // The order matters: the document type argument is read first, then CloseAction, then the
        // stored image is loaded, which only happens when a context is present.
        viewModel.dispatcherViewAction(
            JalneRixViewAction.GetDocumentTypeConfirmArgument(this),
        )
        viewModel.dispatcherViewAction(JalneRixViewAction.CloseAction)
        context?.let { viewModel.dispatcherViewAction(JalneRixViewAction.SetImageFromStorage(it)) }
    }

    @Composable
    fun renderDialogTitle(title: String) {
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_solid_close_circle_04),
                contentDescription = null,
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                style = LocalTypography.current.caption.regular.copy(color = LocalColors.current.neutral.dark),
            )
        }
    }


    @Composable
    fun renderEvaluationQuestions() {
        Spacer(modifier = Modifier.height(8.dp))
        // The three questions are drawn in list order with 8dp between them.
        listOf(
            R.string.camera_evaluation_questions_first,
            R.string.camera_evaluation_questions_second,
            R.string.camera_evaluation_questions_third,
        ).forEach { resId ->
            Text(
                text = stringResource(resId),
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = LocalTypography.current.body.regular.copy(color = LocalColors.current.neutral.dark),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun renderServerErrorDialog(error: Throwable?) {
        // statusCode is a string; a null or non-numeric code becomes 0 and opens no dialog, while
        // "503" gives 503 and opens it and "404" does not.
        if (error is ApiError) {
            // Only server-side failures (5xx) open the dialog
            val status = error.statusCode?.toIntOrNull() ?: 0
            if (status in 500..599) {
                val positiveButtonText = getString(R.string.take_picture_again_button)
                val headerTitle = getString(R.string.picture_error_title)
                val message = getString(R.string.picture_error_description)
                // Dismissing the sheet sends a back press, leaving this screen.
                val onDismissEvent: () -> Unit = remember(this) {
                    { getActivity()?.onBackPressedDispatcher?.onBackPressed() }
                }
                showGenericSheet(
                    primaryButtonIcon = R.drawable.icon_outline_camera,
                    title = headerTitle,
                    description = message,
                    primaryButtonText = positiveButtonText,
                    primaryAction = onDismissEvent,
                    imageRes = R.drawable.medium_warning_mobile_sad,
                )
            }
        }
    }

    /**
     * Drops the picture and goes back to the camera screen, which took it.
     */
    fun retakePicture(documentType: String, onAction: (JalneRixViewAction) -> Unit) {
        // The event is logged and RetakeAction is dispatched before the back press, so both happen
        // while this screen is still current.
        logPictureEvent("take_picture_again", documentType)
        onAction(JalneRixViewAction.RetakeAction)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Keeps the picture and goes on: a front side leads to the back side's instructions (CNH or
     * RG), a back side to the step after the document pictures.
     */
    fun confirmPicture(documentType: String, onAction: (JalneRixViewAction) -> Unit) {
        // The picture is confirmed in the view model before navigating; the navigation object is
        // resolved through Koin with this screen as its parameter.
        logPictureEvent("confirm", documentType)
        onAction(JalneRixViewAction.ConfirmAction)
        val navigation: CepRegisterFlowView by inject { parametersOf(this@ConfirmJalneRixScreen) }
        // "RG_BACK", "CNH_BACK" or any unknown type all take navigateConfirmPictureBack.
        when (documentType) {
            "CNH_FRONT" -> navigation.openCnhBackInstructions()
            "RG_FRONT" -> navigation.openCnhRgBackInstructions()
            else -> navigation.navigateConfirmPictureBack()
        }
    }

    fun logPictureEvent(
        event: String,
        documentType: String,
    ) {
        // These are the same names used for the screen view; for example ("confirm", "RG_FRONT")
        // sends trackEvent("identity_document_front_picture", "confirm").
        val eventName = when (documentType) {
            "RG_BACK" -> "identity_document_back_picture"
            "CNH_FRONT" -> "driver_license_front_picture"
            "RG_FRONT" -> "identity_document_front_picture"
            else -> "driver_license_back_picture"
        }
        trackEvent(eventName, event)
    }
}
