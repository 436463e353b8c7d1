package com.ralvaria.colostrorrhea

import android.app.Application
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import com.github.penfeizhou.animation.apng.decode.APNGDecoder
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the checked-in R$*.java files next to the sources, keyed by type from the file name,
     * so R$string.java gives "string". The path is relative to the directory the test runs in.
     */
    private val tables = File("src/main/java/com/ralvaria/colostrorrhea").listFiles()!!
        .mapNotNull { Regex("""R\$(\w+)\.java""").matchEntire(it.name)?.let { m -> m.groupValues[1] to it.readText() } }

    @Test
    fun pinnedIdsEqualGeneratedRAndResolveToTheirNames() {
        for ((type, text) in tables) {
            // A name of R$*.java that the generated R lacks has no resource (src/main/res defines only
            // what the app uses), so nothing is pinned for it; every defined one keeps its id.
            val generated = try {
                Class.forName("com.ralvaria.colostrorrhea.R\$$type")
            } catch (e: ClassNotFoundException) {
                continue
            }
            val defined = generated.fields.map { it.name }.toSet()
            // Every int constant that the generated R also defines must keep the same value.
            for (m in Regex("""public static final int (\w+) = (-?\d+);""").findAll(text)) {
                val (name, value) = m.destructured
                if (name !in defined) continue
                assertEquals("R.$type.$name", value.toInt(), generated.getField(name).getInt(null))
                // Styleable indexes and view ids have no resource name to resolve. Style names
                // resolve with dots for underscores, so Utools_Dialog becomes style/Utools.Dialog.
                if (type != "styleable" && type != "id") {
                    val resName = if (type == "style") name.replace('_', '.') else name
                    assertEquals("$type/$name", "${context.packageName}:$type/$resName",
                        context.resources.getResourceName(value.toInt()))
                }
            }
            for (m in Regex("""int\[] (\w+) = new int\[] \{([^}]*)}""").findAll(text)) {
                // Integer.decode accepts the entries as written, whether hex or decimal.
                val ids = m.groupValues[2].split(',').map { Integer.decode(it.trim()) }.toIntArray()
                assertArrayEquals("R.$type.${m.groupValues[1]}", ids, generated.getField(m.groupValues[1]).get(null) as IntArray)
            }
        }
    }

    @Test
    fun roundedWebViewAttrsReadWithTheirFormats() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "8px")
            .addAttribute(R.attr.isAllRounded, "true").addAttribute(R.attr.outBackground, "#ff0000").build()
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedWebView)
        // 8px needs no density scaling, so getDimension returns 8f.
        assertEquals(8f, a.getDimension(R.styleable.RoundedWebView_radius, 0f))
        assertTrue(a.getBoolean(R.styleable.RoundedWebView_isAllRounded, false))
        // "#ff0000" has no alpha part, so it reads back as opaque 0xffff0000.
        assertEquals(0xffff0000.toInt(), a.getColor(R.styleable.RoundedWebView_outBackground, 0))
        a.recycle()
    }

    @Test
    fun pinnedRotationAndApngAssetsLoad() {
        // HomePageFragment loads its rotation as R.anim.anim_small.
        assertTrue(AnimationUtils.loadAnimation(context, R.anim.anim_small) is RotateAnimation)
        for (asset in listOf("connecting.png", "noconnected_hand.png", "speed_test.png")) {
            val decoder = APNGDecoder(AssetStreamLoader(context, asset), null)
            assertEquals(asset, 96, decoder.bounds.width())
            // More than one frame rules out a still PNG saved under the same name.
            assertTrue(asset, decoder.frameCount > 1)
        }
    }
}
