/*
 * Exercises two low-level pieces directly. GmsServiceBrokerProxy is checked through a local Binder
 * that inspects the parcel it receives and answers with or without an exception. Glide's
 * ImageHeaderUtils is checked by detecting image types from a stream, a ByteBuffer and a null
 * stream.
 */
package unnamed

import android.app.Application
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderUtils
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.common.internal.IGmsCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BinderAndImageFragmentsTest {

    @Test
    fun gmsServiceBrokerProxyWritesDescriptorAndCode46() {
        // Gives the callbacks a fixed Binder, so the remote side can check that exactly this
        // binder was written into the parcel.
        val callbacks = object : IGmsCallbacks {
            val binder = Binder()
            override fun asBinder(): IBinder = binder
            override fun onPostInitComplete(code: Int, service: IBinder, extras: Bundle) {}
            override fun zzb(code: Int, extras: Bundle) {}
            override fun zzc(code: Int, service: IBinder?, info: com.google.android.gms.common.internal.zzj?) {}
        }
        val codes = ArrayList<Int>()
        var failure: Exception? = null
        // Plays the service side: it verifies the interface token, the callbacks binder and then a
        // 0 int, which is how AIDL writes a null parcelable argument.
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker")
                assertSame(callbacks.binder, data.readStrongBinder())
                assertEquals(0, data.readInt())
                codes += code
                // Writing an exception into the reply makes the proxy's readException rethrow it,
                // so flipping failure turns the same call into a throwing one.
                failure?.let { reply!!.writeException(it) } ?: reply!!.writeNoException()
                return true
            }
        }
        val proxy = GmsServiceBrokerProxy(remote)
        proxy.getService(callbacks, null)
        // getService must be sent as transaction code 46, and exactly once.
        assertEquals(listOf(46), codes)

        failure = IllegalStateException("refused")
        assertThrows(IllegalStateException::class.java) { proxy.getService(callbacks, null) }
    }

    @Test
    fun imageHeaderUtilsDetectsPngAndJpeg() {
        val parsers = listOf<ImageHeaderParser>(DefaultImageHeaderParser())
        // Bytes the default parser must classify as PNG.
        val png = byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10,
            0, 0, 0, 13, 'I'.code.toByte(), 'H'.code.toByte(), 'D'.code.toByte(), 'R'.code.toByte(),
            0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0)
        // A stream without mark/reset gets wrapped in a pooled buffered stream first.
        val noMark = object : FilterInputStream(ByteArrayInputStream(png)) {
            override fun markSupported() = false
        }
        // This stream cannot mark or reset, so detection only succeeds if it is buffered from the
        // pool first.
        assertEquals(ImageType.PNG, ImageHeaderUtils.getTypeFromStream(parsers, noMark, LruArrayPool()))

        val jpeg = byteArrayOf(-1, -40, -1, -32, 0, 16, 'J'.code.toByte(), 'F'.code.toByte())
        assertEquals(ImageType.JPEG, ImageHeaderUtils.getTypeFromByteBuffer(parsers, ByteBuffer.wrap(jpeg)))
        // A null stream yields UNKNOWN instead of throwing.
        assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getTypeFromStream(parsers, null, LruArrayPool()))
    }
}
