// Stand-in for the OpenVPN core (native engine not available here): the status hub for connection states and byte counts.
package cn.obdarix.carnival.core

import android.content.Intent
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

object VpnStatus {
    interface StateListener {
        fun updateState(state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?)

        fun setConnectedVPN(uuid: String?)
    }

    interface ByteCountListener {
        fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long)
    }

    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val byteCountListeners = CopyOnWriteArrayList<ByteCountListener>()
    private var lastState = "NOPROCESS"
    private var lastMessage = ""
    private var lastResId = 0
    private var lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED
    private var lastIntent: Intent? = null
    private val lastBytes = LongArray(4)

    /** A new listener is told the current state at once. */
    @Synchronized
    fun addStateListener(listener: StateListener) {
        if (stateListeners.addIfAbsent(listener)) {
            listener.updateState(lastState, lastMessage, lastResId, lastLevel, lastIntent)
        }
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    /** A new listener is told the last counts at once. */
    @Synchronized
    fun addByteCountListener(listener: ByteCountListener) {
        listener.updateByteCount(lastBytes[0], lastBytes[1], lastBytes[2], lastBytes[3])
        byteCountListeners.addIfAbsent(listener)
    }

    fun removeByteCountListener(listener: ByteCountListener) {
        byteCountListeners.remove(listener)
    }

    @Synchronized
    fun updateState(state: String, message: String, resId: Int, level: ConnectionStatus, intent: Intent? = null) {
        lastState = state
        lastMessage = message
        lastResId = resId
        lastLevel = level
        lastIntent = intent
        for (listener in stateListeners) listener.updateState(state, message, resId, level, intent)
    }

    fun setConnectedVPN(uuid: String?) {
        for (listener in stateListeners) listener.setConnectedVPN(uuid)
    }

    /** Totals of the running session; a total below the last one starts a new session. */
    @Synchronized
    fun updateByteCount(inBytes: Long, outBytes: Long) {
        val diffIn = if (inBytes >= lastBytes[0]) inBytes - lastBytes[0] else inBytes
        val diffOut = if (outBytes >= lastBytes[1]) outBytes - lastBytes[1] else outBytes
        lastBytes[0] = inBytes
        lastBytes[1] = outBytes
        lastBytes[2] = diffIn
        lastBytes[3] = diffOut
        for (listener in byteCountListeners) listener.updateByteCount(inBytes, outBytes, diffIn, diffOut)
    }

    fun logException(e: Throwable) {
        Log.e("OpenVPN", e.toString(), e)
    }
}
