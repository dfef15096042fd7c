package app.purchase.compose

import oblanex.internal.x1_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.v0_2
import h1.q6_2
import k1.r2_2
import kotlin.Unit
import o2.w_2
import theme.AppTheme
import app.theme2.NeutralPalette
import w2.z_2
import y0.c1_2
import y0.m1_2
import y0.t1_2
import y0.z0_2

class PurchaseInfoRowContent(
    @JvmField val changedFlags: Int,
    @JvmField val iconRes: Int,
    @JvmField val title: String,
    @JvmField val value: String,
    @JvmField val subtitle: String,
    @JvmField val highlighted: Boolean,
) : a60.o_2(3), z50.o_2 {

    /**
     * Lays out the title, then a full-width row of icon, value and subtitle, then bottom spacing.
     * A divider follows only on rows that are not highlighted.
     */
    override fun H(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as k1.j_2
        val changed = (changedArg as Number).toInt()
        // Same rule as the other content blocks: everything is emitted unless (changed and 81) is
        // exactly 16 and composer.s() is true.
        if ((changed and 81) != 16 || !composer.s()) {
            val modifier: v1.i_2 = v1.i_2.a_2.a
            val largeSpacing = 16f
            c1_2.c(t1_2.j(modifier, largeSpacing), composer, 6)
            val titleBaseStyle = AppTheme.typography(composer).title.large
            x1_2.k(composer)
            val textColor = NeutralPalette.dark
            val titleStyle = z_2.a(titleBaseStyle, textColor, 0L, null, null, null, 262142)
            // Title, value and subtitle each take their own slice of changedFlags: bits 1–3, 10–12
            // and 13–15. With changedFlags = 0x1400 they receive 0, 10 and 0.
            q6_2.c(
                title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                h3.h_2(3),
                0L,
                0,
                false,
                0,
                null,
                titleStyle,
                composer,
                changedFlags and 0xe,
                0,
                32254
            )
            val smallSpacing = 8f
            c1_2.c(t1_2.j(modifier, smallSpacing), composer, 6)
            val innerRowModifier = t1_2.h(modifier, 1.0f)
            val verticalAlignment = v1.a_2.a_3.k
            composer.e(693286680)
            val rowMeasurePolicy = m1_2.a(y0.d_2.a, verticalAlignment, composer)
            composer.e(-1323940314)
            val rowDensityLocal = composer.y(v0_2.e_4) as k3.c_2
            val rowLayoutDirectionLocal = composer.y(v0_2.k_3) as k3.k_2
            val rowViewConfigLocal = composer.y(v0_2.o_3) as k2_2
            val rowMeasureBlock = q2.f_2.a_2.b_4
            val rowLayoutAndPlace = w_2.a(innerRowModifier)
            // If composer.u() is not a k1.e_2, k1.h_2.a() runs and a NullPointerException is
            // thrown, so none of the row content is emitted.
            if (composer.u() !is k1.e_2) {
                k1.h_2.a()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(rowMeasureBlock)
            } else {
                composer.B()
            }
            composer.t()
            r2_2.l(composer, rowMeasurePolicy, q2.f_2.a_2.e_4)
            r2_2.l(composer, rowDensityLocal, q2.f_2.a_2.d_4)
            r2_2.l(composer, rowLayoutDirectionLocal, q2.f_2.a_2.f)
            androidx.core.app.u_2.k(
                0,
                rowLayoutAndPlace,
                a0.c_2.j(composer, rowViewConfigLocal, q2.f_2.a_2.g, composer, "composer", composer),
                composer,
                2058660585,
                -678309503
            )
            val leadingIconModifier = t1_2.m(modifier, 24f)
            val leadingIconPainter = t2.c_2.a(iconRes, composer)
            x1_2.k(composer)
            val iconColor = NeutralPalette.medium
            // Blend-mode filters need API 29; older devices fall back to a PorterDuff filter.
            val leadingIconColorFilter: ColorFilter
            if (Build.VERSION.SDK_INT >= 29) {
                leadingIconColorFilter = a2.f0_2.a.a(iconColor, 5)
            } else {
                leadingIconColorFilter = PorterDuffColorFilter(a2.m_2.m(iconColor), a2.m_2.o(5))
            }
            v0.m1_2.a(
                leadingIconPainter,
                null,
                leadingIconModifier,
                null,
                null,
                0.0f,
                a2.p0_2(leadingIconColorFilter),
                composer,
                440,
                56
            )
            c1_2.c(t1_2.p(modifier, smallSpacing), composer, 6)
            // Highlighted rows draw the value with highlight.large in primary main. Other rows use
            // body.regular in the same dark neutral as the title. Each branch passes its own key
            // to composer.e and calls composer.G() before yielding the style.
            val valueStyle = if (highlighted) {
                composer.e(-174362627)
                val highlightStyle = AppTheme.typography(composer).highlight.large
                val style = z_2.a(highlightStyle, AppTheme.colors(composer).primary().main, 0L, null, null, null, 262142)
                composer.G()
                style
            } else {
                composer.e(-174362484)
                val bodyStyle = AppTheme.typography(composer).body.regular
                x1_2.k(composer)
                val style = z_2.a(bodyStyle, textColor, 0L, null, null, null, 262142)
                composer.G()
                style
            }
            q6_2.c(
                value,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                null,
                valueStyle,
                composer,
                (changedFlags shr 9) and 0xe,
                3120,
                22526
            )
            // Weight 1.0f passes this check. A weight of zero or below would throw
            // IllegalArgumentException with the weight in the message.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException(
                    x1_2.d("invalid weight ", 1.0f, "; must be greater than zero").toString()
                )
            }
            val spacerModifier = z0_2(1.0f, true)
            modifier.I(spacerModifier)
            c1_2.c(spacerModifier, composer, 0)
            // The subtitle follows the same split one size down: highlight.medium in primary main
            // when highlighted, and body.regular in dark neutral otherwise.
            val valueTextStyle = if (highlighted) {
                composer.e(-174362091)
                val highlightStyle = AppTheme.typography(composer).highlight.medium
                val style = z_2.a(highlightStyle, AppTheme.colors(composer).primary().main, 0L, null, null, null, 262142)
                composer.G()
                style
            } else {
                composer.e(-174361948)
                val bodyStyle = AppTheme.typography(composer).body.regular
                x1_2.k(composer)
                val style = z_2.a(bodyStyle, textColor, 0L, null, null, null, 262142)
                composer.G()
                style
            }
            q6_2.c(
                subtitle,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                valueTextStyle,
                composer,
                (changedFlags shr 12) and 0xe,
                0,
                32766
            )
            // This closing sequence ends the row. The icon, value, spacer and subtitle must stay
            // above it, and the bottom spacing and divider below it.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            c1_2.c(t1_2.j(modifier, largeSpacing), composer, 6)
            // Highlighted rows end after the bottom spacing with no divider. Other rows get a 1f
            // divider in the primary lighter colour.
            if (!highlighted) {
                val dividerModifier = t1_2.i(t1_2.j(modifier, 1f))
                y0.i_2.a(
                    v0.g_2.c(dividerModifier, AppTheme.colors(composer).primary().lighter),
                    composer,
                    0
                )
            }
        } else {
            composer.x()
        }
        return Unit
    }
}
