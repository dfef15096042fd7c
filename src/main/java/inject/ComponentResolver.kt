package inject

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import u90.a_2

/**
 * scopeID is passed through as a function; the lookup runs per invocation.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ComponentCallbacks.resolve(scopeID: Function0<Any?>): () -> Any =
        {
            a_2.a(this).a(scopeID, CepRegisterFlowView::class, null)
        }
