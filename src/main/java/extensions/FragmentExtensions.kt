/*
 * Fragment and view helpers. Back press, bottom navigation and keyboard calls, and the bottom
 * sheet's one-time show, forward to app.fragments. Visibility, the dialog show, navigation results
 * and parcelable reading are done here.
 */
package extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import compose.sheet.ComposeBottomSheet
import app.fragments.addBackPressedCallback as addBackCallback
import app.fragments.clearBottomNavigationListener as clearBottomNavListener
import app.fragments.hideKeyboard as hideSoftKeyboard
import app.fragments.setBottomNavigationEnabled as setBottomNavEnabled
import app.fragments.showDialogOnce as showSheetOnce

fun Fragment.addBackPressedCallback(lifecycleOwner: LifecycleOwner, action: (() -> Unit)?) =
    addBackCallback(lifecycleOwner, action)

fun Fragment.clearBottomNavigationListener() = clearBottomNavListener()

fun Fragment.setBottomNavigationEnabled(enabled: Boolean) = setBottomNavEnabled(enabled)

fun Fragment.hideKeyboard() = hideSoftKeyboard()

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, not INVISIBLE, so the view also gives up its layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun ComposeBottomSheet.showDialogOnce(fragment: Fragment) = showSheetOnce(fragment)

/** Shows the dialog unless one with the same tag is already there; a failing show is ignored. */
fun DialogFragment.showDialogOnce(fragment: Fragment) {
    // The tag is the dialog class's simple name, so two dialogs of the same class count as one. A
    // second is not shown while the first is still in the manager.
    val tag = this::class.java.simpleName
    with(fragment.childFragmentManager) {
        // Pending transactions run first, so a show committed just before can already be found by
        // tag; without this, two quick calls could both pass the check.
        executePendingTransactions()
        if (findFragmentByTag(tag) == null) {
            // An exception from show, such as showing after the state is saved, is swallowed, and
            // the dialog is then simply not shown.
            try {
                show(this, tag)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}

fun DialogFragment.showSafely(fragment: Fragment) = showDialogOnce(fragment)

fun DialogFragment.show(fragment: Fragment) = showDialogOnce(fragment)

/** Result that the previous destination left for this one under [key], if any. */
fun <T> Fragment.getNavigationResult(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/**
 * Clears key from the current back stack entry's saved state. Nothing happens when there is no
 * current entry.
 */
fun Fragment.removeNavigationResult(key: String) {
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
}

fun <T : Parcelable> Bundle?.getParcelableCompat(key: String, clazz: Class<T>): T? {
    if (this == null) return null
    // Android 13 and later offer the typed getParcelable. Older versions use the deprecated
    // untyped call and cast its result.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
}

/**
 * JvmName keeps this plain function from clashing in Java with the extension above, which compiles
 * to the same static signature.
 */
@JvmName("getParcelableCompatOf")
fun <T : Parcelable> getParcelableCompat(arguments: Bundle?, key: String, clazz: Class<T>): T? =
    arguments.getParcelableCompat(key, clazz)
