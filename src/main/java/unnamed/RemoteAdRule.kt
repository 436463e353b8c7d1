/*
 * Keeps ad rules from a server JSON string in one shared set, each rule being a key, a
 * comma-separated keyword list and a value. updateRules clears the set and then parseRules adds
 * one rule per qualifying entry, so each call replaces the previous rules. The getters go through
 * CrashGuard: they return null when it reports the object or class as crashing, and they hand any
 * throwable to handleThrowable.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

class RemoteAdRule private constructor(key: String, keywords: List<String>, value: String) {
    val key: String? = key
        get() {
            if (CrashGuard.isObjectCrashing(this)) {
                return null
            }
            try {
                return field
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, this)
                return null
            }
        }
    private val keywords: List<String>
    val value: String? = value
        get() {
            if (CrashGuard.isObjectCrashing(this)) {
                return null
            }
            try {
                return field
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, this)
                return null
            }
        }

    /**
     * Returns a copy, so changes a caller makes never reach the stored list.
     */
    fun getKeywords(): MutableList<String>? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        } else {
            try {
                return ArrayList(this.keywords)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, this)
                return null
            }
        }
    }

    init {
        this.keywords = keywords
    }

    companion object RuleParser {
        /**
         * A copy-on-write set lets ruleKeys and ruleSet iterate while updateRules replaces
         * entries, without a ConcurrentModificationException.
         */
        private val rules: MutableSet<RemoteAdRule>? =
            CopyOnWriteArraySet<RemoteAdRule>()
            get() {
                if (CrashGuard.isObjectCrashing(RemoteAdRule::class.java)) {
                    return null
                }
                try {
                    return field
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, RemoteAdRule::class.java)
                    return null
                }
            }

        /**
         * Each top-level key whose value is an object with a non-empty "k" becomes a rule. For
         * example {"a":{"k":"x,y","v":"1"}} yields key "a", keywords [x, y] and value "1". A
         * missing "v" gives "" through optString.
         */
        fun parseRules(jsonObject: JSONObject) {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val jsonObject = jsonObject.optJSONObject(key) ?: continue
                val kString = jsonObject.optString("k")
                val vString = jsonObject.optString("v")
                if (kString.isEmpty()) {
                    continue
                }
                val target: MutableSet<RemoteAdRule>? = rules
                // split keeps empty pieces, so "x,,y" gives x, "" and y.
                val split = kString.split(",")
                target!!.add(RemoteAdRule(key, split, vString))
            }
        }

        fun updateRules(rulesFromServer: String) {
            try {
                rules!!.clear()
                val jsonObject = JSONObject(rulesFromServer)
                parseRules(jsonObject)
            } catch (e: JSONException) {
                // malformed rules leave the set empty
            }
        }

        /**
         * Keys are collected into a new set, so rules that share a key show up once.
         */
        val ruleKeys: Set<String?>
            get() {
                val set: MutableSet<String?> = HashSet<String?>()
                for (rule in rules!!) {
                    set.add(rule.key)
                }
                return set
            }

        val ruleSet: MutableSet<RemoteAdRule>
            get() = HashSet<RemoteAdRule>(
                rules!!
            )
    }
}
