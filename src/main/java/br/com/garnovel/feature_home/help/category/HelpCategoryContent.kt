/*
 * Builds the scrollable body of the FAQ help screen from top to bottom: a list of questions, a
 * list of categories, a service channel entry, an optional opinion entry and a need-help card,
 * with 16dp spacers between them. Each row turns a tap into a FaqCategoryEvent and passes it to
 * the one action callback it receives. Some rows do this through the small click classes, which
 * hold the row's data, and others through inline lambdas. The question and category sections are
 * skipped when their lists are empty, but the service channel section and the need-help card are
 * always shown.
 */
package br.com.garnovel.feature_home.help.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.help.NeedHelpCard
import faq.Category
import faq.Question
import ui.list.ListItemModel
import ui.list.ListSection

@Composable
internal fun showCategories(
    categories: List<Category>,
    action: (FaqCategoryEvent) -> Unit,
) {

    // A blank description becomes null instead of an empty or whitespace string, so a description
    // of "  " gives text = null.
    val items =
        categories.map { category ->
            ListItemModel(
                title = category.name,
                text = if (category.description.isBlank()) null else category.description,
                rightIcon = com.artech.eaplic.garnovel.R.drawable.icon_outline_arrow_right_medium,
                onClick = CategoryClick(action, category),
            )
        }

    ListSection(title = stringResource(id = com.artech.eaplic.garnovel.R.string.main_questions_card_title), items = items)
}

@Composable
internal fun showQuestions(
    questions: List<Question>,
    categories: List<Category>,
    showOpinion: Boolean,
    action: (FaqCategoryEvent) -> Unit,
) {
    // The whole column scrolls as one unit, and rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
    ) {
        Spacer(Modifier.height(16.dp))

        // An empty question list shows no section, but the spacers around it stay, so the gap
        // there is 16dp + 16dp = 32dp.
        if (questions.isNotEmpty()) {
            val list =
                questions.map { question ->
                    ListItemModel(
                        text = question.questions,
                        rightIcon = com.artech.eaplic.garnovel.R.drawable.icon_outline_arrow_right_medium,
                        onClick = QuestionClick(action, question),
                    )
                }

            ListSection(items = list)
        }

        Spacer(Modifier.height(16.dp))

        // This check uses the same rule as the question list: with no categories, the spacers
        // around this spot again add up to 32dp.
        if (categories.isNotEmpty()) {
            showCategories(categories, action)
        }

        Spacer(Modifier.height(16.dp))

        showServiceChannel(action)

        Spacer(Modifier.height(16.dp))

        showOpinionFaq(showOpinion, action)

        Spacer(Modifier.height(16.dp))

        // Tapping the need-help card sends Retry rather than a dedicated help event.
        NeedHelpCard {
            action(FaqCategoryEvent.Retry)
        }

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
internal fun showOpinionFaq(
    showOpinion: Boolean,
    action: (FaqCategoryEvent) -> Unit,
) {
    // When showOpinion changes, the opinion section animates in or out instead of appearing or
    // vanishing at once.
    AnimatedVisibility(visible = showOpinion) {
        ListSection(
            title = stringResource(id = com.artech.eaplic.garnovel.R.string.sytarex_garnovel_title),
            items =
                listOf(
                    ListItemModel(
                        text = stringResource(id = com.artech.eaplic.garnovel.R.string.opinion_participate_faq),
                        leftIcon = com.artech.eaplic.garnovel.R.drawable.ic_line_document,
                        rightIcon = com.artech.eaplic.garnovel.R.drawable.icon_outline_arrow_right_medium,
                        onClick =
                        remember(action) {
                                // remember(action) keeps the same OpinionFaqClick instance across
                                // recompositions and builds a new one only when action changes.
                                OpinionFaqClick(action)
                            },
                    ),
                ),
        )
    }
}

@Composable
internal fun showServiceChannel(action: (FaqCategoryEvent) -> Unit) {
    // The service channel row sends ShowEmptyState through an inline lambda, and a new lambda is
    // created on each composition.
    ListSection(
        title = stringResource(id = com.artech.eaplic.garnovel.R.string.service_channel_card_title),
        items =
            listOf(
                ListItemModel(
                    text = stringResource(id = com.artech.eaplic.garnovel.R.string.service_channel_item_text),
                    leftIcon = com.artech.eaplic.garnovel.R.drawable.ic_line_phone,
                    rightIcon = com.artech.eaplic.garnovel.R.drawable.icon_outline_arrow_right_medium,
                    onClick = {
                        action(FaqCategoryEvent.ShowEmptyState)
                    },
                ),
            ),
    )
}
