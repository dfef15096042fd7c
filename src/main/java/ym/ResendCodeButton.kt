package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import com.artech.eaplic.garnovel.R
import h1.q6_2
import app.home.t_2
import app.theme2.AppColors
import app.theme2.AppColorsLocal
import app.theme2.AppTypography
import app.theme2.AppTypographyLocal
import app.util.toIntOrZero
import y0.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ResendCodeButton(val fragment: AuthConfirmCodeEmailFragment, val secondsLeft: Int): Function3<o1_2, Composer, Int, Unit> {
    public override operator fun invoke(scope: o1_2, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // The text branch uses this live countdown value, while the color below uses
            // secondsLeft fixed at construction.
            val remaining = (((fragment.viewModel.countdownState.value as MutableState).value as t_2).b as Int?).toIntOrZero()
            val text: String
            if (remaining > 0) {
                composer.e(1657072052)
                // The number shown is secondsLeft, not remaining: with remaining 5 and secondsLeft
                // 30, the label shows 30.
                text = t2.a_2.d(R.string.resend_code_with_time, arrayOf<Any>(secondsLeft), composer)
                composer.G()
            } else {
                text = androidx.core.app.u_2.f(composer, 1657072209, R.string.resend_code, composer)
            }
            val style = (composer.y(AppTypographyLocal.LocalAppTypography) as AppTypography).semiBold.button
            val color: Long
            // Greyed out while the countdown runs, brand color once the code can be resent
            if (secondsLeft > 0) {
                composer.e(1657072411)
                color = (composer.y(AppColorsLocal.LocalAppColors) as AppColors).neutral.gray3
                composer.G()
            } else {
                composer.e(1657072489)
                color = (composer.y(AppColorsLocal.LocalAppColors) as AppColors).brandPrimary.light
                composer.G()
            }
            q6_2.c(text, null, color, 0L, null, null, null, 0L, null, h3.h_2(3), 0L, 0, false, 0, null, style, composer, 0, 0, 32250)
        }
    }
}
