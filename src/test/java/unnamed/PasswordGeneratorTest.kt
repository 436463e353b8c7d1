/*
 * Checks that PasswordGenerator.Generator.generate returns exactly the asked length and uses only
 * the enabled character sets, first digits alone, then upper and lower letters.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordGeneratorTest {
    @Test
    fun usesOnlyTheChosenSetsAtTheAskedLength() {
        val digits = PasswordGenerator.Generator.generate(16, false, false, true, false)
        assertEquals(16, digits.length)
        assertTrue(digits.all { it.isDigit() })
        val letters = PasswordGenerator.Generator.generate(6, true, true, false, false)
        assertEquals(6, letters.length)
        assertTrue(letters.all { it in 'A'..'Z' || it in 'a'..'z' })
    }
}
