/*
 * Shows a scrollable Compose screen inside a fragment that asks the user to update their
 * registration data. renderHeader reads two fragment arguments, a JSON-encoded RegistrationData
 * and an integer code. It turns the code into a ValidationLevel and passes both values to
 * renderContent. renderContent draws an illustration, a title and a description, then numbered
 * rows whose set depends on the level. Its submit button hands the same data and level to
 * UpdateNowClickHandler. renderBody adds nothing, so this class places all of its own content in
 * renderHeader.
 */
package br.com.garnovel.feature_card.update_data

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.compose.foundation.layout.Column
import app.home.ViewCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import updatedata.ui.UpdateDataViewModel
import updatedata.ui.UpdateNowClickHandler

class UpdateYourDataFragment : AuthCardFragment() {

    /**
     * Resolved lazily through Koin, with this fragment given as the definition parameter.
     */
    internal val service: ViewCallbacks by inject { parametersOf(this) }
    /**
     * Obtained lazily through Koin's viewModel delegate for this fragment.
     */
    internal val viewModel: UpdateDataViewModel by viewModel()

    @Composable
    override fun renderHeader() {
        // Registration data arrives as JSON; unreadable JSON is treated as absent
        val depRecentCards: RegistrationData? =
            arguments?.getString("argRegistrationUpdateData")?.let {
                // If the argument is missing or arguments is null, the let block never runs and
                // the result is null.
                try {
                    // Any exception thrown while parsing, such as malformed JSON or mismatched
                    // field types, falls into the catch below.
                    Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        // getInt returns 1 when the key is absent, and the elvis operator covers a null arguments
        // bundle, so the code defaults to 1 either way.
        val flags = arguments?.getInt("argsUpdateDataType", 1) ?: 1
        // The level is the first constant whose code equals the integer; a code held by no
        // constant falls back to ONLY_BASIC_DATA.
        val validationLevel =
            ValidationLevel.values().firstOrNull { it.code == flags } ?: ValidationLevel.ONLY_BASIC_DATA

        // The data may be null here; it is not shown on screen and is only forwarded to the submit
        // button's click handler.
        renderContent(
            recentCards = depRecentCards,
            validationLevel = validationLevel
        )
    }

    @Composable
    override fun renderBody() {
        // no implementation
    }

    @Composable
    private fun renderLabeledField(field: String, caption: String) {
        // Each row shows a round numbered badge followed by the field label, on the theme's tint
        // background.
        Row(
            modifier = Modifier.padding(top = 8.dp)
                .fillMaxWidth()
                .background(AppColorsLocal.LocalAppColors.current.tint),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderCaption(caption)
            Text(
                text = field,
                modifier = Modifier
                    .padding(start = 16.dp),
                style = AppTypographyLocal.LocalAppTypography.current.bold.body
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
        }
    }

    @Composable
    fun renderCaption(caption: String) {
        // Padding is applied before size, so the 24dp circle is inset 8dp above, below and at the
        // start of the row.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 8.dp)
                .size(24.dp)
                .background(AppColorsLocal.LocalAppColors.current.primary.lightest, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = caption,
                style = AppTypographyLocal.LocalAppTypography.current.bold.body
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray5)
            )
        }
    }

    @Composable
    private fun renderContent(
        recentCards: RegistrationData?,
        validationLevel: ValidationLevel
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding((24).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only ONLY_BIOMETRIC gets the biometry illustration; every other level shows the
            // checks illustration.
            if (validationLevel == ValidationLevel.ONLY_BIOMETRIC) {
                Image(
                    painter = painterResource(id = R.drawable.medium_warning_mobile_biometry),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 32.dp, bottom = 8.dp)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.medium_warning_checks),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 32.dp, bottom = 8.dp)
                )
            }
            Text(
                text = stringResource(R.string.registration_update_title),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.title
                    .copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest, textAlign = TextAlign.Center)
            )
            Text(
                text = stringResource(R.string.registration_update_description),
                modifier = Modifier
                    .padding(8.dp),
                style = AppTypographyLocal.LocalAppTypography.current.regular.body
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2, textAlign = TextAlign.Center)
            )
            // Rows are drawn before the spacer and button, so the list of items sits between the
            // description and the submit action.
            renderFieldRows(validationLevel)

            Spacer(Modifier.weight(1f, true))
            renderSubmitButton(recentCards, validationLevel)
        }
    }

    @Composable
    internal fun renderFieldRows(validationLevel: ValidationLevel) {
        // Badges are numbered in order. For example, ONLY_BIOMETRIC yields one row, COMPLETE
        // yields five (phone, email, address, basic data, biometry), and any other level yields
        // the first four.
        if (validationLevel == ValidationLevel.ONLY_BIOMETRIC) {
            renderLabeledField(
                field = stringResource(R.string.word_biometry),
                caption = stringResource(R.string.number_one)
            )
        } else {
            renderLabeledField(
                field = stringResource(R.string.registration_update_phone),
                caption = stringResource(R.string.number_one)
            )

            renderLabeledField(
                field = stringResource(R.string.word_email),
                caption = stringResource(R.string.number_two)
            )

            renderLabeledField(
                field = stringResource(R.string.address),
                caption = stringResource(R.string.number_three)
            )

            renderLabeledField(
                field = stringResource(R.string.basic_data_string),
                caption = stringResource(R.string.number_four)
            )
            // Biometry is appended as item five only for COMPLETE; for ONLY_BASIC_DATA and any
            // other non-biometric level, the list stops at four.
            if (validationLevel == ValidationLevel.COMPLETE) {
                renderLabeledField(
                    field = stringResource(R.string.word_biometry),
                    caption = stringResource(R.string.number_five)
                )
            }
        }
    }

    @Composable
    internal fun renderSubmitButton(
        recentCards: RegistrationData?,
        validationLevel: ValidationLevel
    ) {
        // The button is always enabled, and a new handler is built with the fragment, the possibly
        // null data and the level each time this composes.
        ActionButton(
            modifier = Modifier.padding(top = 48.dp),
            text = stringResource(R.string.registration_update_button),
            enabled = true,
            onClick = UpdateNowClickHandler(this, recentCards, validationLevel)
        )
    }
}
