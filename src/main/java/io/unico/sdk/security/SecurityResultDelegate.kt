package io.unico.sdk.security

/**
 * Delega a obtenção do [ViewModelKey] ao [SecureSessionHolder].
 *
 * @property holder fonte do [ViewModelKey].
 */
internal class SecurityResultDelegate(
    private val holder: SecureSessionHolder
) : LocationSource {
    override suspend fun fetch(): ViewModelKey =
        holder.fetchViewModelKey()
}
