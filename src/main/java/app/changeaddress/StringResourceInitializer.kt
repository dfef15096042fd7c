/*
 * When invoked, writes one string resource id into each of the two given int references,
 * overwriting what they held.
 */
package app.changeaddress

import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref

internal class StringResourceInitializer(
    private val firstState: Ref.IntRef,
    private val secondState: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        firstState.element = R.string.what_is_your_new_address
        secondState.element = R.string.inform_cep_description_bold
    }
}
