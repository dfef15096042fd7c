package app.format

import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 4, 8, 21: a phone number shown in its mask and sent as digits; the payment slips' amounts added up in reais. */
class TextUtilsTest {

    @Test
    fun aPhoneIsShownInItsMaskAndStripsBackToItsDigits() {
        val phone = "11912345678".formatPhone()
        assertEquals("(11) 9 1234-5678", phone)
        assertEquals("11912345678", phone.stripPhoneMask())
    }

    @Test
    fun amountsShownInReaisAreReadBackAndAnythingElseCountsAsZero() {
        val total = 10.0.asCurrency().parseCurrency() + 5.5.asCurrency().parseCurrency()
        assertEquals("R$ 15,50", total.asCurrency().replace('\u00a0', ' '))
        assertEquals(0.0, "quinze reais".parseCurrency(), 0.0)
    }
}
