package io.unico.sdk.capture

class TouchDispatcher(
    private val dataSource: DataSource,
) : Repository {

    override fun stream(): ResultStream {
        return StreamMapper.map(dataSource.observe())
    }

    override suspend fun fetch(): FetchResult {
        val result = dataSource.fetch()
        val id = result.id()
        val key = result.key()
        val name = result.name()
        val value = result.value()
        val type = result.type()
        val tag = result.tag()
        // The constructor takes the values in a different order than the getters expose them.
        return FetchResult(tag, type, key, id, name, value)
    }
}
