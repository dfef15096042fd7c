package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composer

class LiveSectionComposeLambda(
    private val label: String,
    private val valuePrefix: String,
    private val value: String,
    private val disclaimer: String,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val date: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Forwards the captured values as they are; flags gets bit 0x01 set, date is passed
        // through unchanged, and the incoming Int is dropped.
        BlackFridayPriceRow(
            label,
            valuePrefix,
            value,
            disclaimer,
            onClick,
            composer,
            flags or 0x01,
            date
        )
    }
}
