/*
 * Merges StepListener and ScrollListener with flow callbacks, so one implementer receives steps,
 * scrolling and flow events.
 */
package card.callbacks

interface ExtendedStepListener : StepListener, ScrollListener {
    fun onConfirm()
    fun onCancel()
    fun onRetry()
    fun onFinish2()
    fun onSkip()
    fun setEnabled(showOnboarding: Boolean)
    fun onReset()
    fun onFinish()
    fun onOpen()
    fun onClose()
    fun onPause()
}
