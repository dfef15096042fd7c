/*
 * Stores a string resource ID in the passed IntRef, overwriting whatever it held.
 */
package app.cardregister.callbacks

import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref

internal class SetDeliveryTitleAction(private val resultHolder: Ref.IntRef) : Function0<Unit> {
    override fun invoke() {
        resultHolder.element = R.string.where_do_you_delivery_live
    }
}
