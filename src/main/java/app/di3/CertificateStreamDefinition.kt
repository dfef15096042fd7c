/*
 * Koin definition that opens the raw certificate resource through the Android context given to
 * Koin and returns it wrapped in a DelegatingInputStream.
 */
package app.di3

import app.stream.DelegatingInputStream
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CertificateStreamDefinition : Function2<Scope, ParametersHolder, DelegatingInputStream> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DelegatingInputStream {
        val input = p1.androidContext().resources.openRawResource(R.raw.certificate)
        // Each invocation opens a new stream, and nothing here closes it, so whoever receives it
        // owns it.
        return DelegatingInputStream(input)
    }
}
