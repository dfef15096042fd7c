/*
 * Forwards each source, cast to HavenInfo, to the injected HookChecker's check.
 */
package io.unico.sdk.security

internal class InfoTransformer(
    private val validator: HookChecker,
) : Transformer {

    private fun mapInfo(info: HavenInfo) = validator.check(info)

    override fun transform(source: Any?) = source.let { mapInfo(it as HavenInfo) }
}
