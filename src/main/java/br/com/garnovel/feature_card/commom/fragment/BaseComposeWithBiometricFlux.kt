/*
 * Ties each fragment to the current navigation entry: on view creation it attaches a
 * BiometricGuidResumeObserver to that entry's lifecycle and a remover to the view lifecycle, so
 * the observer is detached when the view is destroyed, and onDestroyView posts a neutral
 * guidState.
 */
package br.com.garnovel.feature_card.commom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.fragments.postNeutral
import app.permission.DialogScaffold

/**
 * Classe abstrata base, que controla a obtenção da biometria
 */
abstract class BaseComposeWithBiometricFlux : DialogScaffold() {
    var navigationTag: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        postNeutral(biometricViewModel.guidState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When this entry is null, no observer is attached and the remover does nothing.
        val navBackStackEntry = findNavController().currentBackStackEntry
        val observer = BiometricGuidResumeObserver(this)
        navBackStackEntry?.lifecycle?.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(NavBackEntryObserverRemover(navBackStackEntry, observer))
    }

    val biometricViewModel by viewModels<BiometricViewModel>()
}
