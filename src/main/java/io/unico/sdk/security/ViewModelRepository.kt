package io.unico.sdk.security

class ViewModelRepository(
    private val snapshotLoader: SnapshotLoader,
) : SecurityDataSource {

    /**
     * Fetches the raw result from the snapshot loader, then converts it into a ViewModelKey
     * through TokenResultMapper, in that order.
     */
    override suspend fun getViewModel(): ViewModelKey {
        val result = snapshotLoader.getSecurityResult()
        return TokenResultMapper.getSecurityResult(result)
    }
}
