package extract

import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.v0_2
import br.com.garnovel.feature_card.extract.ExtractFragment
import designsystem.AppColumn
import invoice.InvoiceMonth
import k1.r2_2
import v0.x2_2
import v0.y2_2
import y0.c1_2
import y0.t1_2

class ExtractPagerContent(
    private val flags: Int,
    private val size: Long,
    private val offset: Long,
    private val state: y2_2,
    private val item: InvoiceMonth,
    private val fragment: ExtractFragment,
    private val amount: Double?,
    private val onSizeChange: Function1<k3.j_2, Unit>,
) : Function4<ew.h_2, Int, k1.j_2, Int, Unit> {
    override fun invoke(
        p1: ew.h_2,
        p2: Int,
        p3: k1.j_2,
        p4: Int
    ) {
        // Pula a recomposição quando nada mudou
        val changed = if ((p4 and 0x70) == 0) p4 or (if (p3.j(p2)) 32 else 16) else p4
        // changed gains 32 or 16 from p3.j(p2) only when p4 has bits 0x70 clear. Mask 0x2d1 must
        // equal 144: for example, p4 0x80 with p3.j false gives 0x90, which matches.
        if ((changed and 0x2d1) == 144 && p3.s()) {
            p3.x()
            return
        }

        val densityLocal = v0_2.e_4
        val density = p3.y(densityLocal) as k3.c_2

        // Verificar se a página atual é a correta
        val pagerState = fragment.viewModel.monthTabsState
        // True when monthTabsState points at page p2, or when the k1_2.a_6 value reads true. A
        // null monthTabsState alone gives false.
        val isPageSelected =
            (pagerState != null && pagerState.g() == p2) || p3.y(k1_2.a_6) as Boolean
        // This early return comes before every p3.e call, so unselected pages run none of the
        // calls below.
        if (!isPageSelected) return

        // Layout do extrato
        val modifier = v1.i_2.a_2.a
        val scrollModifier = x2_2.c(modifier, state, false, 14)
        p3.e(733328855)
        val measurePolicy = y0.i_2.c(v1.a_2.a_3.a, false, p3)
        p3.e(-1323940314)
        val nodeDensity = p3.y(densityLocal) as k3.c_2
        val layoutDirection = p3.y(v0_2.k_3) as k3.k_2
        val viewConfiguration = p3.y(v0_2.o_3) as k2_2
        val nodeConstructor = q2.f_2.a_2.b_4
        val materializer = o2.w_2.a(scrollModifier)
        // If p3.u() is not a k1.e_2, k1.h_2.a() runs and a NullPointerException is thrown.
        if (p3.u() !is k1.e_2) {
            k1.h_2.a()
            throw NullPointerException()
        }
        p3.r()
        if (p3.m()) {
            p3.v(nodeConstructor)
        } else {
            p3.B()
        }
        p3.t()
        r2_2.l(p3, measurePolicy, q2.f_2.a_2.e_4)
        r2_2.l(p3, nodeDensity, q2.f_2.a_2.d_4)
        r2_2.l(p3, layoutDirection, q2.f_2.a_2.f)
        androidx.core.app.u_2.k(
            0,
            materializer,
            a0.c_2.j(p3, viewConfiguration, q2.f_2.a_2.g, p3, "composer", p3),
            p3,
            2058660585,
            -2137368960
        )
        // Height is the converted size plus 32; a conversion of 100 gives 132.
        y0.i_2.a(t1_2.j(modifier, density.S(k3.j_2.b(size)) + 32), p3, 0)
        val horizontalPadding = 16f
        val horizontalAlignment = v1.a_2.a_3.n
        // Arrangement e is used only with no advance payments, matching the empty-state column
        // below.
        AppColumn(
            c1_2.j(t1_2.g(modifier), horizontalPadding, 0.0f, 2),
            if (fragment.advancePayments.isEmpty()) y0.d_2.e else y0.d_2.c,
            horizontalAlignment,
            r1.b_2.b(
                p3,
                -58833373,
                ExtractColumnContent(
                    density = density,
                    infoHeight = offset,
                    fragment = fragment,
                    item = item
                )
            ),
            p3,
            3462,
            0
        )
        p3.G()
        p3.G()
        p3.H()
        p3.G()
        p3.G()

        // Resumo da fatura quando há uma página selecionada
        p3.e(1401458228)
        if (fragment.viewModel.monthTabsState != null) {
            // For example, flags 0x40 shifts to 1 and gives 0x8008; flags 0x1C00 shifts to 0x70
            // and gives 0x8078.
            val shifted = flags shr 6
            fragment.InvoiceSummary(
                item,
                amount,
                state,
                onSizeChange,
                p3,
                (shifted and 0x70) or 0x8008 or (shifted and 0x380) or (shifted and 0x1c00)
            )
        }
        p3.G()

        // Estado vazio do extrato
        val isPaid = fragment.loadFailed.value
        // Both conditions are required, and this column can appear together with the summary
        // above.
        if (fragment.advancePayments.isEmpty() && isPaid) {
            AppColumn(
                c1_2.j(t1_2.g(modifier), horizontalPadding, 0.0f, 2),
                y0.d_2.e,
                horizontalAlignment,
                r1.b_2.b(p3, -989441705, EmptyExtractContent(item)),
                p3,
                3510,
                0
            )
        }
    }
}
