/*
 * Single-method callback receiving an Int step; ExtendedStepListener inherits it, and FormActions
 * declares a matching setStep.
 */
package card.callbacks

interface StepListener {
    fun setStep(step: Int)
}
