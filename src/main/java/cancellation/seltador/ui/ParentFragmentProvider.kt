package cancellation.seltador.ui

/**
 * Função que devolve o fragment recebido no construtor.
 */
class ParentFragmentProvider(
    private val fragment: androidx.fragment.app.Fragment
) : Function0<androidx.fragment.app.Fragment> {
    /**
     * Returns the same instance on every call; nothing new is created.
     */
    override operator fun invoke(): androidx.fragment.app.Fragment = fragment
}
