package br.com.garnovel.feature_my_account.live

import app.live.BraleLioModel

// Content type for the list items; always null
class ListItemGetLambda(
    private val fullList: List<BraleLioModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside fullList still throws here before null is returned.
        fullList[index]
        return null
    }
}
