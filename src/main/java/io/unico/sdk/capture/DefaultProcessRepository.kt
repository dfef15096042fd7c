/*
 * Sends a process request to the data source and reduces its outcome to a string result.
 */
package io.unico.sdk.capture

internal class DefaultProcessRepository(
    private val dataSource: ProcessDataSource
) : ProcessRepository {

    override suspend fun execute(request: ProcessRequest): Outcome<String> =
        when (val description = dataSource.process(request)) {
            is Outcome.Success -> {
                Outcome.Success(
                    value = description.value().content()
                )
            }

            is Outcome.Failure -> {
                // A failure is rebuilt as a new Outcome.Failure carrying the same error, so no
                // content is read.
                Outcome.Failure(
                    value = description.error()
                )
            }
        }
}
