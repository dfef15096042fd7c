/*
 * Base fragment that builds its view from a ViewBinding the subclass inflates, and shows the
 * loading, error, connection and maintenance dialogs that the BaseView result pipeline drives.
 * observeLifecycle hands a LiveData to BaseViewDefaults, whose handlers call back into this
 * fragment's show and dismiss methods as each Resource arrives. Each dialog lives in a field and
 * is dropped in onDestroyView. A keyboard observer's layout listener is attached in onResume and
 * removed in onStop.
 */
package br.com.garnovel.base_feature.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.fragments.hideKeyboard
import app.fragments.showDialogOnce
import app.home.AnalyticsViewModel
import app.home.DialogDismisser
import app.home.SafeCallAction
import app.home.SafeRunAction
import app.home.ViewCallbacks
import app.koin.KoinParams
import app.maintenance.MaintenanceBottomSheet
import app.maintenance.MessageDialog
import auth2.KeyboardVisibilityObserver
import auth2.getContentView
import br.com.garnovel.base_feature.dialog.LoadingDialog
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.koin.KoinComponent
import payment.error.ApiException
import payment.error.TimeoutException

abstract class BaseViewBindingFragment<Binding : ViewBinding> : Fragment(), BaseView, KoinComponent {
    private var _binding: Binding? = null
    private var loadingDialog: LoadingDialog? = null
    internal var errorDialog: MessageDialog? = null
    private var actionDialog: MaintenanceBottomSheet? = null
    private var keyboardListener: KeyboardVisibilityObserver? = null

    /**
     * The fragment itself is passed as the injection parameter, and the value is resolved on first
     * access.
     */
    val navigator: ViewCallbacks by inject(parameters = KoinParams(this))
    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment.
     */
    val analytics: AnalyticsViewModel by viewModel()

    /**
     * Inflated lazily on first read, and onCreateView returns its root as the fragment's view.
     * After onDestroyView clears _binding, the next read inflates a new binding.
     */
    val binding: Binding
        get() {
            if (_binding == null) _binding = inflateBinding(layoutInflater)
            return _binding!!
        }

    /**
     * The default only dismisses the loading dialog, so overriders that want that must call super.
     */
    open fun onPageLoaded() {
        dismissLoading()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): Binding

    /**
     * Pending child transactions run first so isAdded reflects a show that was just committed,
     * which keeps a second call from adding the dialog twice.
     */
    final override fun showLoadingDialog() {
        childFragmentManager.apply {
            executePendingTransactions()
            if (loadingDialog == null) loadingDialog = LoadingDialog()
            if (loadingDialog?.isAdded == false) {
                if (loadingDialog == null) loadingDialog = LoadingDialog()
                loadingDialog?.show(this, loadingDialog?.tag)
            }
        }
    }

