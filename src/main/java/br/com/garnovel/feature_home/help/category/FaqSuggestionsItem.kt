/*
 * Decides, from the current search text, whether to show a quick-access card shortcut under the
 * FAQ results. The search text is stripped of accents and lowercased, then checked against
 * localized keywords. The shortcut appears only when the item is enabled and a keyword matches,
 * and never when coming from the answer screen. Its click goes through FaqFeaturesClickAction.
 */
package br.com.garnovel.feature_home.help.category

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import java.text.Normalizer
import ui.list.ListItemModel
import ui.list.ListSection

class FaqSuggestionsItem(
    private val screen: FaqCategoryScreen,
    private val enabled: Boolean,
    private val fromAnswerScreen: Boolean,
    private val searchText: String,
    private val onEvent: (FaqCategoryEvent) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Keywords come from string resources and are not normalized themselves. They match only
        // if stored in lowercase without accents.
        val invoiceElementsList = listOf(
            stringResource(R.string.faq_key_word_extract),
            stringResource(R.string.faq_key_word_balance),
            stringResource(R.string.faq_key_word_limit),
            stringResource(R.string.faq_key_word_pay),
            stringResource(R.string.faq_key_word_payment),
            stringResource(R.string.faq_key_word_card),
            stringResource(R.string.faq_key_word_due_date)
        )

        // Strip diacritics so keywords match regardless of accents
        val removeAccents = Normalizer.normalize(searchText, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()

        // This is a plain substring check, so a keyword inside a longer word also matches. For
        // example, "Cartão" becomes "cartao" before the check.
        val hasKeyWord = invoiceElementsList.any { removeAccents.contains(it) }

        // All three conditions must hold. A match is ignored when the user arrived from the answer
        // screen.
        if (enabled && hasKeyWord && !fromAnswerScreen) {
            Spacer(modifier = Modifier.height(16.dp))

            val buttonList = listOf(
                ListItemModel(
                    text = stringResource(R.string.access_my_card),
                    leftIcon = R.drawable.ic_line_credit_card,
                    rightIcon = R.drawable.icon_outline_arrow_right_medium,
                    onClick = FaqFeaturesClickAction(screen, onEvent)
                )
            )

            ListSection(
                title = stringResource(id = R.string.fast_access_title),
                items = buttonList,
            )

            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // Both branches start with the same 16dp gap, so the spacing above stays stable. Only
            // the shortcut branch adds a second gap after its section.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
