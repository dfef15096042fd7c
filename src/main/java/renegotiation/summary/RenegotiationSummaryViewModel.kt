package renegotiation.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.GetRenegotiationAbTestFlag
import app.fragments.ResourceDelegates
import app.home.Resource
import renegotiation.model.ImplementRenegotiationModel
import app.contact.usecase.ContactUpdateUseCase

class RenegotiationSummaryViewModel :
    ViewModel(),
    da0.a_2 {
    /**
     * Both lazy properties must be assigned in init, since they have no initializer.
     */
    val tracker: Lazy<ContactUpdateUseCase>
    val service: Lazy<GetRenegotiationAbTestFlag>

    init {
        // Both use cases are resolved with this view model's scope as parameter
        val ownerStore = { ka0.b_2.a(viewModelScope) }
        // SYNCHRONIZED makes concurrent first reads resolve the use case once and share it.
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        tracker =
            lazy(mode) {
                val component: da0.a_2 = this
                (if (component is da0.b_2) component.scope else component.getKoin().a.d)
                    .a(ownerStore, ContactUpdateUseCase::class, null)
            }
        val parentStore = { ka0.b_2.a(viewModelScope) }
        service =
            lazy(mode) {
                val component: da0.a_2 = this
                (if (component is da0.b_2) component.scope else component.getKoin().a.d)
                    .a(parentStore, GetRenegotiationAbTestFlag::class, null)
            }
    }

    val resultStateDelegate = ResourceDelegates.lazyState()

    val loadingStateDelegate = ResourceDelegates.lazyState()

    /**
     * Only the outer type is checked at runtime because the Resource argument is erased, so a
     * mismatch surfaces later at a read.
     */
    fun getResultState(): k1.h1_2<Resource<ImplementRenegotiationModel>> =
        resultStateDelegate.value as k1.h1_2<Resource<ImplementRenegotiationModel>>

    fun getLoadingState(): k1.h1_2<Resource<Boolean>> =
        loadingStateDelegate.value as k1.h1_2<Resource<Boolean>>

    override fun getKoin(): ca0.a_2 {
        return da0.a_2.a_3.a()
    }
}
