/*
 * Checks that RemoteAdRule.updateRules keeps entry a, which has both k and v, and drops b, which
 * has no k, and c, which is not an object. It also checks that k is split at commas into keywords,
 * and that text which is not JSON leaves no rule keys.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class RemoteAdRuleTest {
    @Test
    fun remoteRulesParseGoodEntriesAndMalformedTextClearsThem() {
        RemoteAdRule.updateRules("{\"a\":{\"k\":\"x,y\",\"v\":\"z\"},\"b\":{\"v\":\"w\"},\"c\":5}")
        val rule = RemoteAdRule.ruleSet.single()
        assertEquals("a", rule.key)
        assertEquals(listOf("x", "y"), rule.getKeywords())
        assertEquals("z", rule.value)
        RemoteAdRule.updateRules("{not json")
        assertEquals(emptySet<String?>(), RemoteAdRule.ruleKeys)
    }
}
