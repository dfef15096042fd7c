package br.com.garnovel.feature_home.stores

import a60.l_2
import com.artech.eaplic.garnovel.R
import dialog.CancelClickListener
import dialog.HowToGetThereClickListener
import iz.b_2
import ny.f_2

// Reference to StoresLocationFragment.promptHowGetGMaps: asks whether to show how to get to the tapped store marker.
class MarkerPromptHandler(
    fragment: StoresLocationFragment
) : l_2(
    1,
    fragment,
    StoresLocationFragment::class.java,
    "promptHowGetGMaps",
    "promptHowGetGMaps(Lcom/google/android/gms/maps/model/Marker;)V",
    0
), (f_2) -> Unit {

    override fun invoke(marker: f_2) {
        // The cast relies on b holding a StoresLocationFragment; any other value throws
        // ClassCastException.
        val storesLocationFragment = this.b as StoresLocationFragment
        // requireContext throws IllegalStateException if the fragment is detached when the marker
        // is tapped.
        val alertDialogBuilder = b_2(storesLocationFragment.requireContext())
        val alertParams = alertDialogBuilder.a
        alertParams.d = storesLocationFragment.getString(R.string.want_know_how_get_there_title)
        alertParams.f = storesLocationFragment.getString(R.string.want_know_how_get_there_description)
        // The tapped marker goes to this listener, so each dialog acts on the marker that opened
        // it.
        alertDialogBuilder.d(storesLocationFragment.getString(R.string.how_get), HowToGetThereClickListener(storesLocationFragment, marker))
        alertDialogBuilder.c(storesLocationFragment.getString(R.string.cancel), CancelClickListener())
        alertDialogBuilder.b()
    }
}
