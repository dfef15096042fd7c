package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.v0_2
import androidx.core.app.u_2
import com.artech.eaplic.garnovel.R
import app.theme2.AppColors
import app.theme2.AppColorsLocal
import app.theme2.AppTypography
import app.theme2.AppTypographyLocal
import app.theme2.NeutralPalette
import app.theme2.RegularTypography
import product.rating.ProductRatingViewState
import androidx.compose.runtime.Composer
import h1.q6_2
import k1.e_2
import k1.h_2
import k1.r2_2
import k3.k_2
import o2.w_2
import q2.f_2
import v1.i_2
import w2.z_2
import y0.c1_2
import y0.d_2
import y0.q_2
import y0.t1_2

/**
 * Body of the rating screen: the image, name, rating bar and fields, stacked in one column.
 */
class ProductRatingContentBody(
    private val state: ProductRatingViewState?,
    private val screen: ProductRatingScreen,
    private val callback: (ProductRatingAction) -> Unit,
    private val outerChanged: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits masked with 11 equal 2 and composer.s()
        // is true. Otherwise the whole column is built again.
        if ((changed and 11) == 2 && composer.s()) {
            composer.x()
        } else {
            val modifier = i_2.a_2.a
            // The same padding applies to the column and to the item name.
            val horizontalPadding = 16f
            // Column filling the width, with horizontal padding
            val columnModifier = c1_2.j(t1_2.h(modifier, 1.0f), horizontalPadding, 0f, 2)
            composer.e(-483455358)
            val measurePolicy = q_2.a(d_2.c, v1.a_2.a_3.n, composer)
            composer.e(-1323940314)
            val density = composer.y(v0_2.e_4) as k3.c_2
            val layoutDirection = composer.y(v0_2.k_3) as k3.k_2
            val viewConfiguration = composer.y(v0_2.o_3) as k2_2
            val nodeFactory = f_2.a_2.b_4
            val content = w_2.a(columnModifier)
            if (composer.u() !is e_2) {
                h_2.a()
            }
            composer.r()
            if (composer.m()) {
                composer.v(nodeFactory)
            } else {
                composer.B()
            }
            composer.t()
            r2_2.l(composer, measurePolicy, f_2.a_2.e_4)
            r2_2.l(composer, density, f_2.a_2.d_4)
            r2_2.l(composer, layoutDirection, f_2.a_2.f)
            u_2.k(
                0,
                content,
                a0.c_2.j(composer, viewConfiguration, f_2.a_2.g, composer, "composer", composer),
                composer,
                2058660585,
                -1163856341
            )
            // A null state gives a null itemImage. The shopping box drawable is passed alongside
            // it as errorPainter.
            val itemImage = state?.itemImage
            val errorPainter = t2.c_2.a(R.drawable.medium_shopping_box, composer)
            val largeSpace = 24f
            kt.o_2.b(
                itemImage, null, c1_2.l(t1_2.m(modifier, 140f), 0f, largeSpace, 0f, 0f, 13), null, errorPainter,
                null, null, null, null, null, null, 0f, null, 0, composer, 33200, 0, 16360
            )
            c1_2.c(t1_2.j(modifier, 8f), composer, 6)
            // A null state or name becomes an empty string, so the text still lays out with two
            // lines reserved.
            val itemName = state?.itemName.orEmpty()
            (composer.y(AppTypographyLocal.local) as AppTypography).regular
            val baseStyle = RegularTypography.size14
            (composer.y(AppColorsLocal.local) as AppColors).neutral()
            val textStyle = z_2.a(baseStyle, NeutralPalette.gray1, 0L, null, null, null, 262142)
            q6_2.c(
                itemName, c1_2.j(modifier, horizontalPadding, 0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L,
                2, false, 1, null, textStyle, composer, 48, 3120, 22524
            )
            // largeSpace (24) also sets the image's top padding, so the vertical gaps stay
            // consistent.
            c1_2.c(t1_2.j(modifier, largeSpace), composer, 6)
            // The shifts map outerChanged bits onto this call's parameter positions. Changing
            // either signature requires updating the shifts and masks.
            screen.RatingBarSection(callback, composer, (outerChanged shr 6 and 14) or (outerChanged shr 6 and 112))
            c1_2.c(t1_2.j(modifier, largeSpace), composer, 6)
            screen.RatingFields(state, callback, composer, (outerChanged shr 3 and 112) or 8 or (outerChanged shr 3 and 896))
            // These closing calls must stay matched in number and order with the opening e, r and
            // t calls above.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
