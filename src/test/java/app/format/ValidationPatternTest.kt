package app.format

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 2, 4, 27: the forms a typed phone number and e-mail are checked against before they are sent. */
class ValidationPatternTest {

    @Test
    fun aPhoneIsValidOnlyInItsMaskAndStripsBackToItsDigits() {
        val phone = "11912345678".formatPhone()
        assertEquals("(11) 9 1234-5678", phone)
        assertTrue(ValidationPattern.PHONE_NUMBER.matches(phone))
        assertTrue(ValidationPattern.PHONE_NUMBER_2.matches("(11) 3333-4444"))
        assertFalse(ValidationPattern.PHONE_NUMBER.matches("11912345678"))
        assertFalse(ValidationPattern.PHONE_NUMBER.matches("(11) 9 1234-567"))
        assertEquals("11912345678", phone.stripPhoneMask())
    }

    @Test
    fun anEmailNeedsAUserADomainAndATopLevelName() {
        assertTrue(ValidationPattern.EMAIL.matches("ana.souza@garnovel.com.br"))
        assertFalse(ValidationPattern.EMAIL.matches("ana.souza@garnovel"))
        assertFalse(ValidationPattern.EMAIL.matches("ana souza@garnovel.com"))
        assertFalse(ValidationPattern.EMAIL.matches("garnovel.com"))
    }
}
