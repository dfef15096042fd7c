package card.callbacks

interface StepListener {
    /**
     * Step numbers are plain Ints; nothing here limits their range.
     */
    fun handleStep(step: Int)
    fun resetStep()
}
