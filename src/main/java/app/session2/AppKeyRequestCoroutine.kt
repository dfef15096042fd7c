package app.session2

import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.AppKeyResponse

/**
 * Função responsável por solicitar a chave do app ao caso de uso.
 *
 * Esta função está utilizando a Coroutine
 * Exemplo de Uso:
 * <code>AppKeyResponse viewModel.appKeyRequestCoroutine(AppKeyRequest)</code>
 *
 * @return AppKeyResponse | null
 * */
suspend fun SessionViewModel.appKeyRequestCoroutine(request: AppKeyRequest): AppKeyResponse? {
    // Returns null without making any request when appKeyUseCase is not set. Callers must handle
    // that null.
    return appKeyUseCase?.fetchAppKey(request)
}
