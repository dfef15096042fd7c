/*
 * Gives an Android component a deferred resolver: the returned lambda fetches a
 * CepRegisterFlowView from the component's Koin scope, with no qualifier. The parameters come from
 * scopeID on each call.
 */
package inject

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

@Suppress("NOTHING_TO_INLINE")
@OptIn(KoinInternalApi::class)
inline fun ComponentCallbacks.resolve(noinline scopeID: () -> ParametersHolder): () -> Any =
        {
            getKoinScope().get<CepRegisterFlowView>(CepRegisterFlowView::class, null, scopeID)
        }