    /**
     * Resetting the field makes the next showLoadingDialog build a fresh instance.
     * dismissAllowingStateLoss lets this run even after state is saved.
     */
    final override fun dismissLoading() {
        if (loadingDialog == null) loadingDialog = LoadingDialog()
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * The caller's onReload becomes the dialog's dismiss action, while the dialog's reload action
     * presses back. The dialog is removed after it is dismissed.
     */
    final override fun showError(error: ApiException, onReload: (() -> Unit)?) {
        showMessageError(
            message = error.message,
            onDismiss = onReload,
            removeAfterDismiss = true,
            onReload = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    /**
     * The sheet is built once and reused. Its own dismiss action clears the field, so the next
     * call after a dismissal builds a new sheet.
     */
    final override fun showRetryDialog() {
        if (actionDialog == null) {
            val onGoShopping = { navigator.onReady() }
            val onDismiss = {
                actionDialog?.dismiss()
                actionDialog = null
            }
            actionDialog = MaintenanceBottomSheet().apply {
                this.onGoShopping = onGoShopping
                this.onDismiss = onDismiss
            }
        }

        actionDialog?.showDialogOnce(this)
    }

    /**
     * With a message, the dialog is shown and going home waits for its dismissal. With a null
     * message no dialog appears and the navigator's onRetry runs at once.
     */
    final override fun showApiError(error: TimeoutException) {
        val exceptionMsg = error.message
        if (exceptionMsg != null) {
            showMessageError(
                message = exceptionMsg,
                onDismiss = ::navigateToHome
            )
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        navigator.onRetry()
    }

    /**
     * Without onReload, dismissing falls back to pressing back, the same as the reload action.
     */
    final override fun showConnectionError(onReload: (() -> Unit)?) {
        showMessageError(
            title = getString(R.string.check_connection_title),
            message = getString(R.string.check_connection_description),
            negativeButtonText = getString(R.string.understood),
            onDismiss = onReload ?: fun() { activity?.onBackPressedDispatcher?.onBackPressed() },
            onReload = { activity?.onBackPressedDispatcher?.onBackPressed() },
            removeAfterDismiss = true,
            image = R.drawable.medium_warning_mobile_no_wifi
        )
    }

    /**
     * The error itself is not used; only the loading dialog is closed.
     */
    final override fun handleUnknownError(error: Throwable) {
        dismissLoading()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Releases the binding and every dialog this fragment holds. The keyboard observer is dropped
     * here, while its listener was already removed in onStop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        keyboardListener = null
        // The loading dialog is dismissed and forgotten.
        dismissLoading()
        actionDialog?.dismiss()
        actionDialog = null
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * The home (up) arrow navigates up when a navigation graph hosts this fragment; otherwise the
     * thrown exception is swallowed.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
                // Not hosted in a navigation graph.
            }
        } else {
            super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The observer is created on the first resume, and only under an AppCompatActivity, so other
     * hosts retry on each resume. Later resumes re-attach its layout listener, removing it first
     * so it is not registered twice.
     */
    override fun onResume() {
        super.onResume()

        if (keyboardListener == null) {
            keyboardListener = (activity as? AppCompatActivity)?.let {
                KeyboardVisibilityObserver(it) { visible -> onKeyboardVisibilityChanged(visible) }
            }
        } else {
            keyboardListener?.apply {
                activity
                    .getContentView()
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(layoutListener)
                activity
                    .getContentView()
                    .viewTreeObserver
                    .addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    /**
     * Detaches the layout listener attached in onResume and hides the keyboard as the screen
     * leaves view.
     */
    override fun onStop() {
        super.onStop()

        keyboardListener?.apply {
            activity
                .getContentView()
                .viewTreeObserver
                .removeOnGlobalLayoutListener(layoutListener)
        }
        hideKeyboard()
    }

    /**
     * onViewReady runs before onViewLifecycleReady. The latter gets viewLifecycleOwner, so
     * observers registered there stop when the view is destroyed rather than the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        onViewLifecycleReady(viewLifecycleOwner)
    }

    open fun onViewReady() {}

    open fun onViewLifecycleReady(owner: LifecycleOwner) {}

    open fun onKeyboardVisibilityChanged(visible: Boolean) {}

    open fun onScreenShown() {}

    /**
     * The event name is cut to 40 characters. For example, screen checkout_payment_summary (24)
     * and button confirm_order (13) make a 44-character name that is stored ending in _c.
     */
    fun logButtonClick(
        screenName: String,
        buttonName: String
    ) {
        analytics.trackEvent(
            eventData = null,
            eventType = "${screenName}_${buttonName}_click".take(40)
        )
    }

    /**
     * The same 40-character limit applies after the _view suffix is added.
     */
    fun logScreenView(screenName: String) {
        analytics.trackEvent(
            eventData = null,
            eventType = "${screenName}_view".take(40)
        )
    }

    /**
     * All handling goes to BaseViewDefaults with this fragment as the view, so its dialog methods
     * serve the loading, success and error steps.
     */
    final override fun <T> observeLifecycle(
        liveData: LiveData<T>,
        owner: LifecycleOwner,
        onError: ((Throwable) -> Unit)?,
        onRetry: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onSuccess: ((Any?) -> Unit)?,
        onFinally: (() -> Unit)?,
        showErrorDialog: Boolean
    ) {
        BaseView.BaseViewDefaults.observeLifecycleDefault(
            view = this,
            liveData = liveData,
            owner = owner,
            onError = onError,
            onRetry = onRetry,
            onCancel = onCancel,
            onSuccess = onSuccess,
            onFinally = onFinally,
            showErrorDialog = showErrorDialog,
        )
    }

    /**
     * An existing errorDialog is reused as is. A call made while one is held therefore shows the
     * first dialog's text and actions, not these. Within this class the field is cleared only in
     * onDestroyView.
     */
    private fun showMessageError(
        title: String? = null,
        message: String? = null,
        negativeButtonText: String? = null,
        genericButtonText: String = "",
        onDismiss: (() -> Unit)? = null,
        removeAfterDismiss: Boolean = false,
        onReload: (() -> Unit)? = null,
        image: Int? = null,
    ) {
        if (errorDialog == null) {
            errorDialog = MessageDialog.newInstance(
                image,
                title,
                message,
                negativeButtonText,
                null,
                SafeCallAction(onDismiss),
                genericButtonText,
                SafeRunAction(null),
                removeAfterDismiss,
                SafeCallAction(onReload),
                DialogDismisser(this)
            )
        }

        errorDialog?.showDialogOnce(this)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
