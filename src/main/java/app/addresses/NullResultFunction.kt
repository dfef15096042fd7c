package app.addresses

/** Função que ignora o argumento recebido e retorna null. */
object NullResultFunction : (Any?) -> Any? {
    /**
     * The argument is never read, so any input, including null, yields null.
     */
    override fun invoke(p1: Any?): Any? = null
}
