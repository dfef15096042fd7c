/*
 * Keeps the latest CaptureState for one holder in memory, returning null until setState is first
 * called.
 */
package io.unico.sdk.capture

class InMemoryCaptureStateHolder : CaptureStateHolder {

  override fun getState(): CaptureState? = currentState

  override fun setState(currentState: CaptureState) {
    this.currentState = currentState
  }

  private var currentState: CaptureState? = null
}
