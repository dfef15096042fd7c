package app.biometric.facial

internal class ComposableUpdater(
    private val f: FacialBiometricsFragment,
    private val text: String,
    private val index: Int,
    private val captured: Int,
): (k1.j_2, Int) -> Unit {
    override fun invoke(composer: k1.j_2, integer: Int) {
        // Sets bit 0 of captured and leaves the other bits as they are, e.g. 4 becomes 5.
        f.renderInstructionItem(this.index, this.captured or 1, composer, this.text )
    }
}
