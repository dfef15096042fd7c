package app.permission

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import app.fragments.hideKeyboard as hideSoftKeyboard

abstract class BasePermissionScreen<VM : ViewModel> : AuthCardFragment() {

    lateinit var ctx: Context

    @Composable
    final override fun renderHeader() {

        // Set on every recomposition. Being lateinit, reading it before the first renderHeader
        // throws.
        ctx = LocalContext.current

        @Suppress("UNCHECKED_CAST")
        val viewModel = createViewModel() as VM

        renderContent(viewModel)

        // Unlike the location and notification bases, no super.renderHeader() call follows the
        // content here.
        runInitialEffect(viewModel)
    }

    @Composable
    fun runInitialEffect(viewModel: VM) {

        // The key is constant, so this runs once per entry into the composition.
        LaunchedEffect(true) {
            onViewModelReady(viewModel)
        }

    }

    @Composable
    abstract fun renderContent(viewModel: VM)

    @Composable
    abstract fun createViewModel(): ViewModel

    /**
     * Runs once the view model is first composed; by default it hands the view model to
     * bindViewModel, which the screens that bind their view model override instead.
     */
    open fun onViewModelReady(viewModel: VM) {
        bindViewModel(viewModel)
    }

    open fun bindViewModel(viewModel: ViewModel) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Failures are ignored so teardown always completes.
            hideSoftKeyboard()
        } catch (ignored: Exception) {
        }
    }

}
