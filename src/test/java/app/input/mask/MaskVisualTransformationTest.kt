package app.input.mask

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 2, 5, 15: the phone and CEP fields show the typed digits through their masks, the cursor after the last digit. */
class MaskVisualTransformationTest {

    @Test
    fun typedDigitsAreShownThroughTheMaskAndTheCursorFollowsThem() {
        val phone = MaskVisualTransformation("(##) # ####-####").filter(AnnotatedString("11912345678"))
        assertEquals("(11) 9 1234-5678", phone.text.text)

        val cep = MaskVisualTransformation("#####-###").filter(AnnotatedString("013101"))
        assertEquals("01310-1", cep.text.text)
        assertEquals(7, cep.offsetMapping.originalToTransformed(6))
        assertEquals(6, cep.offsetMapping.transformedToOriginal(7))
    }
}
