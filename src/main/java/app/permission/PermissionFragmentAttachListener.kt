/*
 * Makes the given location permission fragment the listener of each PermissionInfoDialog that
 * attaches to the watched fragment manager; other fragments are left untouched.
 */
package app.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.maintenance.PermissionInfoDialog

class PermissionFragmentAttachListener(
    private val permissionFragment: LocationPermissionFragment
) : FragmentOnAttachListener {

    override fun onAttachFragment(
        fm: FragmentManager,
        fragment: Fragment
    ) {
        if (fragment is PermissionInfoDialog) {
            fragment.listener = permissionFragment
        }
    }

}
