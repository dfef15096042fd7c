/*
 * Shows a scrollable list of three account options whose taps are forwarded to an injected
 * ActionListener, and records analytics events. DialogScaffold renders the screen through
 * renderHeader and renderBody. The header hosts the option list and logs one screen view. The body
 * shows the titled dialog and logs a back tap when the dialog is dismissed.
 */
package br.com.garnovel.feature_card.my_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addresses.selectableItem
import app.permission.DialogScaffold
import card.callbacks.ActionListener
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AboutMyAccountFragment: DialogScaffold()  {

    /**
     * Koin resolves this lazily, with this fragment as the injection parameter, so it is only
     * created the first time an option row is tapped.
     */
    private val viewModel: ActionListener by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        DeleteAccountOptions()

        // The key is a constant, so the screen view is logged once when the header enters
        // composition and is not repeated on later recompositions.
        LaunchedEffect(true) {
            trackScreenView("about_account")
        }

    }

    @Composable
    override fun renderBody() {
        // Dismissing only records the back tap; nothing else reacts to the dismissal here.
        ShowDialog(
            title = stringResource(R.string.about_my_account),
            onDismiss = {
                trackButtonClick("about_account", "back")
            }
        )
    }

    @Composable
    fun DeleteAccountOptions() {

        // The padding is applied before verticalScroll, so it stays fixed around the scrolling
        // area and does not scroll with the rows.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The policies row moves the listener forward through onNext and passes no argument.
            selectableItem(
                title = stringResource(R.string.delete_account_garnovel_policies_title),
                subtitle = stringResource(R.string.delete_account_garnovel_policies_description),
                onClick = {
                    viewModel.onNext()
                },
                icon = R.drawable.square_icon_cards_privacy_policy,
                contentPadding = 16.dp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The delete_account text is resolved with getString when the row is tapped and is
            // passed as the action argument.
            selectableItem(
                title = stringResource(R.string.delete_account_doubt),
                subtitle = stringResource(R.string.delete_account_doubt_description),
                onClick = {
                    viewModel.onAction(getString(R.string.delete_account))
                },
                icon = R.drawable.square_icon_cards_help,
                contentPadding = 16.dp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The delete row starts the listener's flow through onStart.
            selectableItem(
                title = stringResource(R.string.delete_account),
                subtitle = stringResource(R.string.delete_account_description),
                onClick = {
                    viewModel.onStart()
                },
                icon = R.drawable.square_icon_cards_user_circle_remove,
                contentPadding = 16.dp
            )

        }

    }
}
