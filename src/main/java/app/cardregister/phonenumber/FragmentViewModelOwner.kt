package app.cardregister.phonenumber

import androidx.fragment.app.Fragment
import ka0.b_2

/**
 * Nothing runs at construction; b_2.a(fragment) runs on every invoke.
 */
class FragmentViewModelOwner(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any =
        b_2.a(fragment)
}
