package ui.notificationsettings

import androidx.fragment.app.Fragment
import ka0.b_2

class NotificationFragmentGetter(private val fragment: Fragment) : () -> Any {
    /**
     * b_2.a(fragment) is evaluated on each call, never stored.
     */
    override fun invoke(): Any {
        return b_2.a(fragment)
    }
}
