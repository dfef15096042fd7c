package app.countdown

import h1.q6_2
import h3.h_2
import k1.j_2
import o2.f_2
import t2.c_2
import app.theme2.AppColors
import app.theme2.AppColorsLocal
import app.theme2.AppTypography
import app.theme2.AppTypographyLocal
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import v0.m1_2
import v1.i_2
import w2.b_2
import y0.c1_2
import y0.s_2
import y0.t1_2

/**
 * Column content: an image, a title and a message between two flexible spacers.
 */
class ColumnContentLambda(
    private val titleResId: Int,
    private val flags: Int,
    private val modifier: b_2,
    private val contentModifier: b_2
) : (s_2, j_2, Int) -> Unit {
    override fun invoke(columnScope: s_2, composer: j_2, changed: Int) {
        // Skips the content when the column scope is unchanged and the composer allows skipping
        val scopeChanged = if ((changed and 0xe) == 0) changed or (if (composer.I(columnScope)) 4 else 2) else changed
        // Skipping needs the masked bits to equal exactly 18 and composer.s() to agree; otherwise
        // everything below is emitted again.
        if ((scopeChanged and 0x5b) == 18 && composer.s()) {
            composer.x()
        } else {
            val modifierCompanion = i_2.a_2.a
            c1_2.c(t1_2.j(modifierCompanion, 40f), composer, 6)

            // Paired with the identical 1.0f call at the end, so both flexible spacers take the
            // same share.
            c1_2.c(columnScope.a(modifierCompanion, 1.0f, true), composer, 0)

            m1_2.a(c_2.a(titleResId, composer), null, null, null, f_2.a_2.c, 0.0f, null, composer, 24632, 108)

            // 16f separates image and title; 8f separates title and message.
            c1_2.c(t1_2.j(modifierCompanion, 16f), composer, 6)

            (composer.y(AppColorsLocal) as AppColors).neutral
            // The neutral palette fetched above is discarded; the color comes from NeutralPalette
            // directly.
            val titleColor = NeutralPalette.titleColor
            (composer.y(AppTypographyLocal) as AppTypography).extraBold
            val titleStyle = ExtraBoldTypography.titleStyle
            // Title change bits come from bits 4-6 of flags, message bits from bits 7-9; flags
            // 0x48 gives 0x38 here.
            q6_2.b(
                modifier, t1_2.h(modifierCompanion, 1.0f), titleColor, 0L, null, null, null, 0L, null, h_2(3),
                0L, 0, false, 0, null, null, titleStyle, composer,
                ((flags shr 3) and 0xe) or 0x30, 0, 65016
            )

            c1_2.c(t1_2.j(modifierCompanion, 8f), composer, 6)

            (composer.y(AppColorsLocal) as AppColors).primary
            val messageColor = PrimaryPalette.messageColor
            (composer.y(AppTypographyLocal) as AppTypography).regular
            val messageStyle = RegularTypography.bodyStyle
            q6_2.b(
                contentModifier, t1_2.h(modifierCompanion, 1.0f), messageColor, 0L, null, null, null, 0L, null, h_2(3),
                0L, 0, false, 0, null, null, messageStyle, composer,
                ((flags shr 6) and 0xe) or 0x30, 0, 65016
            )

            c1_2.c(columnScope.a(modifierCompanion, 1.0f, true), composer, 0)
        }
    }
}
