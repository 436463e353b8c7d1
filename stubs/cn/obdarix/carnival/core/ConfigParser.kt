// Stand-in for the OpenVPN core (native engine not available here): parses OpenVPN config text into a VpnProfile.
package cn.obdarix.carnival.core

import unnamed.VpnProfile
import java.io.BufferedReader
import java.io.Reader

class ConfigParser {
    class ConfigParseError(reason: String) : Exception(reason)

    /** Each option's arguments (name first) and its text as written, in file order. */
    private val options = ArrayList<Pair<List<String>, String>>()

    fun parse(reader: Reader) {
        val lines = BufferedReader(reader).readLines()
        var i = 0
        while (i < lines.size) {
            val line = lines[i++].trim()
            if (line.isEmpty() || line[0] == '#' || line[0] == ';') continue
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                // Inline file such as <ca>...</ca>
                val tag = line.substring(1, line.length - 1)
                val block = StringBuilder(line).append('\n')
                while (true) {
                    if (i >= lines.size) throw ConfigParseError("No closing tag found for <$tag>")
                    val inner = lines[i++]
                    block.append(inner).append('\n')
                    if (inner.trim() == "</$tag>") break
                }
                options.add(listOf(tag) to block.toString())
                continue
            }
            options.add(tokenize(line) to line + "\n")
        }
    }

    private fun tokenize(line: String): List<String> {
        val args = ArrayList<String>()
        val current = StringBuilder()
        var quoted = false
        var inArg = false
        for (c in line) {
            when {
                c == '"' -> { quoted = !quoted; inArg = true }
                !quoted && (c == '#' || c == ';') && !inArg -> break
                !quoted && c.isWhitespace() -> if (inArg) { args.add(current.toString()); current.setLength(0); inArg = false }
                else -> { current.append(c); inArg = true }
            }
        }
        if (quoted) throw ConfigParseError("Unterminated quote in: $line")
        if (inArg) args.add(current.toString())
        return args
    }

    private fun last(name: String): List<String>? = options.lastOrNull { it.first[0] == name }?.first

    /**
     * Only the first remote and the few names in the set below become fields; every other option,
     * certificates and keys included, passes on as raw text in mCustomConfigOptions, unlike the
     * OpenVPN for Android parser, which maps many more options, and several remotes, onto profile
     * fields.
     */
    fun convertProfile(): VpnProfile {
        val remote = options.firstOrNull { it.first[0] == "remote" }?.first
            ?: throw ConfigParseError("No remote specified")
        if (remote.size < 2) throw ConfigParseError("remote without a host")
        val profile = VpnProfile(remote[1])
        profile.mServerName = remote[1]
        profile.mServerPort = remote.getOrNull(2) ?: last("port")?.getOrNull(1) ?: "1194"
        val proto = remote.getOrNull(3) ?: last("proto")?.getOrNull(1) ?: "udp"
        profile.mUseUdp = proto.startsWith("udp")
        last("connect-retry")?.getOrNull(1)?.let { profile.mConnectRetry = it }
        last("connect-retry-max")?.getOrNull(1)?.let { profile.mConnectRetryMax = it }
        if (last("push-peer-info") != null) profile.mPushPeerInfo = 1
        val modelled = setOf("client", "remote", "port", "proto", "connect-retry", "connect-retry-max", "push-peer-info")
        profile.mCustomConfigOptions = options.filter { it.first[0] !in modelled }.joinToString("") { it.second }
        return profile
    }
}
