package app.purchase.compose

import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.v0_2
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import com.artech.eaplic.garnovel.R
import h1.q6_2
import k1.r2_2
import kotlin.Unit
import o2.w_2
import app.theme2.AppColors
import app.theme2.AppColorsLocal
import app.theme2.AppTypography
import app.theme2.AppTypographyLocal
import w2.z_2
import y0.c1_2
import y0.m1_2
import y0.t1_2

class PurchaseAtPartnerStoresContent(
    @JvmField val fragment: PurchaseDetailsFragment,
) : a60.o_2(2), z50.n_2 {

    /**
     * Builds a column holding a header row (info icon, 8f spacer, title), then the partner-store
     * information text, then the store list from renderStores.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composerImpl = composerArg as k1.j_2
        // Content is emitted unless (changed and 11) is exactly 2 and composerImpl.s() is true. In
        // that case only composerImpl.x() runs.
        if (((changedArg as Number).toInt() and 11) != 2 || !composerImpl.s()) {
            val modifier = v1.i_2.a_2.a
            val fillModifier = t1_2.g(modifier)
            val padding = 16f
            val cardModifier = c1_2.l(
                c1_2.j(fillModifier, padding, 0.0f, 2),
                0.0f,
                0.0f,
                0.0f,
                padding,
                7
            )
            composerImpl.e(-483455358)
            val measurePolicy = y0.q_2.a(
                y0.d_2.c,
                v1.a_2.a_3.m,
                composerImpl
            )
            composerImpl.e(-1323940314)
            // The density, layout direction and view configuration locals are kept in variables
            // because the header row reads all three again below.
            val localDensity = v0_2.e_4
            val density = composerImpl.y(localDensity) as k3.c_2
            val localLayoutDirection = v0_2.k_3
            val layoutDirection = composerImpl.y(localLayoutDirection) as k3.k_2
            val localViewConfiguration = v0_2.o_3
            val viewConfiguration = composerImpl.y(localViewConfiguration) as k2_2
            val layoutBlock = q2.f_2.a_2.b_4
            val layoutAndPlace = w_2.a(cardModifier)
            // If composerImpl.u() is not a k1.e_2, k1.h_2.a() runs and a NullPointerException is
            // thrown, so the column is never built. The header row repeats this check.
            if (composerImpl.u() !is k1.e_2) {
                k1.h_2.a()
                throw NullPointerException()
            }
            composerImpl.r()
            if (composerImpl.m()) {
                composerImpl.v(layoutBlock)
            } else {
                composerImpl.B()
            }
            composerImpl.t()
            val setMeasurePolicy = q2.f_2.a_2.e_4
            r2_2.l(composerImpl, measurePolicy, setMeasurePolicy)
            val setDensity = q2.f_2.a_2.d_4
            r2_2.l(composerImpl, density, setDensity)
            val setLayoutDirection = q2.f_2.a_2.f
            r2_2.l(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = q2.f_2.a_2.g
            androidx.core.app.u_2.k(
                0,
                layoutAndPlace,
                a0.c_2.j(
                    composerImpl,
                    viewConfiguration,
                    setViewConfiguration,
                    composerImpl,
                    "composer",
                    composerImpl
                ),
                composerImpl,
                2058660585,
                -1163856341
            )
            val verticalAlignment = v1.a_2.a_3.k
            val headerModifier = c1_2.j(t1_2.h(modifier, 1.0f), 0.0f, padding, 1)
            composerImpl.e(693286680)
            val headerRowMeasure = m1_2.a(
                y0.d_2.a,
                verticalAlignment,
                composerImpl
            )
            composerImpl.e(-1323940314)
            val headerDensity = composerImpl.y(localDensity) as k3.c_2
            val headerLayoutDirection = composerImpl.y(localLayoutDirection) as k3.k_2
            val headerViewConfig = composerImpl.y(localViewConfiguration) as k2_2
            val headerLayoutAndPlace = w_2.a(headerModifier)
            if (composerImpl.u() !is k1.e_2) {
                k1.h_2.a()
                throw NullPointerException()
            }
            composerImpl.r()
            if (composerImpl.m()) {
                composerImpl.v(layoutBlock)
            } else {
                composerImpl.B()
            }
            androidx.core.app.u_2.k(
                0,
                headerLayoutAndPlace,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.c_2.g(
                    composerImpl,
                    composerImpl,
                    "composer",
                    composerImpl,
                    headerRowMeasure,
                    setMeasurePolicy,
                    composerImpl,
                    headerDensity,
                    setDensity,
                    composerImpl,
                    headerLayoutDirection,
                    setLayoutDirection,
                    composerImpl,
                    headerViewConfig,
                    setViewConfiguration,
                    composerImpl,
                    "composer",
                    composerImpl
                ),
                composerImpl,
                2058660585,
                -678309503
            )
            val iconPainter = t2.c_2.a(R.drawable.icon_solid_circle_information, composerImpl)
            val iconModifier = t1_2.m(modifier, 32f)
            val localColors = AppColorsLocal.local
            // The icon tint and the header text colour both come from primary().light, so the icon
            // and its label always share one colour.
            val iconTint = (composerImpl.y(localColors) as AppColors).primary().light
            h1.m1_2.a(
                iconPainter,
                null,
                iconModifier,
                iconTint,
                composerImpl,
                440,
                0
            )
            val smallSpacing = 8f
            c1_2.c(t1_2.p(modifier, smallSpacing), composerImpl, 6)
            val headerText = t2.a_2.c(R.string.purchase_at_partner_stores, composerImpl)
            val localTypography = AppTypographyLocal.local
            val headerBaseStyle = (composerImpl.y(localTypography) as AppTypography).subtitle.bold
            val headerColor = (composerImpl.y(localColors) as AppColors).primary().light
            q6_2.c(
                headerText,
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
                z_2.a(headerBaseStyle, headerColor, 0L, null, null, null, 262142),
                composerImpl,
                0,
                0,
                32766
            )
            // Closes the header row. The information text and the store list below belong to the
            // outer column, not to the row.
            composerImpl.G()
            composerImpl.G()
            composerImpl.H()
            composerImpl.G()
            composerImpl.G()
            val informationText = t2.a_2.c(R.string.partner_stores_information, composerImpl)
            val informationBaseStyle = (composerImpl.y(localTypography) as AppTypography).title.medium
            val informationTextStyle = z_2.a(
                informationBaseStyle,
                (composerImpl.y(localColors) as AppColors).neutral().medium,
                0L,
                null,
                null,
                null,
                262142
            )
            // Only this text passes its own modifier, built from smallSpacing, together with
            // changed value 48. The header text passes no modifier and changed 0.
            q6_2.c(
                informationText,
                c1_2.l(modifier, 0.0f, 0.0f, 0.0f, smallSpacing, 7),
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
                informationTextStyle,
                composerImpl,
                48,
                0,
                32764
            )
            // The stores render inside the column, after the information text. The closing
            // sequence below must stay after them.
            PurchaseDetailsFragment.renderStores(fragment, composerImpl, 8)
            composerImpl.G()
            composerImpl.G()
            composerImpl.H()
            composerImpl.G()
            composerImpl.G()
        } else {
            composerImpl.x()
        }
        return Unit
    }
}
