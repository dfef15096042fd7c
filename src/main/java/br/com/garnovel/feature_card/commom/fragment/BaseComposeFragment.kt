/*
 * Base for Compose fragments: renderHeader obtains the view model, casts it to T, draws
 * renderContent and then starts onScreenStart through applyEffects, while onDestroyView hides the
 * keyboard and ignores any exception.
 */
package br.com.garnovel.feature_card.commom.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import app.fragments.hideKeyboard

abstract class BaseComposeFragment<T : ViewModel> : BaseComposeWithBiometricFlux() {


    @Composable
    abstract fun renderContent(viewModel: T)

    @Composable
    abstract fun obtainViewModel(): ViewModel

    abstract fun onScreenStart(viewModel: T)

    @Composable
    final override fun renderHeader() {
        // obtainViewModel must return a T, because this cast is unchecked.
        val viewModel: T = obtainViewModel() as T
        renderContent(viewModel)
        applyEffects(viewModel)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        try {
            hideKeyboard()
        } catch (e: Exception) {
            // Falha ao esconder o teclado é ignorada
        }
    }

    @Composable
    fun applyEffects(viewModel: T) {
        // The constant key runs onScreenStart once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(true) {
            onScreenStart(viewModel)
        }
    }
}
