package app.cancellation.ui

import app.cancellation.ReasonCancellationModel

/**
 * Always yields null; an index outside items throws IndexOutOfBoundsException.
 */
internal class ReasonItemLookup(
    private val items: List<ReasonCancellationModel>
) : Function1<Int, Nothing?> {
    // Reads the item at the index; no value is reported for it.
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
