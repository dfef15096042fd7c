/*
 * Removes the given observer from a navigation entry's lifecycle once the lifecycle this remover
 * observes reaches ON_DESTROY, and does nothing when the entry is null.
 */
package br.com.garnovel.feature_card.commom.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class NavBackEntryObserverRemover(
    val navBackStackEntry: NavBackStackEntry?,
    val observer: LifecycleEventObserver
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
       if (event == Lifecycle.Event.ON_DESTROY) {
            navBackStackEntry?.lifecycle?.removeObserver(observer)
        }
    }
}
