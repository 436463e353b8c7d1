package com.ralvaria.colostrorrhea.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration

/**
 * The start: runs the app under Robolectric as Android would (the Application from the manifest,
 * then the launcher activity), after the host's part (HostRunner and Host.start). It follows every
 * activity the app starts, prints each screen's visible texts (and saves a PNG of it under
 * screens/), and reads user input as lines on standard input:
 * `tap <view id name>`, `type <view id name> <text>`, `back`, `wait <ms>`, `screen`.
 * It stops at the end of the input. Run it with the command in README.md.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class AppStart {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var shown: Activity? = null
    private var toast: Toast? = null

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        Host.start(app)
        // The user has let this app set up a VPN before (the system's consent dialog is the device's).
        ShadowVpnService.setPrepareResult(null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        shown = top()
        print(shown!!)
        settle(300)
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine() ?: break
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            if (words[0].isEmpty() || words[0].startsWith("#")) continue
            println("> ${line.trim()}")
            try {
                when (words[0]) {
                    "tap" -> find(words.getOrNull(1))?.performClick()
                    "type" -> (find(words.getOrNull(1)) as? EditText)?.setText(words.getOrElse(2) { "" })
                    "back" -> top()?.onBackPressed()
                    "wait" -> settle(words.getOrNull(1)?.toLongOrNull() ?: 500)
                    "screen" -> shown = null
                    else -> println("unknown command: ${words[0]}")
                }
            } catch (e: Exception) {
                println("error: $e")
            }
            settle(100)
        }
        println("end of input")
        Host.stop()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** Looks a view up by its id name: first in a showing dialog, then in the top activity. */
    private fun find(name: String?): View? {
        val activity = top() ?: return null
        val id = activity.resources.getIdentifier(name ?: "", "id", activity.packageName)
        if (id == 0) {
            println("no view id named $name")
            return null
        }
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val view = dialog?.takeIf { it.isShowing }?.findViewById<View>(id)
            ?: activity.window.decorView.findViewById(id)
        if (view == null) println("no view $name on this screen")
        return view
    }

    private fun open(intent: Intent, parent: ActivityController<out Activity>? = null) {
        val component = intent.component ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        // As on Android: the old screen pauses, the new one comes up, then the old one stops.
        parent?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        parent?.stop()
        stack.add(controller)
    }

    /** Runs the main looper alongside real time, so the app's background threads can answer. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            val step = minOf(left, 50L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            follow()
            ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let {
                toast = it
                println("(toast: ${ShadowToast.getTextOfLatestToast()})")
            }
            left -= step
        } while (left > 0)
        val now = top()
        if (now !== shown && now != null) {
            shown = now
            print(now)
        }
    }

    /** Starts the activities the app asked for and drops the finished ones, as the system would. */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        Host.followServices(app)
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName != app.packageName) {
                println("(the app opened ${next.action ?: next.component} outside itself)")
                continue
            }
            open(next, stack.lastOrNull())
        }
        if (stack.isNotEmpty() && stack.last().get().isFinishing) {
            // The finished screens on top go; the first live one below comes back before they stop.
            val done = ArrayList<ActivityController<out Activity>>()
            while (stack.isNotEmpty() && stack.last().get().isFinishing) done.add(stack.removeAt(stack.size - 1))
            done.first().pause()
            val back = stack.lastOrNull()
            if (back != null) {
                val result = shadowOf(done.last().get())
                if (result.resultCode != 0 || result.resultIntent != null) {
                    shadowOf(back.get()).receiveResult(done.last().intent, result.resultCode, result.resultIntent)
                }
                back.restart().resume()
            }
            done.forEach { it.stop().destroy() }
            shown = null
        }
        if (stack.isEmpty()) {
            println("the app closed its last screen")
            Host.stop()
            System.exit(0)
        }
    }

    private fun print(activity: Activity) {
        println("=== ${activity.javaClass.simpleName} ===")
        val root = activity.window.decorView
        describe(root, "")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("--- dialog ---")
            describe(it.window!!.decorView, "")
        }
        save(activity.javaClass.simpleName, root)
    }

    private fun describe(view: View, indent: String) {
        if (!view.isShown) return
        val name = if (view.id > 0) try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        } else null
        val text = when (view) {
            is EditText -> "[${view.text}] (hint: ${view.hint ?: ""})"
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }
            is WebView -> "web page ${view.url ?: ""}"
            else -> null
        }
        if (text != null) println("$indent$text${if (name != null) "   <$name>" else ""}")
        else if (name != null && view.isClickable) println("$indent(button)   <$name>")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }

    private fun save(name: String, root: View) {
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("screens").apply { mkdirs() }
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(picture: ${file.path})")
    }
}
