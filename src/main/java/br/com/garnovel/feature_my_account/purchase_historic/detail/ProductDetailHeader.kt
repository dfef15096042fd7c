/*
 * Builds a lazy-list item lambda whose only work is calling the fragment's renderContainer.
 */
package br.com.garnovel.feature_my_account.purchase_historic.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun productDetailHeader(fragment: ProductPurchasedDetailFragment): @Composable LazyItemScope.() -> Unit = {
    fragment.renderContainer()
}
