/*
 * Follows the start-up screens under HostRunner with the host started before each test. A first
 * splash leads to the privacy policy and stores the nodes and server data. Agreeing leads home,
 * and so does every later splash. A splash destroyed early starts nothing. The hot-start screen
 * moves on after its wait. nextScreen pumps the looper through StandIns.await until the activity
 * has a pending started Intent and returns that Intent's target class name.
 */
package com.ralvaria.colostrorrhea.api

import android.content.Intent
import android.os.Looper
import com.ralvaria.colostrorrhea.start.Host
import com.ralvaria.colostrorrhea.start.HostRunner
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.HomePageActivity
import com.ralvaria.colostrorrhea.page.activity.CarnivalHotActivity
import com.ralvaria.colostrorrhea.page.activity.CarnivalPrivacyPolicyActivity
import com.ralvaria.colostrorrhea.page.activity.CarnivalSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.CacheCipher
import unnamed.MeanRepository

@RunWith(HostRunner::class)
class SplashChainTest {

    @Before
    fun device() {
        Host.start(RuntimeEnvironment.getApplication(), 0)
    }

    private fun nextScreen(activity: android.app.Activity): String {
        var next: Intent? = null
        // peekNextStartedActivity leaves the Intent queued, so it can be polled again; the
        // lambda's last expression is the loop condition.
        StandIns.await { next = shadowOf(activity).peekNextStartedActivity(); next != null }
        return next!!.component!!.className
    }

    @Test
    fun firstStartEndsOnPrivacyWithNodesAndServerDataStored() {
        val splash = Robolectric.buildActivity(CarnivalSplashActivity::class.java).setup().get()
        assertEquals(CarnivalPrivacyPolicyActivity::class.java.name, nextScreen(splash))
        // The server data may arrive after the privacy screen has been started, so the test waits
        // for machineId 9001 before it checks the stored nodes.
        StandIns.await { MeanRepository.getServerData()?.machineId == "9001" }
        assertEquals(listOf("jp", "us", "de"), MeanRepository.getDetails()!!.map { it.likelyNameEn })
        assertEquals(1, MeanRepository.getSelected())
        assertEquals(14, MeanRepository.getMeanList()!!.size)
    }

    @Test
    fun agreeingGoesHomeAndSoDoesTheNextStart() {
        val privacy = Robolectric.buildActivity(CarnivalPrivacyPolicyActivity::class.java).setup().get()
        privacy.findViewById<android.view.View>(R.id.agreeButton).performClick()
        assertEquals(HomePageActivity::class.java.name, nextScreen(privacy))
        assertEquals(true, CacheCipher.isPrivacyAccepted())
        val splash = Robolectric.buildActivity(CarnivalSplashActivity::class.java).setup().get()
        assertEquals(HomePageActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun leavingTheSplashEarlyOpensNothingLater() {
        val before = MeanRepository.getDetails()
        // The splash is created and destroyed without ever being started.
        val splash = Robolectric.buildActivity(CarnivalSplashActivity::class.java).create().destroy()
        // Waits until the detail list has been replaced, so the fetch has finished after the
        // screen was gone; 10 seconds of looper time then gives any delayed navigation a chance to
        // run.
        StandIns.await { MeanRepository.getDetails() !== before }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(splash.get()).peekNextStartedActivity())
    }

    @Test
    fun hotStartLeavesAfterItsWaitAndAdStep() {
        val hot = Robolectric.buildActivity(CarnivalHotActivity::class.java).setup().get()
        // Advances the main looper's clock by 2100 ms so the hot screen's wait elapses before the
        // next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(CarnivalPrivacyPolicyActivity::class.java.name, nextScreen(hot))
    }
}
