/*
 * State of the card request home screen, holding loading, error, status bar visibility, background
 * drawable and loaded user, with defaults for a fresh screen.
 */
package cardrequest.home

import androidx.annotation.DrawableRes
import com.artech.eaplic.garnovel.R
import app.userdata.UserModel
import viewstate.BaseViewState

data class CardRequestHomeViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val showStatusBar: Boolean = false,
    @DrawableRes
    val backgroundImage: Int = R.drawable.img_login_cartao_background,
    val userModel: UserModel? = null,
) : BaseViewState(error, isLoading) {
    /**
     * Error is the only var, so clearing it changes this instance in place instead of producing a
     * copy.
     */
    override fun clearError() {
        error = null
    }
}
