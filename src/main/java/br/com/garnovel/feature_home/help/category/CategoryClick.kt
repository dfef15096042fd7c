/*
 * Click handler for a category row that sends GoToSubject with the category's code and name to the
 * event callback.
 */
package br.com.garnovel.feature_home.help.category

import faq.Category

internal class CategoryClick(
    private val action: (FaqCategoryEvent) -> Unit,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        action.invoke(FaqCategoryEvent.GoToSubject(category.code, category.name))
    }
}
