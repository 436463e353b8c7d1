/*
 * Application entry point that binds to the OpenVPN service, creates its notification channels and
 * tracks activity starts and stops to tell foreground from background. onCreate must run first: it
 * sets the static instance that stopVpn reads, then binds the service, whose binder reaches
 * vpnService later. The lifecycle callbacks share startedActivityCount and inBackground. A stop
 * that brings the count to zero marks the app as backgrounded, finishes ad screens and may stop
 * the VPN. The next start that brings the count back to one may launch CarnivalHotActivity and
 * request a fresh server config.
 */
package com.ralvaria.colostrorrhea

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import cn.obdarix.carnival.core.IOpenVpnServiceInternal
import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.VpnContextHolder
import cn.obdarix.carnival.core.VpnStatus
import cn.obdarix.carnival.core.VpnSetup
import com.ralvaria.colostrorrhea.page.activity.CarnivalHotActivity
import unnamed.AdInsertManager
import unnamed.AdPlacementRules
import unnamed.NativeAdManager
import unnamed.AdPosition
import unnamed.ApiClient
import unnamed.MeanRepository
import unnamed.CacheCipher
import kotlin.properties.Delegates

class CvApplication : Application() {
    /**
     * Binder proxy set when the bound service connects and cleared on disconnect; it is null until
     * then, so every caller must check it.
     */
    private var vpnService: IOpenVpnServiceInternal? = null
    /**
     * Number of activities between onStart and onStop; 0 means no activity is visible.
     */
    private var startedActivityCount = 0
    /**
     * Set only when the count drops to zero, so the return branch in onActivityStarted runs once
     * per return rather than on every activity start.
     */
    private var inBackground = false
    /**
     * Activities are held strongly here until removeActivity or finishAdActivities drops them.
     */
    private val activities: MutableList<Activity> = ArrayList()

