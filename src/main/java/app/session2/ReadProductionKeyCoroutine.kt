package app.session2

/**
 * Esta função obtém a chave de produção a partir da chave do app, se existir.
 *
 * Exemplo do uso:
 * <code>viewModel.readProductionKeyCoroutine()</code>
 *
 **/
suspend fun SessionViewModel.readProductionKeyCoroutine(): String? {
    // Returns null when appKey is null. Otherwise it returns exactly what initializeSession gives.
    return appKey?.let {
        return initializeSession(it)
    }
}
