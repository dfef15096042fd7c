package app.zenrerix.ui

import androidx.compose.ui.platform.v0_2
import androidx.core.app.u_2
import app.camera.CameraUtils
import com.artech.eaplic.garnovel.R
import foundationlayout.Arrangements
import foundationlayout.BoxMeasure
import foundationlayout.PaddingKt
import foundationlayout.WeightModifier
import functions.TwoArgFunction
import oblanex.internal.HashHelper
import app.common.EnumLabels
import lambdabase.BaseLambda
import layout.ComposeNodeFactory
import app.letters.LetterRowKt
import material.TextComposable
import resources.StringResources
import runtime.ApplierErrors
import runtime.NodeApplier
import runtime.NodeComposer
import runtime.NodeUpdater
import text.TextStyleSpec
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import limit.usecase.UiAlignment
import limit.usecase.UiModifier
import uinode.LayoutNodeOps

/**
 * Stateless composable body: a padded row with the lucky-number label, a weighted spacer and the
 * number drawn by letterRow.
 */
object ZenreRixResultContent : BaseLambda(2), TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val nodeComposer = composer as NodeComposer
        // When the masked change flags equal 2 and the composer can skip, the earlier output is
        // reused unchanged.
        if (((changed as Number).toInt() and 0xb) == 2 && nodeComposer.skipping()) {
            nodeComposer.skipToGroupEnd()
        } else {
            val modifier = UiModifier.Companion
            val paddedModifier = PaddingKt.padding(modifier, 16)
            val verticalAlignment = UiAlignment.Companion.centerVertically
            // Row holding the label, a flexible spacer and the lucky number
            nodeComposer.startReplaceableGroup(693286680)
            val measurePolicy = BoxMeasure.measurePolicy(Arrangements.start, verticalAlignment, nodeComposer)
            nodeComposer.startReplaceableGroup(-1323940314)
            val density = nodeComposer.consume(v0_2.e_4)
            val layoutDirection = nodeComposer.consume(v0_2.k_3)
            val viewConfiguration = nodeComposer.consume(v0_2.o_3)
            val nodeFactory = LayoutNodeOps.Companion.nodeFactory
            val content = ComposeNodeFactory.materializerOf(paddedModifier)
            // The applier is checked before any node is created or reused.
            if (nodeComposer.applier() !is NodeApplier<*>) {
                ApplierErrors.invalidApplier()
            }
            nodeComposer.startReusableNode()
            // A new layout node is created only on first insertion; on recomposition the existing
            // node is reused.
            if (nodeComposer.inserting()) {
                nodeComposer.createNode(nodeFactory)
            } else {
                nodeComposer.useNode()
            }
            nodeComposer.disableReusing()
            // Measure policy, density and layout direction are set on the node before its children
            // are emitted.
            NodeUpdater.update(nodeComposer, measurePolicy, LayoutNodeOps.Companion.setMeasurePolicy)
            NodeUpdater.update(nodeComposer, density, LayoutNodeOps.Companion.setDensity)
            NodeUpdater.update(nodeComposer, layoutDirection, LayoutNodeOps.Companion.setLayoutDirection)
            u_2.k(
                0, content,
                CameraUtils.applyUpdate(
                    nodeComposer, viewConfiguration, LayoutNodeOps.Companion.setViewConfiguration,
                    nodeComposer, "composer", nodeComposer
                ),
                nodeComposer, 2058660585, -678309503
            )
            val label = StringResources.stringResource(R.string.my_lucky_number, nodeComposer)
            val labelStyle = nodeComposer.consume(AppTypographyLocal.LocalAppTypography).boldTypography.labelStyle
            val colorsLocal = AppColorsLocal.LocalAppColors
            TextComposable.text(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyleSpec.copy(
                    labelStyle, nodeComposer.consume(colorsLocal).neutralPalette.textColor,
                    0L, null, null, null, 262142
                ),
                nodeComposer, 0, 0, 32766
            )
            // A weight of zero or less is rejected with IllegalArgumentException.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException(
                    HashHelper.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                )
            }
            // The weighted spacer takes the remaining row width, pushing the number to the end.
            val weightModifier = WeightModifier(1.0f, true)
            modifier.then(weightModifier)
            PaddingKt.spacer(weightModifier, nodeComposer, 0)
            LetterRowKt.letterRow(
                null, "462910", nodeComposer.consume(colorsLocal).primaryPalette.mainColor,
                nodeComposer, 48, 1
            )
            // Closes the row; it runs only in the composing branch, after all three children.
            EnumLabels.endRow(nodeComposer)
        }
        return Unit
    }
}
