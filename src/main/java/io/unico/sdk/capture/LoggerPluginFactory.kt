/*
 * Resolves an action by returning whatever the color background provider's resolveSizeSpec
 * produces.
 */
package io.unico.sdk.capture

class LoggerPluginFactory(private val colorBackground: ColorBackgroundProvider) : ActionResolver {
  override suspend fun resolveAction(): ActionResult =
    colorBackground.resolveSizeSpec()
}
