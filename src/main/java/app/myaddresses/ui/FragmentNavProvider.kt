package app.myaddresses.ui

import androidx.fragment.app.Fragment

class FragmentNavProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        // The call's result passes through untyped as Any; no cast happens here.
        return ka0.b_2.a(fragment)
    }
}
