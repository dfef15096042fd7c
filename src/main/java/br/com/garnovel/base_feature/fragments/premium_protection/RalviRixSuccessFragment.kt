/*
 * Fills the AuthCardFragment's header and body hooks by invoking objects built from this fragment,
 * while SuccessContent and BottomSheetContent hold the layouts for the success message and the two
 * closing actions. The fragment owns the terms sheet reference, so it can close that sheet
 * together with the view. The encrypted term is read from the arguments on first use and kept for
 * the fragment's lifetime.
 */
package br.com.garnovel.base_feature.fragments.premium_protection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.home.ViewCallbacks
import app.permission.AuthCardFragment
import app.terms.TermsDialogFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ralvirix.ConcludeClick
import ralvirix.ShowTermsClick
import ralvirix.SuccessContentUpdate
import ralvirix.SuccessFragmentUpdate

/**
 * Confirms that the premium protection was taken out: offers the adhesion term and ends the flow.
 */
class RalviRixSuccessFragment : AuthCardFragment() {

    /**
     * The Koin lookup, with this fragment as its parameter, runs the first time value is read, not
     * at construction.
     */
    internal val service: Lazy<ViewCallbacks> = inject { parametersOf(this) }

    /** The adhesion term the previous screen passes, opened by ShowTermsClick. */
    internal val encryptedTerms: Lazy<String> = lazy {
        // A missing arguments bundle or key yields an empty string rather than null.
        arguments?.getString("argTermAdhesonBase64Encrypted").orEmpty()
    }

    /**
     * Held so that onDestroyView can close a sheet that is still open when the view goes away.
     */
    internal var bottomSheet: TermsDialogFragment? = null

    @Composable
    override fun renderHeader() {
        // The object is created with this fragment and invoked at once, on every composition of
        // the header; renderBody does the same with its own object.
        SuccessContentUpdate(this)()
    }

    @Composable
    override fun renderBody() {
        SuccessFragmentUpdate(this)()
    }

    override fun onDestroyView() {
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved,
        // and clearing the field keeps the closed sheet from outliving the view.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        super.onDestroyView()
    }

    @Composable
    fun SuccessContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.animated_success), contentDescription = null)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.premium_protection_success_title),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.bold.body.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.medium
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.premium_protection_success_description),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.black
                )
            )
        }
    }

    @Composable
    fun BottomSheetContent() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(
                text = stringResource(R.string.term_adheson),
                modifier = Modifier.fillMaxWidth(),
                onClick = ShowTermsClick(this@RalviRixSuccessFragment)
            )
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.conclude),
                onClick = ConcludeClick(this@RalviRixSuccessFragment)
            )
        }
    }
}
