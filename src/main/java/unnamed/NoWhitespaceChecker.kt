package unnamed

object NoWhitespaceChecker {

    @JvmStatic
    fun isValidToken(s: String?): Boolean {
        // We don't support empty string as token.
        if (s.isNullOrEmpty()) return false
        // Only the space character is rejected; tabs and newlines still pass.
        return s.indexOf(' ') < 0
    }
}
