/*
 * Shows a full-screen Compose warning about changing the due date, with an illustration, a title,
 * a description and two buttons, drawn through the header and body hooks of AuthCardFragment.
 * renderHeader draws the whole layout through showBody, which places showWarningHeader and then
 * showActionButtons. renderBody styles the host window's system bars and adds a back button. Every
 * tap is tracked under "due_date_warning". "Know more" then calls viewModel.setTab(506), while
 * "understood" and back both leave through the activity's back dispatcher.
 */
package br.com.garnovel.feature_card.change_due_date

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.permission.AuthCardFragment
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import app.userbar.BackButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui3.ActionButton
import app.theme.ColorToken
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class DueDateWarningFragment : AuthCardFragment() {

    /**
     * Koin's inject is lazy, so the view model is resolved on first access, which here only
     * happens on the first "know more" tap; parametersOf(this) hands this fragment to its
     * definition.
     */
    private val viewModel: StatementView by inject { parametersOf(this) }

    /**
     * Starts hidden.
     */
    override val visibleState: MutableState<Boolean> = mutableStateOf(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged once per attach rather than from a composable, so recompositions never log the
        // screen view again.
        trackScreenView("due_date_warning")
    }

    /**
     * Runs whenever this hook is composed, so the window changes are reapplied each time; with no
     * context the window step is skipped but the back button is still drawn.
     */
    @Composable
    override fun renderBody() {
        (context as Activity?)?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // On API 30 and later the platform controller lets content draw behind the bars, keeps
            // the bars shown and gives the status bar dark icons; passing the same flag as both
            // value and mask changes only that flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
                window.decorView.windowInsetsController?.setSystemBarsAppearance(
                    APPEARANCE_LIGHT_STATUS_BARS,
                    APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Below API 30 this flag lets the window paint the bar colours set further down.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // The compat controller sets light status bars on every API level, which also covers
            // the older branch.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            // A transparent status bar lets the screen show behind it, while the navigation bar is
            // painted black.
            window.statusBarColor = ContextCompat.getColor(window.context, R.color.transparent)
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.black)
        }
        // Goes back before logging, the same order the "understood" button uses.
        BackButton(onPress = {
            activity?.onBackPressedDispatcher?.onBackPressed()
            trackButtonClick("due_date_warning", "back")
        })
    }

    @Composable
    override fun renderHeader() {
        // The header slot hosts the entire screen rather than a title alone.
        showBody()
    }

    @Composable
    fun showWarningHeader() {
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.medium_warning_calendar),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
            Text(
                text = stringResource(R.string.change_due_date_warning),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.heading.copy(
                    color = LocalAppColors.current.neutral.dark
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.change_due_date_warning_description),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.body.copy(
                    color = LocalAppColors.current.primary.medium
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @Composable
    fun showBody() {
        // fillMaxSize gives the weighted spacers a fixed height to share, so the second spacer
        // pushes the buttons to the bottom.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        ) {
            // Weighted spacers keep the header vertically centred above the buttons
            Spacer(modifier = Modifier.weight(1f))
            showWarningHeader()
            Spacer(modifier = Modifier.weight(1f))
            showActionButtons()
        }
    }

    @Composable
    fun showActionButtons() {
        Column {
            // The secondary look: light background, brand-coloured text. It opens FAQ answer 506.
            ActionButton(
                text = stringResource(R.string.button_know_more),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = LocalAppColors.current.primary.main,
                backgroundColor = ColorToken.Text(),
                onClick = {
                    trackButtonClick("due_date_warning", "know_more")
                    viewModel.setTab(506)
                }
            )
            // Logged as "continue" and then leaves the screen the same way the back button does.
            ActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.understood),
                enabled = true,
                onClick = {
                    trackButtonClick("due_date_warning", "continue")
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        }
    }
}
