/*
 * Holds a lazy-list item lambda that shows a search icon with a not-found message between two
 * spacers.
 */
package app.faq2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.icontextrow.IconTextRow

/**
 * Conteúdo exibido quando a busca de perguntas não encontra resultados.
 */
internal object FaqComposables {
    /**
     * Typed as a LazyItemScope extension so it can be handed directly to a lazy list item call;
     * spacing is 32dp above and 16dp below.
     */
    val searchNotFoundContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
        IconTextRow(
            icon = com.artech.eaplic.garnovel.R.drawable.icon_outline_search,
            title = stringResource(com.artech.eaplic.garnovel.R.string.search_question_not_found_description_text_bold)
        )
        Spacer(Modifier.height(16.dp))
    }
}
