package app.login

import k1.Composer

internal class ViewRecomposer(
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    // Re-runs the composable with the "changed" bit forced on.
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed is ignored; captured changedFlags are passed with bit 0 set.
        ChangeMyAddressAction.ChangeAddressViewPreview(composer, changedFlags or 1)
    }

}
