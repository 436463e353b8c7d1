package com.ralvaria.colostrorrhea.start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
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
 * `tap <view id name> [n]`, `type <view id name> <text>`, `back`, `home`, `return`, `wait <ms>`,
 * `screen`.
 * It stops at the end of the input. Run it with the command in README.md.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class AppStart {

    /**
     * The back stack, bottom first; the last entry is the screen in front.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var shown: Activity? = null
    private var toast: Toast? = null
    /**
     * Posted notifications already printed, so each is printed once.
     */
    private val notified = HashSet<Notification>()
    private var away = false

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
        // Lets the first screen's startup work run, and prints any screen it moves to.
        settle(300)
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine() ?: break
            // At most three words, so "type" keeps the spaces in its text.
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            // Blank lines and lines starting with "#" are skipped, unechoed.
            if (words[0].isEmpty() || words[0].startsWith("#")) continue
            println("> ${line.trim()}")
            try {
                when (words[0]) {
                    "tap" -> tap(words.getOrNull(1), words.getOrNull(2)?.toIntOrNull() ?: 1)
                    "type" -> (find(words.getOrNull(1)) as? EditText)?.setText(words.getOrElse(2) { "" })
                    "back" -> back()
                    "home" -> home()
                    "return" -> comeBack()
                    "wait" -> settle(words.getOrNull(1)?.toLongOrNull() ?: 500)
                    "screen" -> shown = null
                    else -> println("unknown command: ${words[0]}")
                }
            } catch (e: Exception) {
                // A failing command is reported and input goes on.
                println("error: $e")
            }
            settle(100)
        }
        println("end of input")
        Host.stop()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Looks up the [n]-th shown view with that id name (1, the first): in a showing dialog first,
     * then in the top activity.
     */
    private fun find(name: String?, n: Int = 1): View? {
        val activity = top() ?: return null
        // getIdentifier returns 0 for an unknown or missing name, which finds nothing.
        val id = activity.resources.getIdentifier(name ?: "", "id", activity.packageName)
        val found = ArrayList<View>()
        if (id != 0) {
            // A showing dialog is searched first, so views behind it are not hit.
            dialog()?.let { collect(it.window!!.decorView, id, found) }
            if (found.isEmpty()) collect(activity.window.decorView, id, found)
        }
        // n counts from 1; n of 0 or less finds nothing.
        val view = found.getOrNull(n - 1)
        if (view == null) println("no view $name${if (n > 1) " $n" else ""} on this screen")
        return view
    }

    private fun collect(view: View, id: Int, found: MutableList<View>) {
        // A hidden view is skipped with all its children.
        if (!view.isShown) return
        if (view.id == id) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), id, found)
    }

    /** A touch: it goes to the nearest view from the named one upwards that takes clicks. */
    private fun tap(name: String?, n: Int) {
        var view: View = find(name, n) ?: return
        // At the root the climb stops, and performClick runs on that view even if it takes no
        // clicks.
        while (!view.isClickable) view = view.parent as? View ?: break
        if (!view.isEnabled) println("$name is disabled: the tap does nothing")
        else view.performClick()
    }

    /** The back key as Android delivers it: to a showing dialog, else to the top activity. */
    private fun back() {
        val dialog = dialog()
        // The target is chosen once, so down and up reach the same window.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (dialog != null) dialog.dispatchKeyEvent(event) else top()?.dispatchKeyEvent(event)
        }
    }

    /** The home key: the top screen pauses and stops, the app is in the background. */
    private fun home() {
        if (away) return println("the app is already in the background")
        stack.lastOrNull()?.pause()?.stop()
        away = true
    }

    /** The app is opened again from recent apps: its top screen restarts and resumes. */
    private fun comeBack() {
        if (!away) return println("the app is already in front")
        away = false
        // Restart then resume, the order Android brings a stopped screen back in.
        stack.lastOrNull()?.restart()?.resume()
        shown = null
    }

    private fun open(intent: Intent, parent: ActivityController<out Activity>? = null) {
        // Intents without a component are not opened here.
        val component = intent.component ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        val mode = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0).launchMode
        val running = stack.indexOfLast { it.get().javaClass == cls }
        // For singleTask, only a running instance reached from a parent screen is reused.
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK && running >= 0 && parent != null) {
            // As on Android: the screens above the running instance finish, and it gets the intent.
            val above = stack.subList(running + 1, stack.size).toList()
            stack.removeAll(above)
            parent.pause()
            // With nothing above, the parent is the running instance itself: it just gets the
            // intent.
            if (above.isEmpty()) parent.newIntent(intent).resume()
            else stack[running].restart().newIntent(intent).resume().also { parent.stop() }
            // Screens above are destroyed from the top down.
            above.asReversed().forEach { it.destroy() }
            shown = null
            return
        }
        // As on Android: the old screen pauses, the new one comes up, then the old one stops.
        parent?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        parent?.stop()
        stack.add(controller)
    }

    /** Runs the main looper alongside real time, so the app's background threads can answer. */
    private fun settle(ms: Long) {
        // Steps of at most 50 ms: 300 runs six steps, and 0 still runs one step of 0.
        var left = ms
        do {
            val step = minOf(left, 50L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            follow()
            // Toasts are compared by instance, so the same toast is printed once.
            ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let {
                toast = it
                println("(toast: ${ShadowToast.getTextOfLatestToast()})")
            }
            val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            for (posted in shadowOf(manager).allNotifications) {
                if (!notified.add(posted)) continue
                val extras = posted.extras
                println("(notification: ${extras.getCharSequence(Notification.EXTRA_TITLE)} — ${extras.getCharSequence(Notification.EXTRA_TEXT)})")
            }
            left -= step
        } while (left > 0)
        // The screen is printed only when the top activity changed.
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
            // Screens of other packages are only reported, never opened.
            if (next.component?.packageName != app.packageName) {
                println("(the app opened ${next.action ?: next.component} outside itself)")
                continue
            }
            open(next, stack.lastOrNull())
        }
        if (stack.isNotEmpty() && stack.last().get().isFinishing) {
            // The finished screens on top go; the first live one below comes back before they stop.
            val done = ArrayList<ActivityController<out Activity>>()
            // Every finishing screen on top is popped; done lists them from the top down.
            while (stack.isNotEmpty() && stack.last().get().isFinishing) done.add(stack.removeAt(stack.size - 1))
            // Only the topmost one was resumed, so only it pauses.
            done.first().pause()
            val back = stack.lastOrNull()
            if (back != null) {
                // The lowest finished screen is the one whose result goes to the screen below.
                val result = shadowOf(done.last().get())
                // Code 0 with no data is a plain cancel, which is not delivered.
                if (result.resultCode != 0 || result.resultIntent != null) {
                    shadowOf(back.get()).receiveResult(done.last().intent, result.resultCode, result.resultIntent)
                }
                // The result arrives before the screen below restarts, as Android delivers it
                // before onResume.
                back.restart().resume()
            }
            done.forEach { it.stop().destroy() }
            shown = null
        }
        if (stack.isEmpty()) {
            println("the app closed its last screen")
            Host.stop()
            // With no screen left, the whole run ends here.
            System.exit(0)
        }
    }

    private fun print(activity: Activity) {
        println("=== ${activity.javaClass.simpleName} ===")
        val root = activity.window.decorView
        describe(root, "")
        dialog()?.let {
            println("--- dialog ---")
            describe(it.window!!.decorView, "")
        }
        save(activity.javaClass.simpleName, root)
    }

    private fun describe(view: View, indent: String) {
        if (!view.isShown) return
        // Ids not from resources make getResourceEntryName throw, so those views go unnamed.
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
        // The indent never grows, so every view prints at the same level.
        if (text != null) println("$indent$text${if (name != null) "   <$name>" else ""}")
        else if (name != null && view.isClickable) println("$indent(button)   <$name>")
        else if (name != null && view is ImageView) println("$indent(image)   <$name>")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }

    private fun save(name: String, root: View) {
        // A view not yet laid out has no size and gives no picture.
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("screens").apply { mkdirs() }
        // Numbered in order taken, as in "03-HomePageActivity.png".
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(picture: ${file.path})")
    }
}