    // vpn连接
    private val vpnConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            vpnService = IOpenVpnServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            vpnService = null
        }
    }

    // vpn停止
    fun stopVpn() {
        // Reads the static instance, so this must not run before onCreate has set it.
        VpnContextHolder.setContext(instance)
        // If the service has not connected yet, no call is made and the method does nothing.
        if (vpnService != null) {
            try {
                vpnService!!.applyRoutes(false)
            } catch (e: RemoteException) {
                // A failing or dead remote process is logged through VpnStatus instead of
                // propagating to the caller.
                VpnStatus.logException(e)
            }
        }
    }

    /**
     * Channel APIs exist only from Android O; onCreate guards this call with the same SDK check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannels() {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Background message
        val name = getString(R.string.channel_name_background)
        // The three channels rise in importance: MIN for background, LOW for status, and HIGH with
        // vibration for user requests.
        val importance = NotificationManager.IMPORTANCE_MIN
        val mChannel = NotificationChannel("openvpn_bg", name, importance)
        mChannel.description = getString(R.string.channel_description_background)
        mChannel.enableLights(false)
        mChannel.lightColor = Color.DKGRAY
        // Creating a channel whose ID already exists on a later launch keeps the user's importance
        // setting; only the name and description are updated.
        mNotificationManager.createNotificationChannel(mChannel)

        val vpnstat = getString(R.string.channel_name_status)
        val importanceLow = NotificationManager.IMPORTANCE_LOW

        val mChannelstat =
            NotificationChannel("openvpn_newstat", vpnstat, importanceLow)
        mChannelstat.description = getString(R.string.channel_description_status)
        mChannelstat.enableLights(true)
        mChannelstat.lightColor = Color.BLUE
        mNotificationManager.createNotificationChannel(mChannelstat)
        val userreq = getString(R.string.channel_name_userreq)
        val importanceHigh = NotificationManager.IMPORTANCE_HIGH
        val mChannelUserInterface =
            NotificationChannel("openvpn_userreq", userreq, importanceHigh)
        mChannelUserInterface.description = getString(R.string.channel_description_userreq)
        mChannelUserInterface.enableVibration(true)
        mChannelUserInterface.lightColor = Color.CYAN
        mNotificationManager.createNotificationChannel(mChannelUserInterface)
    }

    fun removeActivity(activity: Activity) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * Duplicate adds are ignored, so each activity appears at most once.
     */
    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    /**
     * Finishes and removes every tracked activity whose class name contains AdActivity; removing
     * through the iterator avoids a ConcurrentModificationException during the loop.
     */
    fun finishAdActivities() {
        activities?.let {
            val iterator: MutableIterator<Activity> = it.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.localClassName.contains("AdActivity")) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }
    }

    // 生命周期方法
    private val lifecycleCallbacks: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            @SuppressLint("CheckResult")
            override fun onActivityStarted(activity: Activity) {
                // The count is incremented before the check, so the first activity back from the
                // background sees a count of 1.
                startedActivityCount++
                if (inBackground) {
                    inBackground = false
                    if (startedActivityCount == 1) {
                        // If the app went to the background through an ad click (interstitial or
                        // native), returning is treated as coming back from that ad: the flags are
                        // cleared and no interstitial or config refresh is started.
                        if (AdInsertManager.adClicked || NativeAdManager.isAdClicked()) {
                            AdInsertManager.adClicked = false
                            NativeAdManager.setAdClicked(false)
                        } else {
                            // The hot-start screen opens only when the returning activity is not
                            // the splash, privacy was accepted (null counts as not accepted) and
                            // the home-insert placement currently allows an ad.
                            if (!activity.localClassName.contains("CarnivalSplash")
                                && CacheCipher.isPrivacyAccepted() == true
                                && AdPlacementRules.canShowAd(AdPosition.ADV_HOME_INSERT.getId())
                            ) {
                                val intent = Intent(
                                    activity,
                                    CarnivalHotActivity::class.java
                                )
                                // NEW_TASK is needed because the start uses the Application
                                // context, not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                this@CvApplication.startActivity(intent)
                            }

                            // Takes the details entry at the selected index and requests its
                            // server config; a null list or entry skips the request, results go to
                            // ServerConfigConsumer and failures to ErrorConsumer.
                            if (MeanRepository.hasData()) {
                                val dataList = MeanRepository.getDetails()
                                if (dataList != null) {
                                    val noData = dataList[MeanRepository.getSelected()]
                                    if (noData != null) {
                                        ApiClient.getInstance()
                                            .getServerConfig(noData.noId)
                                            .subscribe(
                                                ServerConfigConsumer,
                                                ErrorConsumer
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Zero means nothing is visible. For example, starting A gives 1, then pressing
                // Home stops A and gives 0, which marks the app as backgrounded.
                startedActivityCount--
                if (startedActivityCount == 0) {
                    inBackground = true
                    // A CarnivalHot screen that is the last one to stop is finished, so it does
                    // not remain in the task.
                    if (activity.localClassName.contains("CarnivalHot")) {
                        activity.finish()
                    }
                    finishAdActivities()
                    // The VPN is stopped on backgrounding only when the repository state is 2 or
                    // 4; any other state, or null, leaves it running.
                    if ((MeanRepository.getState() != null && MeanRepository.getState() == 2)
                        || (MeanRepository.getState() != null && MeanRepository.getState() == 4)
                    ) {
                        stopVpn()
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }

    override fun onCreate() {
        super.onCreate()
        instance = this
        CacheCipher.init(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
        // BIND_AUTO_CREATE creates the service if it is not running; vpnService stays null until
        // onServiceConnected fires later.
        val openVPNService = Intent(instance, OpenVPNService::class.java)
        openVPNService.action = OpenVPNService.START_SERVICE
        bindService(openVPNService, vpnConnection, BIND_AUTO_CREATE)
        VpnSetup().init(this)
        // Callbacks only see activities started after this registration.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    companion object {
        /**
         * Exposes the getter to Java as instanceValue, leaving the name getInstance() to the
         * explicit function below; reading it before onCreate throws IllegalStateException from
         * Delegates.notNull.
         */
        @get:JvmName("instanceValue")
        var instance: CvApplication by Delegates.notNull()

        fun getInstance() = instance
    }
}
