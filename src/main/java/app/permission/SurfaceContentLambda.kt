/*
 * Builds the screen's outer layout through h3_2.a. The window info comes from the screen, or from
 * h3_2.c when that is null, and the background is SurfacePalette.screenBackground. One nested
 * block places a ScreenColumn, with an optional status-bar strip, ahead of renderColumnContent.
 * Another block receives padding values and lays out renderBody, then renderOverlay, in a
 * container padded by them. Each block first tests its changed bits; when they match and the
 * composer's s() returns true, it only calls x().
 */
package app.permission

import android.content.res.Resources
import androidx.compose.ui.platform.v0_2
import app.scaffold.ScreenColumn
import h1.h3_2
import k1.r2_2
import theme.BrandPalette
import theme.LocalAppTheme
import theme.SurfacePalette
import y0.c1_2
import y0.g1_2
import y0.t1_2

class SurfaceContentLambda(
    private val screen: AuthCardFragment,
) : Function2<k1.j_2, Int, Unit> {
    override fun invoke(composer2: k1.j_2, changed2: Int) {
        // With changed2 of 2 or 6 the masked value is 2, so x() alone runs if composer2.s() is
        // true; 0 or 3 always go on to render.
        if ((changed2 and 0xB) == 2 && composer2.s()) {
            composer2.x()
        } else {
            val windowInfo = screen.windowInfo
            composer2.e(-1761124172)
            val windowInfo2 = windowInfo ?: h3_2.c(composer2)
            composer2.G()
            composer2.y(LocalAppTheme).surfaceColors()
            val backgroundColor = SurfacePalette.screenBackground
            h3_2.a(
                null,
                windowInfo2,
                r1.b_2.b(composer2, -207188254, { composer3: k1.j_2, changed3: Int ->
                    if ((changed3 and 0xB) == 2 && composer3.s()) {
                        composer3.x()
                    } else {
                        ScreenColumn(
                            null,
                            null,
                            null,
                            r1.b_2.b(composer3, 1963752708, { _: y0.s_2, composer4: k1.j_2, changed4: Int ->
                                if ((changed4 and 0x51) == 16 && composer4.s()) {
                                    composer4.x()
                                } else {
                                    composer4.e(2012814381)
                                    // The strip is emitted only when statusBarState() holds true;
                                    // the cast fails at runtime if its value is not a Boolean.
                                    if (screen.statusBarState().value as Boolean) {
                                        val fullWidth = t1_2.h(v1.i_2.a_2.a, 1.0f)
                                        // Status bar height converted from pixels to dp
                                        val identifier = screen.resources.getIdentifier("status_bar_height", "dimen", "android")
                                        // Pixels are divided by the system density and truncated
                                        // to a whole number: 63 px at density 2.625 gives 24, and
                                        // 64 px gives 24.38, cut to 24. If the platform lacks
                                        // status_bar_height, getIdentifier returns 0 and
                                        // getDimensionPixelSize throws
                                        // Resources.NotFoundException.
                                        val statusBarModifier = t1_2.j(
                                            fullWidth,
                                            (screen.resources.getDimensionPixelSize(identifier) /
                                                Resources.getSystem().displayMetrics.density).toInt().toFloat(),
                                        )
                                        composer4.y(LocalAppTheme).brandColors()
                                        // The strip, filled with BrandPalette.statusBarBackground,
                                        // is emitted before renderColumnContent in the same block.
                                        y0.i_2.a(v0.g_2.c(statusBarModifier, BrandPalette.statusBarBackground), composer4, 0)
                                    }
                                    composer4.G()
                                    screen.renderColumnContent(composer4, 8)
                                }
                            }),
                            composer3,
                            3072,
                            7,
                        )
                    }
                }),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                backgroundColor,
                0L,
                r1.b_2.b(composer2, 1446700507, { paddingValues: g1_2, composer3: k1.j_2, changed3: Int ->
                    var dirty = changed3
                    if ((changed3 and 0xE) == 0) {
                        dirty = dirty or if (composer3.I(paddingValues)) 4 else 2
                    }
                    if ((dirty and 0x5B) == 18 && composer3.s()) {
                        composer3.x()
                    } else {
                        val modifier = c1_2.g(v1.i_2.a_2.a, paddingValues)
                        composer3.e(733328855)
                        val measurePolicy = y0.i_2.c(v1.a_2.a_3.a, false, composer3)
                        composer3.e(-1323940314)
                        val density = composer3.y(v0_2.e_4)
                        val layoutDirection = composer3.y(v0_2.k_3)
                        val viewConfiguration = composer3.y(v0_2.o_3)
                        val constructor = q2.f_2.a_2.b_4
                        val skippableUpdate = o2.w_2.a(modifier)
                        if (composer3.u() !is k1.e_2<*>) {
                            k1.h_2.a()
                        }
                        composer3.r()
                        if (composer3.m()) {
                            composer3.v(constructor)
                        } else {
                            composer3.B()
                        }
                        composer3.t()
                        r2_2.l(composer3, measurePolicy, q2.f_2.a_2.e_4)
                        r2_2.l(composer3, density, q2.f_2.a_2.d_4)
                        r2_2.l(composer3, layoutDirection, q2.f_2.a_2.f)
                        androidx.core.app.u_2.k(
                            0,
                            skippableUpdate,
                            a0.c_2.j(composer3, viewConfiguration, q2.f_2.a_2.g, composer3, "composer", composer3),
                            composer3,
                            2058660585,
                            -2137368960,
                        )
                        // renderBody is emitted before renderOverlay inside the same padded
                        // container; both receive 8 as their changed value.
                        screen.renderBody(composer3, 8)
                        screen.renderOverlay(composer3, 8)
                        composer3.G()
                        composer3.G()
                        composer3.H()
                        composer3.G()
                        composer3.G()
                    }
                }),
                composer2,
                384,
                12582912,
                98297,
            )
        }
    }
}
