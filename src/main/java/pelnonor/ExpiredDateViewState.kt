/*
 * Screen state for the expiration-day flow. Every field has a default, so ExpiredDateViewState()
 * is the empty starting state.
 */
package pelnonor

import expiration.ExpirationDateModel
import app.model2.GenericDataModel
import app.userdata.UserModel
import viewstate.BaseViewState

data class ExpiredDateViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val dateSelected: Int? = null,
    val dates: List<String> = emptyList(),
    val progress: Int = 0,
    val user: UserModel? = null,
    val expirationDateModel: ExpirationDateModel? = null,
    val genericDataModel: List<GenericDataModel>? = null,
    val isTest: Boolean = false,
) : BaseViewState(error, isLoading) {

    /**
     * Changes this object in place, unlike the other fields, which change only through copy.
     */
    override fun clearError() {
        error = null
    }
}
