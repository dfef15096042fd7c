package app.app.format

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 16: the e-mail given on the password update is sent only when it is a whole address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFormatTest {

    @Test
    fun onlyAWholeEmailAddressIsValid() {
        assertTrue(InputFormat.EMAIL.validate("ana.souza@garnovel.com.br"))
        assertFalse(InputFormat.EMAIL.validate("ana.souza@"))
        assertFalse(InputFormat.EMAIL.validate("ana.souza@garnovel.com.br "))
        assertFalse(InputFormat.EMAIL.validate(""))
        assertFalse(InputFormat.EMAIL.validate(null))
    }
}
