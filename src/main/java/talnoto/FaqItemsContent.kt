package talnoto

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_home.help.subject.GoToQuestionLambda
import br.com.garnovel.feature_home.help.subject.SubjectAction
import com.artech.eaplic.garnovel.R
import faq3.FaqModel
import ui.list.ListComposables
import ui.list.ListItemModel

class FaqItemsContent(
    private val listFaqModel: List<FaqModel>,
    private val onItemClick: (SubjectAction) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip recomposition when neither the scope nor the index changed
        var dirty = changed
        // Scope flags: 4 marks it changed and 2 unchanged, checked only when the caller left these
        // bits unset.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Index flags work the same way: 32 marks it changed and 16 unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked flags equal 146 and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = listFaqModel[index]
            // The optional spacer gets its own replaceable group, so its presence doesn't shift
            // the slots after it.
            composer.startReplaceableGroup(-281377946)
            val modifier = Modifier
            // Only the first row gets a top 16dp gap; every row ends with its own 16dp spacer.
            if (index == 0) {
                Spacer(
                    modifier.height(16.dp),
                    composer,
                    6
                )
            }
            composer.endReplaceableGroup()
            ListComposables.ListSection(
                null,
                null,
                ListItemModel(
                    text = item.name,
                    rightIcon = R.drawable.ic_line_arrow_right,
                    onClick = GoToQuestionLambda(onItemClick, item)
                ),
                composer,
                0,
                3
            )
            Spacer(
                modifier.height(16.dp),
                composer,
                6
            )
        }
    }
}
