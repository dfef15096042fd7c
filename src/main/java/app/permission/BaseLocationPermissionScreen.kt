/*
 * Base for Compose screens on the location permission flow: each header pass captures the context,
 * gets the view model, draws subclass content, starts a one-time ready callback, then runs the
 * parent's permission check.
 */
package app.permission

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import app.fragments.hideKeyboard as hideSoftKeyboard

abstract class BaseLocationPermissionScreen<VM : ViewModel> : LocationPermissionFragment() {

    lateinit var ctx: Context

    @Composable
    final override fun renderHeader() {

        ctx = LocalContext.current

        // Unchecked cast: createViewModel must return a VM.
        @Suppress("UNCHECKED_CAST")
        val viewModel = createViewModel() as VM

        renderContent(viewModel)

        runInitialEffect(viewModel)

        super.renderHeader()

    }

    @Composable
    fun runInitialEffect(viewModel: VM) {

        // The constant key starts this once per entry into composition, not on each recomposition.
        LaunchedEffect(true) {
            onViewModelReady(viewModel)
        }

    }

    @Composable
    abstract fun renderContent(viewModel: VM)

    @Composable
    abstract fun createViewModel(): ViewModel

    abstract fun onViewModelReady(viewModel: VM)

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            hideSoftKeyboard()
        } catch (ignored: Exception) {
        }
    }

}
