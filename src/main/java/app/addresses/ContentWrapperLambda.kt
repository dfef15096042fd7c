package app.addresses

import k1.j_2
import v1.i_2

class ContentWrapperLambda(
    val modifier: i_2,
    val changedFlags: Int,
    val scheme: Int
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        // Sets the lowest flag bit on the captured flags before forwarding, so 4 becomes 5.
        orderSection(modifier = modifier, composer, changedFlags or 0x1, scheme)
    }
}
