package extensions

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 21, 23, 24: amounts are shown in reais, whatever the phone's language. */
class CurrencyExtensionsTest {

    @Test
    fun amountsAreShownInReaisWhateverTheDeviceLocale() {
        val before = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("R$ 2.500,00", 2500.0.formatAsCurrency().replace('\u00a0', ' '))
            assertEquals("R$ 0,00", formatCurrency(null).replace('\u00a0', ' '))
        } finally {
            Locale.setDefault(before)
        }
    }
}
