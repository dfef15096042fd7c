/*
 * Draws the body of a column: a title from R.string.access_my_app in the theme's title style and
 * primary color, a standard text field bound to the given title, change callback and error state,
 * and a checkbox labeled with R.string.remember_cpf. The checkbox shows
 * ChangeMyAddressAction.checked and writes it through BooleanStateSetter; PairEmitter reads that
 * same shared value.
 */
package app.login

import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import checkbox.Checkbox
import com.artech.eaplic.garnovel.R
import h1.q6_2
import k1.Composer
import app.ui.textfield2.TextFieldModel
import app.components.ErrorMessageState
import state.FieldStyle
import t2.a_2
import textfield.TextFieldDispatch
import theme.LocalCustomColors
import theme.LocalTypography
import v1.Modifier
import w2.TextStyle
import y0.ColumnScope
import y0.c1_2
import y0.t1_2

internal class GarnovelColumnContent(
    private val title: String,
    private val onChange: (String) -> Unit,
    private val model: ErrorMessageState,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skip when no input changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion
            val spacing = 16f
            val titleModifier = c1_2.j(modifier, 0.0f, spacing, 1)
            val text = a_2.c(R.string.access_my_app, composer)
            val titleStyle = composer.consume(LocalTypography).body.title
            val primaryMain = composer.consume(LocalCustomColors).primary.primaryMain
            // Builds the title style from the theme's title text style, with primaryMain as its
            // color.
            val style: TextStyle = TextStyle.a(titleStyle, primaryMain, 0L, null, null, null, 262142)

            q6_2.c(
                text, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                style, composer, 48, 0, 32764
            )

            TextFieldDispatch(
                TextFieldModel(
                    value = title,
                    onValueChanged = onChange,
                    state = model,
                    style = FieldStyle.Standard,
                ),
                composer,
                8
            )

            // The checkbox shows this shared flag and is given BooleanStateSetter, which writes
            // the same flag back.
            val isChecked = ChangeMyAddressAction.checked.value
            Checkbox(
                t1_2.i(c1_2.l(modifier, 0.0f, 8f, 0.0f, spacing, 5)),
                isChecked,
                BooleanStateSetter,
                { Text(stringResource(R.string.remember_cpf)) },
                false,
                composer,
                3462,
                16
            )
        }
    }

}
