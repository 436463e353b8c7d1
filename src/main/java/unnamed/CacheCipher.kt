/*
 * Stores a few app flags and strings in an encrypted preferences file named "encryption", and
 * separately converts strings to and from Base64 AES/CBC ciphertext. init must run first. Until it
 * sets prefs, every setter does nothing and every getter returns null instead of its default. Each
 * setter writes one key and commits it at once, while encrypt and decrypt use only secretKey and
 * never touch prefs.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object CacheCipher {

    var prefs: SharedPreferences? = null
    var appContext: Context? = null
    var secretKey = "AES_KEY_16_BYTES"

    fun init(context: Context) {
        appContext = context
        val masterKey: MasterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)

            .build()

        // Key names are encrypted deterministically with AES256-SIV, so lookups by name still
        // work, and values are encrypted with AES256-GCM.
        prefs = EncryptedSharedPreferences.create(
            context,
            "encryption",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @SuppressLint("CommitPrefEdits")
    fun setFirstUuid(firstUUID: String) {
        prefs?.edit()?.putString("firstUUID", firstUUID)?.commit()
    }

    /**
     * Returns "" when the key was never written, and null when init has not run.
     */
    fun getFirstUuid() = prefs?.getString("firstUUID", "")

    @SuppressLint("CommitPrefEdits")
    fun setPrivacyAccepted(accepted: Boolean) {
        prefs?.edit()?.putBoolean("first", accepted)?.commit()
    }

    fun isPrivacyAccepted() = prefs?.getBoolean("first",false)

    fun getInstallTime() = prefs?.getString("installTime","")

    fun isUpload() = prefs?.getBoolean("upload",false)

    @SuppressLint("CommitPrefEdits")
    fun setUpload(upload: Boolean) {
        prefs?.edit()?.putBoolean("upload", upload)?.commit()
    }

    fun setInstallTime(installTime: String) {
        prefs?.edit()?.putString("installTime", installTime)?.commit()
    }

    fun setAdvAdNumber(key: Int, value: String?) {
        // Stores one entry per key number, so key 3 writes "adv_ad_number3"; passing a null value
        // removes that entry, as putString does for null.
        prefs?.edit()?.putString("adv_ad_number$key", value)?.commit()
    }

    // AES/CBC where the key is also used as the IV
    fun encrypt(value: String): String {
        val keySpec = SecretKeySpec(secretKey.toByteArray(Charset.forName("ASCII")), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivParameterSpec = IvParameterSpec(secretKey.toByteArray(charset = Charsets.UTF_8))
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
        val encrypted: ByteArray = cipher.doFinal(value.toByteArray(charset = Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    /**
     * Reverses encrypt: it Base64-decodes the text, then decrypts it with the same key and IV, so
     * changing secretKey leaves earlier output unreadable. AES needs a 16-byte IV, so secretKey
     * must encode to exactly 16 bytes or cipher.init throws.
     */
    fun decrypt(value: String): String {
        val keySpec = SecretKeySpec(secretKey.toByteArray(Charset.forName("ASCII")), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivParameterSpec = IvParameterSpec(secretKey.toByteArray(charset = Charsets.UTF_8))
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        val encrypted = Base64.decode(value.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)
        return String(cipher.doFinal(encrypted), charset = Charsets.UTF_8)
    }

    fun getAdvAdNumber(key: Int) = prefs?.getString("adv_ad_number$key","")
}
