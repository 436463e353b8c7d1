// Stand-in for the OpenVPN core (native engine not available here): the connection levels of VpnStatus.
package cn.obdarix.carnival.core

enum class ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
