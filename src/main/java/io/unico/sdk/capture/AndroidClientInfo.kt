/*
 * Routes a transition result or a camera-preparation response to exactly one listener callback.
 * Responses with every key field and a token go to onCompleteResponse, and those with only a token
 * go to onTokenResponse. Anything else goes to onFallback with DocumentCameraListener.setAnalizy.
 */
package io.unico.sdk.capture

object AndroidClientInfo {
  @JvmStatic
  fun dispatch(listener: AndroidClientInfoTarget, result: ContentTransitionTarget) {
    // Branches are tried in order, and the first matching type wins.
    when {
      result is TopTransition -> listener.onTopTransition(result)
      result is ContentTransition -> listener.onContentTransition(result)
      else -> listener.onFallback(
          DocumentCameraListener.setAnalizy)
    }
  }

  @JvmStatic
  fun dispatchResponse(listener: AndroidClientInfoTarget, response: PrepareCameraServiceResponse) {
    when {
      // The full check runs first because it also needs a token. A response with a token but a
      // blank key field therefore reaches onTokenResponse.
      response.hasSdkOrigin() -> listener.onCompleteResponse(response)
      response.hasToken() -> {
        listener.onTokenResponse(response)
      }

      else -> listener.onFallback(
          DocumentCameraListener.setAnalizy)
    }
  }

  /**
   * A null token and a blank or whitespace-only token both count as missing.
   */
  private fun PrepareCameraServiceResponse.hasToken(): Boolean {
    val tokenValue = token
    return !(tokenValue == null || tokenValue.isBlank())
  }

  // True only when every key field and the token are present and not blank.
  private fun PrepareCameraServiceResponse.hasSdkOrigin(): Boolean {
    val ecValue = ec
    if (ecValue == null || ecValue.isBlank()) {
      return false
    }
    val dkValue = dk
    if (dkValue == null || dkValue.isBlank()) {
      return false
    }
    val keyId = sdkPk?.keyId()
    if (keyId == null || keyId.isBlank()) {
      return false
    }
    val keyValue = sdkPk?.keyValue()
    if (keyValue == null || keyValue.isBlank()) {
      return false
    }
    val keyFormat = sdkPk?.keyFormat()
    if (keyFormat == null || keyFormat.isBlank()) {
      return false
    }
    val tokenValue = token
    return !(tokenValue == null || tokenValue.isBlank())
  }
}
