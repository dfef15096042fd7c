package app.findstores

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.find_store.FindStoreAction
import br.com.garnovel.feature_my_account.find_store.FindStoresScreen

@Composable
fun FindStoresScreenContent(screen: FindStoresScreen, onStoreSelected: (FindStoreAction) -> Unit, searchQuery: String, expanded : Boolean) {
            // searchQuery (the CEP) and expanded (whether a CEP is set) pass straight through;
            // selections reach onStoreSelected as FindStoreAction.
            screen.CepSearchField(onStoreSelected, searchQuery, expanded)
}
