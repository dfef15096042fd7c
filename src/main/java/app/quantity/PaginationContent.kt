/*
 * Lays out an installment picker as a Compose lambda: a full-width column holding a title, then a
 * row with a decrease button, a weighted price label and an increase button, then a
 * QuantitySelector over pages. The two buttons and the selector all work on the shared pageState,
 * so a page change from any of them feeds back into the next composition. Each button is enabled
 * only while active is true and currentIndex(pageState) leaves room in its direction. Two layout
 * nodes, the column and the row inside it, are each opened with startReusableNode and closed by an
 * EnumLabels.endNode call in nested order.
 */
package app.quantity

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.core.app.u_2
import buttons.DecreaseButton
import buttons.IncreaseButton
import app.common.EnumLabels
import format.formatAmount
import foundation.Arrangements
import foundation.ColumnMeasure
import foundation.PaddingKt
import foundation.RowMeasure
import foundation.SizeKt
import foundation.WeightModifier
import functions.Function2
import lambdas.LambdaBase
import layout.ComposeNodeFactory
import material.TextComposable
import node.ComposeUi
import outline.NodeOutlines
import runtime.Applier
import runtime.ComposeSetters
import runtime.Composer
import runtime.MutableState
import runtime.invalidApplier
import text.TextStyle
import app.theme2.AppColors
import app.theme2.AppTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.TitleTextColor
import theme.TitleTextStyle
import limit.usecase.Alignment
import limit.usecase.Modifier
import unit.Density
import unit.LayoutDirectionValue
import oblanex.internal.HashHelper

