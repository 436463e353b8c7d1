package unnamed

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/**
 * Encrypts JSON request bodies with CacheCipher's AES (sent as text/plain, whitespace stripped,
 * like the token request ApiClient encrypts itself) and decrypts text/plain responses back to
 * JSON for the Gson converter. Added before the logger, so the logger sees both encrypted.
 */
class EncryptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val body = request.body()
        // Only JSON bodies are encrypted. Other bodies, and requests without a body, pass through
        // unchanged.
        if (body != null && body.contentType()?.subtype() == "json") {
            val buffer = Buffer()
            body.writeTo(buffer)
            val encrypted = Regex("\\s").replace(CacheCipher.encrypt(buffer.readUtf8()), "")
            request = request.newBuilder()
                .method(request.method(), RequestBody.create(MediaType.parse("text/plain"), encrypted))
                .build()
        }
        val response = chain.proceed(request)
        val responseBody = response.body()
        // Only text/plain responses are decrypted; any other response reaches the converter as
        // sent.
        if (responseBody == null || responseBody.contentType()?.subtype() != "plain") {
            return response
        }
        // string() consumes and closes the original body, so the response must carry a new one.
        val json = CacheCipher.decrypt(responseBody.string())
        return response.newBuilder()
            .body(ResponseBody.create(MediaType.parse("application/json"), json))
            .build()
    }
}
