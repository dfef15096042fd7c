/*
 * Passes getSecurityResult straight through to the injected data source, unchanged.
 */
package io.unico.sdk.security

class SecurityResultRepositoryImpl(
    private val source: SecurityResultDataSource
) : SecurityResultRepository {

    override suspend fun getSecurityResult(): SecurityResult = source.getSecurityResult()

}
