package qo

import androidx.core.app.u_2
import com.artech.eaplic.garnovel.R
import h1.q6_2
import h3.h_2
import kotlin.jvm.internal.Lambda
import app.theme2.AppColors
import app.theme2.AppColorsLocal
import app.theme2.AppTypography
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography
import t2.a_2
import t2.c_2
import v0.m1_2
import v1.Modifier
import w2.AnnotatedString
import w2.SpanStyle
import w2.TextStyle
import y0.ColumnScope
import y0.c1_2
import y0.t1_2
import androidx.compose.runtime.Composer

/**
 * Has no fields, so this single object serves every composition of the password info block.
 */
object PasswordInfoContent : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so the content can be skipped
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
            return
        }

        val modifier = Modifier
        c1_2.c(t1_2.j(modifier, 16f), composer, 6)
        m1_2.a(
            c_2.a(R.drawable.medium_success_eletronics, composer),
            a_2.c(R.string.informative_site_password_title, composer),
            null, null, null, 0.0f, null, composer, 8, 124
        )
        val titleText = u_2.g(modifier, 8f, composer, 6, R.string.informative_site_password_title, composer)
        // The title uses the extra-bold heading typography and the lightest brand primary colour
        // from the current theme.
        val titleStyle = TextStyle.a(
            (composer.y(AppTypographyLocal.LocalAppTypography) as AppTypography).extraBold.heading,
            (composer.y(AppColorsLocal.LocalAppColors) as AppColors).getBrandPrimary().lightest,
            0L, null, null, null, 262142
        )
        q6_2.c(
            titleText, null, 0L, 0L, null, null, null, 0L, null, h_2(3), 0L, 0, false, 0, null,
            titleStyle, composer, 0, 0, 32254
        )
        c1_2.c(t1_2.j(modifier, 8f), composer, 6)

        // Keep this call paired with composer.G() below, with all the description-building steps
        // between the two.
        composer.e(292295984)
        val builder = AnnotatedString.Builder()
        builder.a(a_2.c(R.string.informative_site_password_description_one, composer))
        // The bold SpanStyle registered here is closed by builder.c(styleIndex) in the finally
        // block, even if loading the second string throws. Only the second description string
        // carries it.
        val styleIndex = builder.e(
            SpanStyle(
                0L, 0L, null, null, null, BoldTypography.fontFamily, null, 0L, null, null, null, 0L, null, null,
                16351
            )
        )
        try {
            builder.a(a_2.c(R.string.informative_site_password_description_two, composer))
        } finally {
            builder.c(styleIndex)
        }
        val descriptionText = builder.f()
        composer.G()

        // The description uses regular size 14 in neutral gray, unlike the extra-bold title.
        val descriptionStyle = TextStyle.a(
            (composer.y(AppTypographyLocal.LocalAppTypography) as AppTypography).regular.size14,
            (composer.y(AppColorsLocal.LocalAppColors) as AppColors).getNeutral().gray2,
            0L, null, null, null, 262142
        )
        // descriptionText is an AnnotatedString, so it goes to q6_2.b; the plain title string goes
        // to q6_2.c.
        q6_2.b(
            descriptionText, null, 0L, 0L, null, null, null, 0L, null, h_2(3), 0L, 0, false, 0, null, null,
            descriptionStyle, composer, 0, 0, 65022
        )
        c1_2.c(t1_2.j(modifier, 16f), composer, 6)
    }
}
