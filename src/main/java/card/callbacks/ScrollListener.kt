package card.callbacks

import app.home.UpdateType

interface ScrollListener {
    /**
     * Callers may omit offset, in which case -1 is passed.
     */
    fun updatePadding(type: UpdateType, offset: Int = -1)
}
