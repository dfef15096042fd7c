/*
 * Base fragment that logs screen views on resume and clicks through AnalyticsViewModel.trackEvent.
 * Screen names come from getScreenName or, when that is empty, from the class name turned into
 * lower snake case. Back presses go through handleBackPress, whether from the system callback
 * added in onCreateView with no action and popping enabled, or from the composable BackHandler.
 * handleBackPress logs a back click and pops the parent fragment's navigation stack.
 */
package app.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.fragments.addBackPressedCallback
import app.home.AnalyticsViewModel
import app.navbar.backButton
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TrackedFragment : Fragment(), ScreenStateHandler {
    val analyticsViewModel: Lazy<AnalyticsViewModel> = viewModel<AnalyticsViewModel>()

    @JvmField
    val defaultScreenName: String = ""

    @Composable
    fun BackHandler(
        navigationIcon: (() -> Unit)? = null,
        popBackStack: Boolean = true,
    ) {
        backButton(
            {
                handleBackPress(navigationIcon, popBackStack)
            }
        )
    }

    private fun handleBackPress(
        onBack: (() -> Unit)?,
        popBackStack: Boolean,
    ) {
        // Nothing is logged when there is no action and popBackStack is false, because the press
        // then does nothing here.
        if (onBack != null || popBackStack) {
            logClick(screenNameFromClass(), "back")
        }
        onBack?.invoke()
        if (popBackStack) {
            requireParentFragment().findNavController().popBackStack()
        }
    }

    open fun getScreenName(): String {
        return defaultScreenName
    }

    fun logClick(
        screen: String,
        button: String,
    ) {
        val fullEventName = "${screen}_${button}"
        // The event is screen_button cut to 34 characters plus _click, so at most 40. For example,
        // a 30-character screen with continue gives 39 characters, trimmed to 34 before _click is
        // added.
        if (screen.length > 0 && button.length > 0) {
            logEvent("${fullEventName.take(34)}_click")
        }
    }

    fun logButtonClick(buttonName: String) {
        logClick(screenNameFromClass(), buttonName)
    }

    fun logContinueClick() {
        logClick(screenNameFromClass(), "continue")
    }

    fun logEvent(
        event: String,
        bundle: Bundle? = null,
    ) {
        analyticsViewModel.value.trackEvent(bundle, event)
    }

    fun screenNameFromClass(): String {
        var screenName = getScreenName()
        if (screenName.length == 0) {
            screenName = ""
            try {
                // Every occurrence of Fragment is removed, not only a suffix, and the first letter
                // is lowered. Each uppercase letter is then replaced wherever it occurs, so
                // UserProfileFragment becomes userProfile, then user_profile. A failure is
                // reported to screenTracker and leaves an empty name.
                val className = javaClass.kotlin.simpleName
                val temp =
                    className?.replace("Fragment", "")?.replaceFirstChar {
                        it.lowercaseChar()
                    } ?: ""

                screenName = temp
                for (char in temp) {
                    if (char.isUpperCase()) {
                        screenName = screenName.replace(char.toString(), "_${char.lowercaseChar()}")
                    }
                }
            } catch (e: Exception) {
                analyticsViewModel.value.screenTracker.onError(e)
            }
        }
        return screenName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        addBackPressedCallback(viewLifecycleOwner) {
            handleBackPress(null, true)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // With an empty getScreenName the suffix here is _view, so a derived name is cut to 35
        // characters; a set name instead goes out as screen_view with a screen_name bundle entry.
        if (getScreenName().length == 0) {
            val screenName = screenNameFromClass()
            val suffix = if (getScreenName().length == 0) "_view" else ""
            // Keeps the whole event name within 40 characters
            val remainingLength = 40 - suffix.length
            if (screenName.length > 0) {
                logEvent(screenName.take(remainingLength) + suffix)
            }
        } else {
            val bundle = bundleOf("screen_name" to getScreenName())
            logEvent("screen_view", bundle)
        }
    }
}
