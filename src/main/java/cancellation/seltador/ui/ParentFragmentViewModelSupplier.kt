package cancellation.seltador.ui

/**
 * Devolve o owner resolvido a partir do fragment.
 */
class ParentFragmentViewModelSupplier(
    private val fragment: androidx.fragment.app.Fragment
) : Function0<Any> {
    /**
     * Resolved again on every call; the result is not cached here.
     */
    override fun invoke(): Any = ka0.b_2.a(fragment)
}
