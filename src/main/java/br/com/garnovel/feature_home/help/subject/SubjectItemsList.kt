/*
 * Draws one row of a paged FAQ question list inside a lazy list; clicking the row reports
 * GoToAnswer for that question.
 */
package br.com.garnovel.feature_home.help.subject

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.artech.eaplic.garnovel.R
import faq3.FaqQuestionModel
import ui.list.ListItemModel
import ui.list.ListSection

class SubjectItemsList(
    private val subjects: LazyPagingItems<FaqQuestionModel>,
    private val onAction: (SubjectAction) -> Unit,
) {
    /**
     * An extension on LazyItemScope, so it can be called by index from inside an items block.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // This can be null while its page is still loading, and such slots draw nothing.
        val subject = subjects[index]
        if (subject != null) {
            // Only the first row gets space above it, while every row gets the same spacing below.
            if (index == 0) {
                Spacer(modifier = Modifier.height(16.dp))
            }

            ListSection(
                emptyItem = ListItemModel(
                    title = null,
                    text = subject.question,
                    leftIcon = null,
                    rightIcon = R.drawable.ic_line_arrow_right,
                    onClick = GoToAnswerLambda(subject, onAction)
                )
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
