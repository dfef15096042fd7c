/*
 * Renders one paged FAQ question as a clickable row followed by a fixed gap. A click hands the
 * question to FaqQuestionClickAction, which sends the answer-navigation events.
 */
package br.com.garnovel.feature_home.help.category

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import faq3.FaqQuestionModel
import androidx.paging.compose.LazyPagingItems
import ui.list.ListItemModel
import ui.list.ListSection

class FaqQuestionsItems(
    private val questions: LazyPagingItems<FaqQuestionModel>,
    private val screen: FaqCategoryScreen,
    private val onEvent: (FaqCategoryEvent) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // LazyPagingItems gives null for a placeholder whose page has not loaded yet. Returning
        // here draws nothing for that index, not even the spacer.
        val question = questions[index] ?: return

        ListSection(
            items = null,
            emptyItem = ListItemModel(
                text = question.question,
                rightIcon = R.drawable.icon_outline_arrow_right_medium,
                onClick = FaqQuestionClickAction(question, onEvent)
            )
        )

        // The 16dp gap follows every loaded question row.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
