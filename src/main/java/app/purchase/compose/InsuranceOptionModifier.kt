package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

// Makes the receiver modifier clickable with a remembered interaction source.
class InsuranceOptionModifier(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val insuranceOption: String,
) : a60.o_2(3), z50.o_2 {

    override fun H(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as v1.i_2
        val composer = composerArg as k1.j_2
        android.support.v4.media.a_2.k(changedArg as Number, modifier, "\$this\$composed", composer, -1028614141)
        composer.e(-492369756)
        // When composer.f() returns the marker k1.j_2.a_2.a, a0.c_2.k(composer) supplies the
        // interaction source. Otherwise the value returned by composer.f() is reused.
        val remembered = composer.f()
        val interactionSource = if (remembered === k1.j_2.a_2.a) a0.c_2.k(composer) else remembered
        composer.G()
        // A click always runs MultiInsuranceSelectAction with the captured fragment and
        // insuranceOption.
        val clickableModifier = v0.v_2.c(
            modifier,
            interactionSource as x0.m_2,
            null,
            false,
            null,
            MultiInsuranceSelectAction(fragment, insuranceOption),
            28
        )
        composer.G()
        return clickableModifier
    }
}
