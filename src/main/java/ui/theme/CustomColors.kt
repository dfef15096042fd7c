/*
 * Holds the five palettes in Compose state, so composables that read them recompose when a value
 * changes.
 */
package ui.theme

import androidx.compose.runtime.mutableStateOf

class CustomColors(
    primary: PrimaryColors,
    neutral: NeutralColors,
    positive: PositiveColors,
    warning: WarningColors,
    negative: NegativeColors,
) {
    /**
     * The primary and neutral states stay private and are read through the getters below.
     */
    private val primaryState = mutableStateOf(primary)
    private val neutralState = mutableStateOf(neutral)
    val positive = mutableStateOf(positive)
    val warning = mutableStateOf(warning)
    val negative = mutableStateOf(negative)
    /**
     * Defaults to true, and any holder of this instance can write it.
     */
    val isLightColors = mutableStateOf(true)

    val primary: PrimaryColors
        get() = primaryState.value

    val neutral: NeutralColors
        get() = neutralState.value
}
