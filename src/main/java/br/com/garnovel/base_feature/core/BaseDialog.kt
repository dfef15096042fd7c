/*
 * Base class for dialog fragments built on a ViewBinding. Subclasses supply createBinding, and
 * onCreateView keeps both the binding and its root view across view recreations. The loading and
 * error hooks required by BaseView are empty. observeLifecycle forwards to
 * BaseView.BaseViewDefaults.observeLifecycleDefault with this dialog as the view. onStart makes
 * the dialog cancelable, centres its window and gives it a transparent background.
 */
package br.com.garnovel.base_feature.core

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.home.AnalyticsViewModel
import br.com.garnovel.base_feature.dialog.BaseDialogFragment
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.error.ApiException
import payment.error.TimeoutException

abstract class BaseDialog<Binding : ViewBinding> : BaseDialogFragment(), BaseView {
    private val viewModel: AnalyticsViewModel by viewModel()

    var rootView: View? = null
    var binding: Binding? = null

    abstract fun createBinding(inflater: LayoutInflater): Binding

    override fun showLoadingDialog() {}
    override fun dismissLoading() {}

    /**
     * The super call is deferred through lifecycleScope until the fragment is at least CREATED.
     * Clearing rootView afterwards makes the next onCreateView take the root from the kept binding
     * again.
     */
    override fun dismiss() {
        lifecycleScope.launchWhenCreated {
            super.dismiss()
            rootView = null
        }
    }

    override fun showError(
        error: ApiException,
        showOptionToRetry: (() -> Unit)?,
    ) {}

    override fun showRetryDialog() {}
    override fun showConnectionError(retry: (() -> Unit)?) {}
    override fun showApiError(error: TimeoutException) {}
    override fun handleUnknownError(error: Throwable) {}

    override fun <T> observeLifecycle(
        liveData: LiveData<T>,
        lifecycleOwner: LifecycleOwner,
        onError: ((Throwable) -> Unit)?,
        onRetry: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onSuccess: ((Any?) -> Unit)?,
        onFinally: (() -> Unit)?,
        showErrorDialog: Boolean
    ) {
        // Every argument is passed through unchanged, with lifecycleOwner renamed to owner and
        // this dialog supplied as the view.
        BaseView.BaseViewDefaults.observeLifecycleDefault(
            view = this,
            liveData = liveData,
            owner = lifecycleOwner,
            onError = onError,
            onRetry = onRetry,
            onCancel = onCancel,
            onSuccess = onSuccess,
            onFinally = onFinally,
            showErrorDialog = showErrorDialog,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and reused. If rootView is still set, the old view is
        // detached from its previous parent and returned.
        if (rootView == null) {
            if (binding == null)
                // Inflates with the fragment's own layoutInflater, not the inflater parameter. The
                // binding is never cleared, so later views reuse this same instance.
                binding = createBinding(layoutInflater)
            rootView = binding!!.root
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so these settings apply each time the
        // fragment starts. The transparent background leaves only the bound layout visible.
        dialog?.setCancelable(true)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner = viewLifecycleOwner
    }
}
