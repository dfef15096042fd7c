package io.unico.sdk.capture

/**
 * Fetches a result through [loader] and resolves its key with [cursorSource].
 * A key the provider cannot resolve becomes a failure with a default [SceneInfo].
 */
public class DefaultCursorAccess(
    private val loader: ClassLoaderSource,
    private val cursorSource: CursorProvider,
) : CursorAccess {

    override suspend fun loadItem(cursor: String, query: String): ResultState<Item> =
        when (val r = loader.fetch(cursor, query)) {
            is ResultState.Success -> when (val p = cursorSource.provideItem(r.key)) {
                null -> ResultState.Failure(SceneInfo())
                else -> ResultState.Success(p)
            }
            is ResultState.Failure -> ResultState.Failure(r.sceneInfo())
        }
}
