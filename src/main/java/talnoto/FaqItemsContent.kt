/*
 * Draws one row of a lazy FAQ list from listFaqModel by index, as a list section with a right
 * arrow icon. Clicking the row runs a GoToQuestionLambda built from onItemClick and that row's
 * FaqModel.
 */
package talnoto

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_home.help.subject.GoToQuestionLambda
import br.com.garnovel.feature_home.help.subject.SubjectAction
import com.artech.eaplic.garnovel.R
import faq3.FaqModel
import ui.list.ListItemModel
import ui.list.ListSection

class FaqItemsContent(
    private val listFaqModel: List<FaqModel>,
    private val onItemClick: (SubjectAction) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be in range, or List.get throws IndexOutOfBoundsException.
        val item = listFaqModel[index]
        // Only the first row gets a leading spacer, so every row, first included, has exactly one
        // 16dp gap above it.
        if (index == 0) {
            Spacer(Modifier.height(16.dp))
        }
        ListSection(
            emptyItem = ListItemModel(
                text = item.name,
                rightIcon = R.drawable.ic_line_arrow_right,
                onClick = GoToQuestionLambda(onItemClick, item)
            )
        )
        Spacer(Modifier.height(16.dp))
    }
}
