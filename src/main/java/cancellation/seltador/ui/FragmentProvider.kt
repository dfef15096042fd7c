package cancellation.seltador.ui

import androidx.fragment.app.Fragment

/**
 * Função que devolve o fragment recebido no construtor.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same instance on every call; nothing new is created.
     */
    override operator fun invoke(): Fragment = fragment
}
