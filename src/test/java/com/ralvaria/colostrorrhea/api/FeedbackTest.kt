/*
 * Drives SettingProblemFeedbackActivity under HostRunner with the host started before each test,
 * and covers three outcomes. Non-blank text reaches BackendServer, shows a success toast and
 * closes the screen. Empty text only prompts, and the back icon then closes the screen.
 * Whitespace-only text gets a failure toast and the screen stays open. submit builds the activity
 * through setup, types into the input and clicks submit.
 */
package com.ralvaria.colostrorrhea.api

import android.widget.EditText
import com.ralvaria.colostrorrhea.start.Host
import com.ralvaria.colostrorrhea.start.HostRunner
import backend.BackendServer
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.fragment.homesettingactivity.SettingProblemFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(HostRunner::class)
class FeedbackTest {

    @Before
    fun device() {
        Host.start(RuntimeEnvironment.getApplication(), 0)
    }

    private fun submit(text: String): SettingProblemFeedbackActivity {
        val activity = Robolectric.buildActivity(SettingProblemFeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.problem_feedback_editText).setText(text)
        activity.findViewById<android.view.View>(R.id.submitButton).performClick()
        return activity
    }

    @Test
    fun submittedFeedbackReachesServerAndClosesScreen() {
        val activity = submit("node 2 is slow")
        // The submission is answered while StandIns.await pumps the looper, so the test waits for
        // the activity to finish before checking the toast and the stored feedback.
        StandIns.await { activity.isFinishing }
        assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("node 2 is slow", BackendServer.feedbacks.last()["content"].asString)
    }

    @Test
    fun emptyTextPrompts() {
        val activity = submit("")
        // There is no wait here: the empty-text prompt is already the latest toast right after the
        // click.
        assertEquals("Please input feedback", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.feedbackBackButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverRejectionShowsFailure() {
        // Three spaces get past the empty-text prompt but are rejected, so the test waits for a
        // toast instead of for the screen to close.
        val activity = submit("   ")
        StandIns.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Feedback failure", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
