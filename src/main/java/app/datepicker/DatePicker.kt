package app.datepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * Componente DatePicker
 *
 * Componente que pode ser usado para selecionar um valor de uma grade de datas.
 *
 * Esse componente é um Composable com base no [LazyVerticalGrid], com três colunas.
 *
 * @param dateList lista de valores de dados que seram exibidos
 * @param selectedIndex indice do item selecionado pelo usuario
 * @param index indice do item exibido como desabilitado; cliques nele são ignorados
 * @param onClick Função que retorna  o indice do item selecionado pelo usuário, assim podendo
 * cruzar o índice com a lista de valores
 */
@Composable
fun DateGrid(
    dateList: List<String>,
    selectedIndex: Int?,
    index: Int = -1, // -1: nenhum item desabilitado
    onClick: (index: Int) -> Unit
) {
    // The max height bound gives the grid a finite height when its parent offers unbounded
    // vertical space.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.heightIn(min = 100.dp, max = 1000.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // An empty dateList renders no chips.
        items(dateList.size) { listIndex ->
            DateChip(
                state = when {
                    // DISABLED is checked first, so an index that is both selected and disabled
                    // shows as disabled. The default of -1 never matches a position, so then
                    // nothing is disabled.
                    listIndex == index -> DateState.DISABLED
                    // A null selectedIndex never equals a position, so no chip is shown as
                    // selected.
                    selectedIndex == listIndex -> DateState.SELECTED
                    else -> DateState.UNSELECTED
                },
                value = dateList[listIndex],
                onClick = {
                    if (listIndex != index) {
                        // This is reached only for enabled chips. The disabled chip still receives
                        // clicks, but they are dropped here.
                        onClick(listIndex)
                    }
                }
            )
        }
    }
}

/**
 * Componente Datechip
 *
 * Composable usado para construir a unidade da chip que agrega em cima da grade criada pelo
 * DateGrid para construir o grande componente DatePicker
 */
@Composable
fun DateChip(
    state: DateState = DateState.UNSELECTED,
    value: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(125.dp)
            .wrapContentHeight()
    ) {
        val borderColor = when (state) {
            DateState.SELECTED -> LocalAppColors.current.brandSecondary.medium
            DateState.UNSELECTED -> LocalAppColors.current.brandPrimary.medium
            DateState.DISABLED -> LocalAppColors.current.neutral.gray2
        }

        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick() }
                .background(Color.White)
                .width(104.76.dp)
                .border(1.dp, borderColor, RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Alinhado pelo escopo do Box externo
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label band's background carries the state color, while its text stays white
                // in every state.
                val labelColor = when (state) {
                    DateState.SELECTED -> LocalAppColors.current.brandSecondary.light
                    DateState.UNSELECTED -> LocalAppColors.current.brandPrimary.medium
                    DateState.DISABLED -> LocalAppColors.current.neutral.gray2
                }

                Text(
                    text = stringResource(R.string.date_picker_day),
                    modifier = Modifier
                        .background(labelColor)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.extraBold.size14.copy(color = Color.White)
                )

                // Only DISABLED dims the value; SELECTED and UNSELECTED share the same text color.
                val textColor = when (state) {
                    DateState.DISABLED -> LocalAppColors.current.neutral.gray2
                    else -> LocalAppColors.current.brandPrimary.lightest
                }

                Text(
                    text = value,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.regular.size16.copy(color = textColor)
                )
            }
        }

        // An UNSELECTED chip keeps the icon in the layout but invisible, so the chip's size does
        // not change with its state.
        val alpha = when (state) {
            DateState.SELECTED, DateState.DISABLED -> 1f
            DateState.UNSELECTED -> 0f
        }

        // The icon is drawn after the Surface, so it sits on top of the chip. SELECTED shows
        // faturas_filled_pay_03, and the check circle is visible only for DISABLED.
        Image(
            painter = painterResource(
                id = if (state == DateState.SELECTED) R.drawable.faturas_filled_pay_03
                else R.drawable.icon_solid_check_circle
            ),
            contentDescription = "Selecionado",
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
                .align(Alignment.BottomCenter),
            alpha = alpha
        )
    }
}
