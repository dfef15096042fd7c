package app.session2

import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyResponse

/**
 * Função responsável por obter a chave do app a partir da credencial e do AppKeyRequest.
 *
 * Esta função está utilizando a Coroutine
 * Exemplo de Uso:
 * <code>viewModel.fetchAppKeyCoroutine()</code>
 *
 * @return AppKeyResponse | null
 * */
suspend fun AuthViewModel.fetchAppKeyCoroutine(): AppKeyResponse? {
    // If either the credential or the app key request is missing, nothing is fetched and null is
    // returned.
    val credential = credentialRequest ?: return null
    val apiKey = appKeyRequest ?: return null
    return fetchAppKeyToken(credential, apiKey)
}
