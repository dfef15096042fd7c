/*
 * Fragment extension helpers and top-level forwarders used by screens for id lookup, passing
 * values between back-stack entries through SavedStateHandle, back presses, the notification
 * argument, the keyboard and the bottom navigation. No state is kept here. The saved-state helpers
 * need a fragment hosted by a NavController, since findNavController throws otherwise, and the
 * require* calls need an attached fragment.
 */
package app.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.permission.AuthCardFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import notification.NotificationDataModel
import androidx.core.content.ContextCompat

/**
 * Maps an id to its entry name and back to the same-named id in this app's package; getIdentifier
 * returns 0 when no such name exists there.
 */
@SuppressLint("DiscouragedApi")
fun Fragment.getIdIdentifier(id: Int): Int {
    val name = resources.getResourceEntryName(id)
    return resources.getIdentifier(name, "id", context?.packageName)
}

/**
 * Writes value under key into the saved state of the entry for destination id, or of the current
 * entry when id is null; getBackStackEntry throws if that destination is not on the back stack.
 */
fun <T> Fragment.setSavedStateValue(id: Int?, value: T, key: String) {
    id?.let {
        val navBackStackEntry = findNavController().getBackStackEntry(it)
        val stateHandle: SavedStateHandle? = navBackStackEntry.savedStateHandle

        stateHandle?.set(key, value)
    } ?: run {
        val navBackStackEntry = findNavController().currentBackStackEntry
        val stateHandle: SavedStateHandle? = navBackStackEntry?.savedStateHandle

        stateHandle?.set(key, value)
    }
}

/**
 * Acts on the current back-stack entry; nothing happens when the back stack is empty.
 */
fun <T> Fragment.clearSavedStateValue(key: String) {
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(key)
}

/**
 * Null when the back stack is empty; otherwise getLiveData creates the key's LiveData if absent.
 */
fun <T> AuthCardFragment.getLiveDataForKey(key: String): MutableLiveData<T?>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

/**
 * Registers an always-enabled callback tied to lifecycleOwner, so it goes away when that owner is
 * destroyed; while registered it takes every back press, even with a null action, and nothing is
 * registered if the activity is not an AppCompatActivity.
 */
fun Fragment.addBackPressedCallback(lifecycleOwner: LifecycleOwner, action: (() -> Unit)?) {
    (requireActivity() as? AppCompatActivity)
        ?.onBackPressedDispatcher
        ?.addCallback(lifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                action?.invoke()
            }
        })
}

/**
 * Android 13 and later read through the typed getSerializable; missing arguments yield null on
 * every version.
 */
fun Fragment.getNotificationData(): NotificationDataModel? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.arguments?.getSerializable("notificationData", NotificationDataModel::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.arguments?.getSerializable("notificationData") as? NotificationDataModel
    }
}

/**
 * The bounds are set to the intrinsic size so the drawable can be drawn where nothing else sizes
 * it, such as TextView.setCompoundDrawables.
 */
fun Fragment.getDrawableById(@DrawableRes drawableId: Int) =
    ContextCompat.getDrawable(requireContext(), drawableId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

/**
 * Returns quietly when the input service is unavailable or no view has focus; HIDE_NOT_ALWAYS
 * leaves a keyboard the user opened explicitly.
 */
fun Fragment.hideKeyboard() {
    val inputMethodManager = requireContext().getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as? InputMethodManager ?: return
    val currentFocus = requireActivity().currentFocus ?: return
    inputMethodManager.hideSoftInputFromWindow(
        currentFocus.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

/**
 * False when the activity is gone, the view is missing, hidden or gone, or the lookup throws.
 */
fun Fragment.isBottomNavigationVisible(): Boolean {
    return try {
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.visibility == View.VISIBLE
    } catch (e: Exception) {
        false
    }
}

/**
 * The flag chooses between show() and hide() on the view; a missing view and any exception are
 * ignored.
 */
fun Fragment.setBottomNavigationEnabled(enabled: Boolean) {
    try {
        val bottomNav = activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNav?.let {
            if (enabled) it.show() else it.hide()
        }
    } catch (e: Exception) {
    }
}

fun Fragment.clearBottomNavigationListener() {
    try {
        val bottomNav = activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNav?.setOnItemReselectedListener(null)
    } catch (e: Exception) {
    }
}

/**
 * The result that a screen opened from here posted back under [key] into this entry's saved
 * state; null when the back stack has no current entry.
 */
fun Fragment.getNavigationResult(key: String): LiveData<Any?>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/**
 * Both forwarders call the same DeepLinkNavigator method, so they behave identically.
 */
fun navigateToNotificationTarget(notificationData: NotificationDataModel, fragment: Fragment) =
    DeepLinkNavigator.navigateToNotificationTarget(notificationData, fragment)

fun openNotification(notificationData: NotificationDataModel, fragment: Fragment) =
    DeepLinkNavigator.navigateToNotificationTarget(notificationData, fragment)

fun deviceName(): String = SystemUtils.getDeviceName()

fun String.capitalizeWords(): String = SystemUtils.capitalizeWords(this).orEmpty()