class PaginationContent(
    @JvmField val text:String,
    @JvmField val pages:List<Int>,
    @JvmField val active:Boolean,
    @JvmField val pageState:MutableState<Int>,
    @JvmField val item:Installment?,
    @JvmField val pageCount:Int,
    @JvmField val items:List<Installment>
):LambdaBase(
    2
),
    Function2<
            Composer,
            Int,
            Unit
            > {
    // Bit source for the flag arguments passed to the title text and PriceLabel below.
    @JvmField
    val flags:Int = 4102

    override fun invoke(
        composer:Composer,
        changed:Int
    ) {
        // Skips the whole body when (changed and 0xb) equals 2 and the composer reports it may
        // skip, so the earlier output is kept as it is.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val columnModifier = SizeKt.h(modifier, 1.0f)
            val horizontalAlignment = Alignment.n
            // Outer column node
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnMeasure.policy(Arrangements.Top, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val densityLocal = LocalDensity
            val density = composer.consume(densityLocal) as Density
            val layoutDirectionLocal = LocalLayoutDirection
            val layoutDirection = composer.consume(layoutDirectionLocal) as LayoutDirectionValue
            val viewConfigurationLocal = LocalViewConfiguration
            val viewConfiguration = composer.consume(viewConfigurationLocal) as ViewConfiguration
            val constructor = ComposeUi.Constructor
            val columnContent = ComposeNodeFactory.materializerOf(columnModifier)
            // The node calls that follow need an Applier, so any other applier stops here before a
            // node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On first insertion a new node is built from constructor; on recomposition the
            // existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val setMeasurePolicy = ComposeUi.SetMeasurePolicy
            // Pushes the measure policy, density, layout direction and view configuration read
            // above onto the column node.
            ComposeSetters.set(composer, columnPolicy, setMeasurePolicy)
            val setDensity = ComposeUi.SetDensity
            ComposeSetters.set(composer, density, setDensity)
            val setLayoutDirection = ComposeUi.SetLayoutDirection
            ComposeSetters.set(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUi.SetViewConfiguration
            val columnUpdater = NodeOutlines.setViewConfiguration(
                composer,
                viewConfiguration,
                setViewConfiguration,
                composer,
                "composer",
                composer
            )
            u_2.k(0, columnContent, columnUpdater, composer, 2058660585, -1163856341)

            // Title
            val titleModifier = PaddingKt.l(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
            (composer.consume(LocalAppTypography) as AppTypography).styles
            val baseStyle = TitleTextStyle
            (composer.consume(LocalAppColors) as AppColors).palette()
            val titleStyle = TextStyle.a(baseStyle, TitleTextColor, 0L, null, null, null, 262142)
            // The text argument is flags shr 3, masked with 0xe and or'ed with 0x30: 4102 shr 3 is
            // 512, 512 and 0xe is 0, giving 48.
            TextComposable.text(
                text,
                titleModifier,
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
                titleStyle,
                composer,
                flags shr 3 and 0xe or 0x30,
                0,
                32764
            )

            // Row with the previous/next controls and the price label
            val verticalSpacing = 24f
            val horizontalSpacing = 16f
            val rowModifier = PaddingKt.j(SizeKt.h(modifier, 1.0f), 0.0f, verticalSpacing, 1)
            val verticalAlignment = Alignment.k
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowMeasure.policy(Arrangements.Start, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            // The row reads the same locals again through the locals the column used, so both
            // nodes see the same density, direction and view configuration.
            val rowDensity = composer.consume(densityLocal) as Density
            val rowLayoutDirection = composer.consume(layoutDirectionLocal) as LayoutDirectionValue
            val rowViewConfiguration = composer.consume(viewConfigurationLocal) as ViewConfiguration
            val rowContent = ComposeNodeFactory.materializerOf(rowModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            u_2.k(
                0,
                rowContent,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.c_2.g(
                    composer, composer, "composer", composer,
                    rowPolicy, setMeasurePolicy,
                    composer, rowDensity, setDensity,
                    composer, rowLayoutDirection, setLayoutDirection,
                    composer, rowViewConfiguration, setViewConfiguration,
                    composer, "composer", composer
                ),
                composer,
                2058660585,
                -678309503
            )

            val previousModifier = PaddingKt.j(modifier, horizontalSpacing, 0.0f, 2)
            // Back is enabled only when active and the current index is above zero; index 0
            // disables it.
            val canGoBack = active and (currentIndex(pageState) > 0)
            composer.startReplaceableGroup(1157296644)
            // The decrement lambda is rebuilt only when pageState changed or nothing is remembered
            // yet (Composer.Empty), so the button keeps the same action instance across
            // recompositions.
            val stateChanged = composer.changed(pageState)
            var previousAction = composer.rememberedValue()
            val empty = Composer.Empty
            if (stateChanged || previousAction === empty) {
                previousAction = DecrementAction(pageState)
                composer.updateRememberedValue(previousAction)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            DecreaseButton(previousModifier, previousAction as () -> Unit, canGoBack, composer, 6, 0)

            // Rejects a weight that is not above zero with IllegalArgumentException before
            // WeightModifier is built; the constant 1.0f passes.
            if (!(1.0f > 0.0)) {
                val message = HashHelper.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(message)
            }
            val weightModifier = WeightModifier(1.0f, true)
            modifier.then(weightModifier)
            val label:String
            if (active) {
                val installment = this@PaginationContent.item
                // String templates print a null as "null", so with no item both halves of the
                // label read "null".
                label = "${installment?.quantityTickets}x de ${if (installment != null) formatAmount(installment.value) else null}"
            } else {
                label = "---"
            }
            // Flag argument is flags and 0x380; 4102 is 0x1006, which shares no bits with 0x380,
            // so 0 is passed.
            PriceLabel(
                weightModifier,
                label,
                active,
                composer,
                flags and 0x380,
                0
            )

            val nextModifier = PaddingKt.j(modifier, horizontalSpacing, 0.0f, 2)
            // Forward is enabled only while the index is below pageCount - 1; with pageCount 5,
            // index 4 disables it, and a pageCount of 0 or 1 never enables it.
            val canGoForward = active and (currentIndex(pageState) < pageCount - 1)
            composer.startReplaceableGroup(1157296644)
            // Same remember pattern as the decrement action, with its own group, so each button
            // keeps its own cached lambda.
            val stateChangedAgain = composer.changed(pageState)
            var nextAction = composer.rememberedValue()
            if (stateChangedAgain || nextAction === empty) {
                nextAction = IncrementAction(pageState)
                composer.updateRememberedValue(nextAction)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            IncreaseButton(nextModifier, nextAction as () -> Unit, canGoForward, composer, 6, 0)
            // Closes the row opened above, so the QuantitySelector is placed in the outer column
            // below the row rather than inside it.
            EnumLabels.endNode(composer)

            val selectorModifier = PaddingKt.l(modifier, 0.0f, 0.0f, 0.0f, verticalSpacing, 7)
            // SelectedIndexUpdater receives both pageState and items, which lets a choice in the
            // selector move the same state the two buttons read.
            QuantitySelector(
                selectorModifier,
                pages,
                SelectedIndexUpdater(pageState, items),
                composer,
                0x46,
                0
            )
            // Closes the outer column; it pairs with the first startReusableNode call, just as the
            // earlier endNode pairs with the row's.
            EnumLabels.endNode(composer)
        }
        return Unit
    }
}
