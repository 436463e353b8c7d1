/*
 * Checks that EncryptionInterceptor and BackendServer agree on the request body format. A client
 * with the interceptor posts feedback JSON and gets HTTP 200, returnStatus 200 and the content
 * stored. A plain client's JSON body is answered with 400.
 */
package com.ralvaria.colostrorrhea.api

import android.app.Application
import com.ralvaria.colostrorrhea.start.Host
import backend.BackendServer
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.EncryptionInterceptor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WireFormatTest {

    /**
     * Host.start's return value is used as the local server's port; it is read once per test
     * instance.
     */
    private val port = Host.start(RuntimeEnvironment.getApplication(), 0)

    /**
     * execute posts synchronously, so the response and the stored feedback are ready when this
     * returns.
     */
    private fun post(client: OkHttpClient, json: String) = client.newCall(
        Request.Builder().url("http://127.0.0.1:$port/api/feedback")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
    ).execute()

    @Test
    fun interceptorAndServerAgree() {
        val client = OkHttpClient.Builder().addInterceptor(EncryptionInterceptor()).build()
        val response = post(client, """{"content":"slow node"}""")
        assertEquals(200, response.code())
        val reply = JsonParser.parseString(response.body()!!.string()).asJsonObject
        assertEquals(200, reply["returnStatus"].asInt)
        assertEquals("slow node", BackendServer.feedbacks.last()["content"].asString)
        // Without the interceptor the body is plain JSON, which the server can't read.
        assertEquals(400, post(OkHttpClient(), """{"content":"x"}""").code())
    }
}
