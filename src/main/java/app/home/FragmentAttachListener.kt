/*
 * When a child fragment attaches, hands any PermissionInfoDialog its continue listener, which is
 * the owner fragment cast to one of two permission base classes picked by kind.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.maintenance.PermissionInfoDialog
import app.permission.BasePermissionFragment as PermissionHostFragment

class FragmentAttachListener(

    private val owner: Fragment,

    private val kind: Int

) : FragmentOnAttachListener {

    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        // Owner is cast before the dialog check, so it must match kind for every attaching child,
        // dialog or not.
        when (kind) {
            0 -> {
                val listener = owner as BasePermissionFragment<*>
                if (fragment is PermissionInfoDialog) {
                    fragment.listener = listener
                }
            }
            else -> {
                val listener = owner as PermissionHostFragment
                if (fragment is PermissionInfoDialog) {
                    fragment.listener = listener
                }
            }
        }
    }
}
