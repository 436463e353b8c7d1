package unnamed

import java.security.SecureRandom

/**
 * Random password from the character sets the user ticked: each character is drawn from the union
 * of the chosen sets.
 */
class PasswordGenerator {
    companion object Generator {
        private const val UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val LOWERCASE = "abcdefghijklmnopqrstuvwxyz"
        private const val DIGITS = "0123456789"
        // The same symbols the random password screen lists on its symbols box.
        private const val SYMBOLS = "()`!@#\$%^&*_-+=|{}[]:;'<>,.?"
        private val random = SecureRandom()

        /**
         * At least one set must be ticked when length is above 0; otherwise nextInt(0) throws
         * IllegalArgumentException. Length 0 returns "". With all four ticked the pool is 26 + 26
         * + 10 + 28 = 90 characters.
         */
        fun generate(length: Int, uppercase: Boolean, lowercase: Boolean, digits: Boolean, symbols: Boolean): String {
            val pool = StringBuilder()
            if (uppercase) pool.append(UPPERCASE)
            if (lowercase) pool.append(LOWERCASE)
            if (digits) pool.append(DIGITS)
            if (symbols) pool.append(SYMBOLS)
            val password = StringBuilder(length)
            // Each character is drawn independently, so a ticked set is not sure to appear in the
            // result.
            repeat(length) { password.append(pool[random.nextInt(pool.length)]) }
            return password.toString()
        }
    }
}
