package app.session2

import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenResponse

/**
 * Função responsável por obter o token de sessão a partir da chave de produção.
 *
 * Esta função está utilizando a Coroutine
 * Exemplo de Uso:
 * <code>viewModel.fetchSessionTokenCoroutine()</code>
 *
 * @return SessionTokenResponse | null
 * */
suspend fun AuthViewModel.fetchSessionTokenCoroutine(): SessionTokenResponse? {
    // Without a production key no token is requested, and the caller then stores null.
    val key = productionKey ?: return null
    return fetchSessionToken(key)
}
