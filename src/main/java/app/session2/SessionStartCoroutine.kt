package app.session2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Função responsável por obter a chave do app, caso ainda não exista, e em seguida o token de sessão.
 *
 * Com a chave e o token obtidos, é iniciada a inicialização do SDK em um CoroutineScope Global.
 *
 * Exemplo de Uso:
 * <code>viewModel.sessionStartCoroutine()</code>
 * */
suspend fun AuthViewModel.sessionStartCoroutine() {
    //chama a funcao de requisicao da chave do app
    if (productionKey.isNullOrEmpty()) {
        // The key is fetched only when none is stored yet. A null response leaves productionKey
        // null.
        productionKey = withContext(Dispatchers.Default){
            fetchAppKeyCoroutine()
        }?.appKey
    }
    //chama a funcao de requisicao do token de sessao
    sessionTokenResponse = withContext(Dispatchers.Default){
        // This must run after the key step, because fetchSessionTokenCoroutine reads productionKey
        // and returns null without it.
        fetchSessionTokenCoroutine()
    }

    val callback = SdkInitCallback(this)
    GlobalScope.launch {
        productionKeyCoroutine(callback)
    }
}
