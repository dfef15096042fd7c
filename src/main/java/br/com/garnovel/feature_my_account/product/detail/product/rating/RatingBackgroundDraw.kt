package br.com.garnovel.feature_my_account.product.detail.product.rating

import c2.f_2
import c2.g_2
import c2.k_2
import z1.h_2

class RatingBackgroundDraw(
    private val color: Long,
    private val brush: k_2
): Function1<g_2, Unit> {
    override fun invoke(drawScope: g_2) {
        val radius = drawScope.a0(8f)
        // Rounded rectangle behind the content
        f_2.m(drawScope, color, 0L, 0L, h_2.a(radius, radius), brush, 230)
    }
}
