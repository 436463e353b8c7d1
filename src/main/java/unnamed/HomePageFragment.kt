/*
 * Drives the home screen of a VPN client. It binds to OpenVPNService and listens to VpnStatus.
 * setConnectState turns the service's state strings into four numbered screen states, and when
 * connecting it arms delayed Handler messages for a retry, a button re-enable and a timeout. A
 * connect starts from a click or an event-bus selection and runs through connectVpn, which reuses
 * or fetches server config. startHomeVpn then parses the profile, asks for VPN permission and
 * starts the tunnel. MeanRepository holds the shared state code, the selected node and the server
 * data. The connectRequested and vpnPending flags let a deliberate reconnect ignore the old
 * tunnel's NOPROCESS report. A native banner ad is reloaded on resume based on elapsed time.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import cn.obdarix.carnival.core.ConfigParser
import cn.obdarix.carnival.core.ConnectionStatus
import cn.obdarix.carnival.core.IOpenVpnServiceInternal
import cn.obdarix.carnival.core.OpenVPNService
import cn.obdarix.carnival.core.OpenVpnManager
import cn.obdarix.carnival.core.VpnStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.ralvaria.colostrorrhea.R
import com.ralvaria.colostrorrhea.page.activity.service.NotificationService
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageFallActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageMapActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageReportActivity
import com.ralvaria.colostrorrhea.page.fragment.homepageactivity.HomePageSelectActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxPrivacyBrowserActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxSpeedTestActivity
import com.ralvaria.colostrorrhea.page.fragment.hometoolboxactivity.ToolboxWallpaperSavingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Registered with VpnStatus as a state listener and a byte-count listener in onInitialize, and
 * removed from both in onDestroy.
 */
class HomePageFragment : BaseFragment(), VpnStatus.StateListener, VpnStatus.ByteCountListener {
    override fun getLayoutId(): Int = R.layout.home_page_fragment

    /**
     * Overwritten on every updateState call with the raw state string from the service.
     */
    private var lastState: String? = null
    /**
     * Holds the banner currently on screen; it is destroyed when a newer ad replaces it.
     */
    private var bannerAd: NativeAd? = null
    private var expandIcon: ImageView? = null
    private var connectStateImage: ImageView? = null
    private var idleSource: AssetStreamLoader? = null
    private var timerText: TextView? = null
    private var connectButtonImage: ImageView? = null
    private var nodeNameText: TextView? = null
    /**
     * Set by the 20 s retry message. While it is true, a NOPROCESS report clears the flags instead
     * of sending the screen back to idle.
     */
    private var vpnPending = false
    private var connectingDrawable: LoopDrawable? = null
    private var vpnServiceBinder: IOpenVpnServiceInternal? = null
    private var connectButton: View? = null
    /**
     * Captured in state 1: true only when the state being left was 2 (connecting). It decides
     * whether the failure page opens.
     */
    private var wasConnecting = false
    private var notificationIntent: Intent? = null
    private var backPressedOnce = false
    private var idleDrawable: LoopDrawable? = null
    /**
     * Set just before a deliberate disconnect followed by a reconnect. The NOPROCESS caused by
     * that disconnect then returns early unless the stored state is 3.
     */
    private var connectRequested = false
    private var connectingSource: AssetStreamLoader? = null
    private var sideButton: View? = null
    /**
     * The result code sent with the connect record: "4" for user disconnect, "2" for user cancel,
     * "3" for any other non-empty reason.
     */
    private var disconnectCode: String? = null
    /**
     * Set when a connection succeeds, so the next onResume reloads the banner whatever the elapsed
     * time.
     */
    private var reloadBannerOnResume = false
    private var flagImage: ImageView? = null
    private var rotateAnimation: Animation? = null
    /**
     * Wall-clock milliseconds of the last successful banner load. Zero means no banner is on
     * screen.
     */
    private var lastAdShownTime = 0L
    private var binding: HomePageFragmentBinding? = null
    /**
     * Set after the VPN permission dialog is refused, so the resume that follows skips the banner
     * logic once.
     */
    private var skipNextResume: Boolean? = false
    /**
     * Read from the activity's "isShow" extra. It is null when there is no activity, and only an
     * exact true skips the first resume.
     */
    private var initialCheckPending: Boolean? = false

    // Handler message codes
    private val MSG_AD_TIMEOUT = 123
    /**
     * Fires 60 s after entering the connecting state and drops the screen to idle with reason
     * "time out".
     */
    private val MSG_TIMEOUT = 1
    /**
     * Reschedules itself every second while connected, to redraw the elapsed-time label.
     */
    private val MSG_TICK = 2
    /**
     * Fires 40 s into connecting and re-enables the connect button that state 2 disabled.
     */
    private val MSG_ENABLE_BUTTON = 3
    /**
     * Fires 20 s into connecting and retries with a forced config fetch.
     */
    private val MSG_RETRY_CONNECT = 4

    /**
     * The binder is only present between onServiceConnected and onServiceDisconnected.
     * disconnectVpn skips the route call when it is null.
     */
    private val vpnServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            vpnServiceBinder = IOpenVpnServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            vpnServiceBinder = null
        }
    }

    /**
     * Every delayed message in the fragment goes through this one handler, and onDestroy removes
     * all of them at once.
     */
    val handler = MessageHandler()

    /**
     * The base class hands over the generated binding; it is cast to this screen's binding type
     * and kept for view access.
     */
    override fun onBindingReady(binding: ViewDataBinding) {
        this.binding = binding as HomePageFragmentBinding
    }

    /**
     * Order of setup: the notification service is started, the VPN service is bound, the listeners
     * are added, the two looping drawables are built and the idle one is started, and then the
     * view references are copied from the binding.
     */
    override fun onInitialize() {
        notifyNotificationService()
        initialCheckPending = activity?.intent?.getBooleanExtra("isShow", false)
        val intent = Intent(activity, OpenVPNService::class.java)
        intent.action = OpenVPNService.START_SERVICE
        // With BIND_AUTO_CREATE the service is created if it is not running. The binder arrives
        // asynchronously, so vpnServiceBinder can still be null just after this call.
        activity?.bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE)
        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)

        connectingSource = activity?.let { AssetStreamLoader(it, "connecting.png") }
        connectingDrawable = LoopDrawable(connectingSource)
        idleSource = activity?.let { AssetStreamLoader(it, "noconnected_hand.png") }
        idleDrawable = LoopDrawable(idleSource)
        startIdleAnimation()
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_small)

        // The timer label starts hidden. Only onConnectSucceeded makes it visible again, yet its
        // text is still set and read in every state.
        binding?.apply {
            this@HomePageFragment.expandIcon = expandIcon
            connectButton = connectArea
            connectButtonImage = connectImage
            connectStateImage = connectRing
            timerText = stateText
            timerText?.visibility = View.INVISIBLE
        }
        binding?.apply {
            sideButton = sideEntry
            flagImage = flagIcon
            nodeNameText = nodeName
        }
    }

    /**
     * Runs on the main thread through lifecycleScope, so a late report after the lifecycle ends is
     * cancelled. For example, AUTH leads to state 2 and CONNECTED to state 3. Any other state
     * string only updates lastState.
     */
    override fun updateState(state: String?, message: String?, resId: Int, level: ConnectionStatus?, intent: Intent?) {
        lastState = state
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                when (state) {
                    "CONNECTED" -> {
                        MeanRepository.setVpnStarted(true)
                        // State 3 is guarded by the stored state, so repeated CONNECTED reports
                        // save one record and show one ad.
                        setConnectState(3, "")
                    }
                    "VPN_GENERATE_CONFIG", "GET_CONFIG", "ASSIGN_IP", "AUTH", "WAIT" -> {
                        MeanRepository.setVpnStarted(true)
                        setConnectState(2, "")
                    }
                    "NOPROCESS" -> {
                        // Example: the user picks another node while connecting. connectRequested
                        // is true, the disconnect produces NOPROCESS, and the stored state is 2,
                        // so both flags are cleared and the screen keeps showing connecting for
                        // the new attempt.
                        if (connectRequested && MeanRepository.getState() != 3) {
                            vpnPending = false
                            connectRequested = false
                            return@withContext
                        }
                        // An ordinary NOPROCESS goes to idle with an empty reason. No record is
                        // saved and no failure page opens, because both need a non-empty reason.
                        if (!vpnPending) {
                            setConnectState(1, "")
                        } else {
                            vpnPending = false
                            connectRequested = false
                        }
                    }
                }
            }
        }
    }

    override fun setConnectedVPN(uuid: String?) {}

    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        OpenVPNService.humanReadableByteCount(inBytes, false, requireContext().resources)
        OpenVPNService.humanReadableByteCount(outBytes, false, requireContext().resources)
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * The fragment is the single click listener, and onClick dispatches on the view id. The first
     * three views are the references set in onInitialize.
     */
    override fun setClickListeners() {
        expandIcon?.setOnClickListener(this)
        connectButton?.setOnClickListener(this)
        sideButton?.setOnClickListener(this)
        binding?.mapEntry?.setOnClickListener(this)
        binding?.browserEntry?.setOnClickListener(this)
        binding?.speedTestEntry?.setOnClickListener(this)
        binding?.wallpaperEntry?.setOnClickListener(this)
    }

    /**
     * On API 26 and above startForegroundService is used, and any exception is printed rather than
     * rethrown. The service is stopped on entering state 2 and in onDestroy, and started again on
     * entering state 1.
     */
    fun notifyNotificationService() {
        notificationIntent = activity?.let { Intent(it, NotificationService::class.java) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                activity?.startForegroundService(notificationIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            activity?.startService(notificationIntent)
        }
    }

    /**
     * The node view is refreshed on every resume, even one that skips the banner logic below.
     */
    override fun onResume() {
        super.onResume()
        refreshNodeView()
        // Both flags are cleared together, so either one skips exactly one resume.
        if (initialCheckPending == true || skipNextResume == true) {
            skipNextResume = false
            initialCheckPending = false
            return
        }

        // Zero means no banner is on screen, because loading never succeeded, no ad came, or the
        // last one was clicked (and hidden), so a load is tried straight away.
        if (lastAdShownTime == 0L) {
            showBannerAd(false)
        } else if (reloadBannerOnResume) {
            reloadBannerOnResume = false
            showBannerAd(false)
        } else {
            // Example: signFortifyTime 30 gives a 30000 ms threshold. A resume 25 s after the last
            // load keeps the banner, and one at 31 s reloads it. With no detail, 20 s is used.
            val sinceLast = System.currentTimeMillis() - lastAdShownTime
            val threshold = MeanRepository.getDetail()?.let { it.signFortifyTime * 1000L } ?: 20000L
            if (sinceLast >= threshold) {
                showBannerAd(false)
            }
        }
    }

    override fun onClick(v: View?) {
        // Stored state 2 means connecting. Several entries refuse navigation in that state with a
        // toast so a running attempt is not left behind.
        when (v?.id) {
            R.id.main_top_map -> {
                if (MeanRepository.getState() != 2) {
                    startActivity(Intent(context, HomePageMapActivity::class.java))
                } else {
                    Toast.makeText(activity, "Connecting,please hold on", Toast.LENGTH_LONG).show()
                }
            }
            // When connected, the browser opens directly. When idle, a dialog is shown whose
            // button starts a connect. While connecting, only a toast is shown.
            R.id.main_top_right -> {
                if (MeanRepository.getState() != 3) {
                    if (MeanRepository.getState() != 2) {
                        val dialog = context?.let { BrowserDialog(it) }
                        dialog?.setOnBrowserClickListener(object : BrowserDialog.BrowserClickListener {
                            override fun onBrowserClick() {
                                connectVpn(false)
                            }
                        })
                        dialog?.show()
                    } else {
                        Toast.makeText(activity, "Connecting,please hold on", Toast.LENGTH_LONG).show()
                    }
                } else {
                    startActivity(Intent(context, ToolboxPrivacyBrowserActivity::class.java))
                }
            }
            // Dispatch follows the label text, which tracks the state. "UnConnected" connects and
            // "Connecting..." cancels with reason "user cancel" (code "2"). Any text with a colon,
            // either "00:00:00" or the ticking timer, enters state 4. "DisConnecting" matches no
            // branch, so clicks during the 2 s disconnect do nothing.
            R.id.view -> {
                val text = timerText?.text?.toString()
                if (text == "UnConnected") {
                    connectVpn(false)
                } else if (text == "Connecting...") {
                    setConnectState(1, "user cancel")
                } else if (text != null && text.contains(":")) {
                    setConnectState(4, "")
                }
            }
            R.id.view4, R.id.view5 -> {
                if (MeanRepository.getState() != 2) {
                    startActivity(Intent(context, HomePageSelectActivity::class.java))
                } else {
                    Toast.makeText(activity, "Connecting,please hold on", Toast.LENGTH_LONG).show()
                }
            }
            R.id.imageView12 -> {
                startActivity(Intent(context, ToolboxWallpaperSavingActivity::class.java))
            }
            R.id.imageView11 -> {
                startActivity(Intent(context, ToolboxSpeedTestActivity::class.java))
            }
            R.id.view6 -> {
                // Here a missing label yields the string "null" through toString, which matches
                // none of the branches.
                val text = timerText?.text.toString()
                val pending = MeanRepository.getPendingSelected()
                if (text == "UnConnected") {
                    MeanRepository.setSelected(pending)
                    connectVpn(false)
                } else if (text == "Connecting...") {
                    // A connect in progress is stopped first, and the pending node becomes the
                    // selected one before reconnecting. The flag is set before disconnecting so
                    // the NOPROCESS report from the old tunnel is ignored.
                    connectRequested = true
                    disconnectVpn()
                    MeanRepository.setSelected(pending)
                    connectVpn(false)
                } else if (text.contains(":")) {
                    // Picking the node that is already connected only shows a toast. A different
                    // node asks for confirmation before switching.
                    if (pending == MeanRepository.getSelected()) {
                        Toast.makeText(context, "What connects is American", Toast.LENGTH_SHORT).show()
                    } else {
                        val dialog = activity?.let { ConfirmDialog(it) }
                        dialog?.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                // On confirm, the pending node is taken as selected, and
                                // connectRequested is set before the disconnect so the old
                                // tunnel's NOPROCESS is ignored.
                                MeanRepository.setSelected(MeanRepository.getPendingSelected())
                                connectRequested = true
                                refreshNodeView()
                                disconnectVpn()
                                connectVpn(false)
                            }
                        })
                        dialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Called from state 3. Because waitsForLoad is true, onAdLoading arms a 10 s MSG_AD_TIMEOUT.
     * If the ad closes first, the timeout is removed; if the timeout fires first, the ad is
     * cancelled. Either path calls onConnectSucceeded.
     */
    fun showConnectInterstitial() {
        activity?.let {
            AdInsertManager.showInsertAd(it, AdPosition.ADV_CONNECT_INSERT.getId(), object : AdCallback {
                override fun waitsForLoad(): Boolean? = true

                override fun onAdLoading() {
                    handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, 10000)
                }

                override fun onAdClosed(shown: Boolean) {
                    if (handler != null) {
                        handler.removeMessages(MSG_AD_TIMEOUT)
                    }
                    // Whether the ad was shown is passed on as skipAd. A shown ad leads straight
                    // to the report page, and otherwise onConnectSucceeded tries one more ad
                    // without waiting.
                    onConnectSucceeded(shown)
                }
            })
        }
    }

    @SuppressLint("HandlerLeak")
    inner class MessageHandler : Handler() {
        override fun handleMessage(message: Message) {
            when (message.what) {
                MSG_TICK -> {
                    // Rescheduling comes first, so the tick keeps running until states 1, 2 or 4
                    // or onDestroy remove it.
                    handler.sendEmptyMessageDelayed(MSG_TICK, 1000)
                    timerText?.text = DeviceIdHolder.formatConnectedTime("HH : mm : ss")
                }
                // The timeout comes from state 2, so wasConnecting is true. With a non-empty
                // reason the failure page opens and code "3" is recorded.
                MSG_TIMEOUT -> setConnectState(1, "time out")
                MSG_ENABLE_BUTTON -> connectButton?.isEnabled = true
                MSG_AD_TIMEOUT -> {
                    AdInsertManager.cancelAd()
                    onConnectSucceeded(false)
                }
                // connectVpn calls setConnectState(2), but the label already reads
                // "Connecting...", so the 20/40/60 s timers are not armed a second time. Passing
                // true skips the cached-config shortcut.
                MSG_RETRY_CONNECT -> {
                    vpnPending = true
                    connectVpn(true)
                }
            }
        }
    }

    /**
     * Works on the IO dispatcher and switches to Main for every state change. The parsed profile
     * is stored on the server data, so later connects with the same data skip parsing.
     */
    private fun startHomeVpn() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    if (MeanRepository.getServerData() == null) {
                        withContext(Dispatchers.Main) { setConnectState(1, "get config fail") }
                    } else {
                        if (MeanRepository.getServerData()?.vpnProfile == null) {
                            // The connectionParam text is parsed as an OpenVPN config through a
                            // reader over its bytes, and the result is converted to a profile with
                            // mPushPeerInfo set to 0.
                            val parser = ConfigParser()
                            val bytes = MeanRepository.getServerData()?.connectionParam?.toByteArray()
                            val stream = ByteArrayInputStream(bytes)
                            parser.parse(InputStreamReader(stream))
                            val convertProfile = parser.convertProfile()
                            convertProfile.mPushPeerInfo = 0
                            MeanRepository.getServerData()?.vpnProfile = convertProfile
                        }

                        // VpnService.prepare returns an intent while the user has not yet granted
                        // VPN permission, and null once it is granted. The result comes back under
                        // request code 100.
                        val intent = VpnService.prepare(activity)
                        if (intent != null) {
                            // VPN permission request, handled in onActivityResult
                            startActivityForResult(intent, 100)
                        } else {
                            // The profile is given to the manager, then connect and start are
                            // called. A binding is made only when the profile is present.
                            OpenVpnManager.getInstance(context)
                                .setProfile(MeanRepository.getServerData()?.vpnProfile)
                            OpenVpnManager.getInstance(context).connect(context)
                            OpenVpnManager.start(context, MeanRepository.getServerData()?.vpnProfile)
                            if (MeanRepository.getServerData()?.vpnProfile != null) {
                                VpnBinder.bind(
                                    MeanRepository.getServerData()?.vpnProfile,
                                    context,
                                    ""
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or starting goes to idle with "config fail". That
                    // records code "3" and, when coming from connecting, opens the failure page.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) { setConnectState(1, "config fail") }
                }
            }
        }
    }

    /**
     * Code 100 is the permission prompt: on OK, connectVpn runs again and prepare now returns
     * null. On refusal, the next resume is skipped and the screen goes idle with an empty reason,
     * so nothing is recorded. Code 101 is the failure page, whose OK retries.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    connectVpn(false)
                } else {
                    skipNextResume = true
                    setConnectState(1, "")
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    connectVpn(false)
                }
            }
        }
    }

    /**
     * A loaded ad stamps the time, shows the container, destroys the previous ad and fills the
     * container. A null ad or a click hides the container and resets the time to 0, so the next
     * resume tries again.
     */
    fun showBannerAd(delayPreload: Boolean) {
        activity?.let { activity ->
            NativeAdManager.loadNativeAd(delayPreload, activity, AdPosition.ADV_HOME_BANNER.getId(), object : NativeAdCallback {
                override fun onNativeAdLoaded(ad: NativeAd?) {
                    if (ad != null) {
                        lastAdShownTime = System.currentTimeMillis()
                        binding?.bannerContainer?.visibility = View.VISIBLE
                        if (bannerAd != null) {
                            bannerAd?.destroy()
                        }
                        bannerAd = ad
                        binding?.bannerContainer?.let {
                            NativeAdViewPopulator.populateMediaAd(
                                activity,
                                it,
                                ad,
                                AdPosition.ADV_HOME_BANNER.getId()
                            )
                        }
                    } else {
                        binding?.bannerContainer?.visibility = View.GONE
                        lastAdShownTime = 0L
                    }
                }

                override fun onAdClicked() {
                    binding?.bannerContainer?.visibility = View.GONE
                    lastAdShownTime = 0L
                }

                override fun waitsForLoad(): Boolean = true

                override fun onAdLoading() {}

                override fun onAdFailedToLoad() {}

                override fun acceptsLoadedAd(): Boolean = true
            })
        }
    }

    @SuppressLint("UseRequireInsteadOfGet", "CheckResult", "InflateParams")
    private fun connectVpn(forceConfigFetch: Boolean) {
        // Locale.getDefault().country is the region code of the default locale, for example "CN".
        val isCn = Locale.getDefault().country == "CN"
        // For default-locale countries CN and IR no connect is attempted. The region-blocked
        // dialog is shown, and its exit closes the activity.
        if (!isCn && Locale.getDefault().country != "IR") {
            // Without a node list there is nothing to connect to, so the selection screen opens.
            if (MeanRepository.getDetails() == null) {
                startActivity(Intent(context, HomePageSelectActivity::class.java))
            } else {
                setConnectState(2, "")
                // Connecting is shown before the id check. Without an id the state is silently
                // reset to idle, which removes the 20/40/60 s timers, and the user is sent to
                // selection.
                val noId = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())?.noId
                if (noId == null) {
                    setConnectState(1, "")
                    startActivity(Intent(context, HomePageSelectActivity::class.java))
                } else if (MeanRepository.getServerData() != null && MeanRepository.getSelected() == 0 && !MeanRepository.isServerDataStale() && !forceConfigFetch) {
                    startHomeVpn()
                } else {
                    val data = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())
                    if (data != null) {
                        // Only a reply whose ship is 200 stores the data and starts the tunnel. A
                        // different code or an error goes to idle with "no network" (code "3").
                        ApiClient.instance.getServerConfig(data.noId)
                            .subscribe(
                                { serverConfig ->
                                    if (serverConfig.ship == 200) {
                                        MeanRepository.setServerData(serverConfig.data)
                                        startHomeVpn()
                                    } else {
                                        setConnectState(1, "no network")
                                    }
                                },
                                {
                                    setConnectState(1, "no network")
                                    it.printStackTrace()
                                })
                    }
                }
            }
        } else {
            val dialog = activity?.let { RegionBlockedDialog(it) }
            dialog?.setCallback(object : RegionBlockedDialog.Callback {
                override fun onExit() {
                    activity?.finish()
                }
            })
            dialog?.show()
        }
    }

    /**
     * All handler messages are dropped first, so no timer fires into a destroyed view. A connected
     * tunnel is torn down with a direct setState(1) instead of setConnectState, so nothing is
     * recorded and no page opens.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        if (rotateAnimation != null) {
            rotateAnimation?.cancel()
            rotateAnimation = null
        }

        if (MeanRepository.getState() == 3) {
            MeanRepository.setState(1)
            disconnectVpn()
        }
        activity?.stopService(notificationIntent)
        activity?.unbindService(vpnServiceConnection)
        VpnStatus.removeStateListener(this)
        VpnStatus.removeByteCountListener(this)
    }

    /**
     * Clears the manager's local state, then, when bound, tells the service applyRoutes(false). A
     * failing remote call is logged through VpnStatus and not rethrown. State 1 calls it on every
     * entry.
     */
    fun disconnectVpn() {
        OpenVpnManager.clearLocalState(context)
        val binder = vpnServiceBinder
        if (binder != null) {
            try {
                binder.applyRoutes(false)
            } catch (e: Exception) {
                VpnStatus.logException(e)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun refreshNodeView() {
        val panel = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())
        val title: String? = panel?.nodeTitle?.en
        val flagRes: Int? = panel?.likelyNameEn?.let { DeviceIdHolder.getStateIconResId(it) }
        val options = RequestOptions().transform(CenterCrop(), CircleCrop())
        Glide.with(context!!).load(flagRes).apply(options).into(flagImage!!)
        nodeNameText?.text = title
        binding?.connectedFlagIcon?.let { Glide.with(context!!).load(flagRes).apply(options).into(it) }
        binding?.connectedNodeName?.text = title
    }

    /**
     * The connecting drawable replaces the connect image. Autoplay is turned off and the drawable
     * is started explicitly.
     */
    fun startConnectingAnimation() {
        binding?.connectImage?.setImageDrawable(connectingDrawable)
        connectingDrawable?.setAutoPlay(false)
        connectingDrawable?.setLoopLimit(-1)
        connectingDrawable?.start()
    }

    /**
     * Called when a connection succeeds. After release, the drawable's next use happens in a later
     * state 2.
     */
    fun stopConnectingAnimation() {
        connectingDrawable?.stop()
        connectingDrawable?.release()
    }

    /**
     * Called on entering state 2, which replaces the idle hand animation with the connecting one.
     */
    fun stopNoConnectedAnimation() {
        idleDrawable?.stop()
        idleDrawable?.release()
    }

    @SuppressLint("CheckResult")
    fun saveConnectRecord(nodeId: Long?, reason: String?, machineId: Long?, code: String?) {
        ApiClient.instance.reportLog(nodeId, reason, machineId, code, "save_connect", "")
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * Drives the home screen through four states: 1 idle, 2 connecting, 3 connected, 4
     * disconnecting. States 1 and 2 check the current timer text first, and state 3 the stored
     * state, so a repeated call for the state already reached does nothing. State 4 has no such
     * guard.
     */
    @SuppressLint("SetTextI18n")
    private fun setConnectState(state: Int, reason: String?) {
        // A missing label falls back to the text "null". That matches neither guard, so states 1
        // and 2 always run their body in that case.
        val currentText = timerText?.text?.toString() ?: "null"
        when (state) {
            1 -> {
                if (currentText != "UnConnected") {
                    notifyNotificationService()
                    binding?.idlePanel?.visibility = View.VISIBLE
                    binding?.connectedPanel?.visibility = View.INVISIBLE
                    binding?.disconnectingImage?.visibility = View.INVISIBLE
                    connectButton?.isEnabled = true
                    disconnectVpn()
                    DeviceIdHolder.resetConnectTimer()
                    wasConnecting = false
                    // Example: a timeout while connecting makes wasConnecting true. A user
                    // disconnect comes through state 4, so it stays false.
                    if (MeanRepository.getState() == 2) {
                        wasConnecting = true
                    }
                    MeanRepository.setState(state)
                    timerText?.text = "UnConnected"
                    timerText?.visibility = View.INVISIBLE
                    connectStateImage?.setImageResource(R.mipmap.main_unconnected)
                    connectButtonImage?.setImageResource(R.mipmap.main_center_unconnected)
                    startIdleAnimation()
                    rotateAnimation?.cancel()
                    connectStateImage?.clearAnimation()
                    binding?.disconnectingImage?.clearAnimation()
                    handler.removeMessages(MSG_ENABLE_BUTTON)
                    handler.removeMessages(MSG_TIMEOUT)
                    handler.removeMessages(MSG_TICK)
                    handler.removeMessages(MSG_RETRY_CONNECT)
                    // After a user disconnect, a disconnect ad is tried without waiting for a
                    // load, and the report page opens when it closes.
                    if (reason != null && reason == "user disconnect") {
                        activity?.let {
                            AdInsertManager.tryShowAd(it, AdPosition.ADV_DISCONNECT_INSERT.getId(), object : AdCallback {
                                override fun waitsForLoad(): Boolean? = false

                                override fun onAdClosed(shown: Boolean) {
                                    startActivity(Intent(context, HomePageReportActivity::class.java))
                                }

                                override fun onAdLoading() {}
                            })
                        }
                    }
                    // Every non-empty reason coming from connecting opens the failure page except
                    // "no permission". Its result arrives under code 101, where OK retries.
                    if (wasConnecting && !TextUtils.isEmpty(reason) && reason != "no permission") {
                        startActivityForResult(Intent(context, HomePageFallActivity::class.java), 101)
                    }
                    if (!TextUtils.isEmpty(reason)) {
                        // Example: "time out" maps to "3", "user cancel" to "2" and "user
                        // disconnect" to "4".
                        disconnectCode = if (reason == "user disconnect") "4" else if (reason == "user cancel") "2" else "3"
                        val nodeId = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())?.noId
                        val machineId = MeanRepository.getServerData()?.machineId?.toLong()
                        saveConnectRecord(nodeId, reason, machineId, disconnectCode)
                    }
                }
            }
            2 -> {
                if (currentText != "Connecting...") {
                    // Entering connecting stops the notification service, disables the button and
                    // swaps the idle animation for the connecting one.
                    activity?.stopService(notificationIntent)
                    connectButton?.isEnabled = false
                    stopNoConnectedAnimation()
                    binding?.idlePanel?.visibility = View.VISIBLE
                    binding?.connectedPanel?.visibility = View.INVISIBLE
                    timerText?.text = "Connecting..."
                    timerText?.visibility = View.INVISIBLE
                    connectStateImage?.setImageResource(R.mipmap.main_connecting)
                    connectStateImage?.startAnimation(rotateAnimation)
                    startConnectingAnimation()
                    DeviceIdHolder.resetConnectTimer()
                    MeanRepository.setState(state)
                    // Example: a connect at t=0 retries at 20 s, re-enables the button at 40 s and
                    // times out at 60 s. Success or idle removes all three.
                    handler.sendEmptyMessageDelayed(MSG_RETRY_CONNECT, 20000)
                    handler.sendEmptyMessageDelayed(MSG_ENABLE_BUTTON, 40000)
                    handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 60000)
                    handler.removeMessages(MSG_TICK)
                }
            }
            3 -> {
                // The stored state guards this case. The connected time and a code "1" record are
                // saved, but the connected UI appears only after the ad step calls
                // onConnectSucceeded.
                if (MeanRepository.getState() != 3) {
                    MeanRepository.setConnectedTime(System.currentTimeMillis())
                    val nodeId = MeanRepository.getDetails()?.getOrNull(MeanRepository.getSelected())?.noId
                    val machineId = MeanRepository.getServerData()?.machineId?.toLong()
                    saveConnectRecord(nodeId, reason, machineId, "1")
                    MeanRepository.setState(state)
                    showConnectInterstitial()
                }
            }
            4 -> {
                // State 4 has no guard. It shows the disconnecting ring, and after 2 s it goes
                // idle with "user disconnect".
                timerText?.visibility = View.INVISIBLE
                timerText?.text = "DisConnecting"
                binding?.disconnectingImage?.visibility = View.VISIBLE
                binding?.disconnectingImage?.setImageResource(R.mipmap.main_disconnecting)
                binding?.disconnectingImage?.startAnimation(rotateAnimation)
                DeviceIdHolder.resetConnectTimer()
                MeanRepository.setState(state)
                // Runs in lifecycleScope, so if the lifecycle ends within the 2 s delay, the idle
                // transition never happens.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        delay(2000)
                        setConnectState(1, "user disconnect")
                    }
                }
                handler.removeMessages(MSG_TICK)
            }
        }
    }

    /**
     * A second press within 2 s finishes the activity. The first press may reload the banner with
     * delayed preload. The reset runs on a Timer thread.
     */
    fun onBackPressedExit() {
        if (!backPressedOnce) {
            backPressedOnce = true
            if (NativeAdManager.canRefresh()) {
                showBannerAd(true)
            }
            Toast.makeText(activity, "Press again to exit", Toast.LENGTH_LONG).show()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    backPressedOnce = false
                }
            }, 2000)
        } else {
            activity?.finish()
        }
    }

    /**
     * Switches to the connected panel, sets the label to "00:00:00" with a visible tick after 1 s,
     * and removes the three connecting timers. reloadBannerOnResume makes the next resume reload
     * the banner.
     */
    private fun onConnectSucceeded(skipAd: Boolean) {
        reloadBannerOnResume = true
        connectButton?.isEnabled = true
        rotateAnimation?.cancel()
        connectStateImage?.clearAnimation()
        binding?.idlePanel?.visibility = View.INVISIBLE
        binding?.connectedPanel?.visibility = View.VISIBLE
        timerText?.visibility = View.VISIBLE
        timerText?.text = "00:00:00"
        connectStateImage?.setImageResource(R.mipmap.main_connected)
        connectButtonImage?.setImageResource(R.mipmap.main_center_connected)
        DeviceIdHolder.startConnectTimer()
        stopConnectingAnimation()
        handler.sendEmptyMessageDelayed(MSG_TICK, 1000)
        handler.removeMessages(MSG_TIMEOUT)
        handler.removeMessages(MSG_ENABLE_BUTTON)
        handler.removeMessages(MSG_RETRY_CONNECT)
        // When the connect ad was already shown, the report page opens directly. Otherwise a
        // second ad is tried without waiting for a load, and the report page opens on close.
        if (skipAd) {
            startActivity(Intent(context, HomePageReportActivity::class.java))
        } else {
            val activity = activity
            if (activity != null) {
                AdInsertManager.tryShowAd(
                    activity,
                    AdPosition.ADV_CONNECT_INSERT.getId(),
                    object : AdCallback {
                        override fun onAdClosed(shown: Boolean) {
                            startActivity(Intent(context, HomePageReportActivity::class.java))
                        }

                        override fun waitsForLoad(): Boolean? = false

                        override fun onAdLoading() {}
                    })
            }
        }
    }

    /**
     * Puts the looping idle drawable on its image with autoplay off and starts it. It runs at
     * setup and on each entry to state 1.
     */
    fun startIdleAnimation() {
        binding?.idleAnimationImage?.setImageDrawable(idleDrawable)
        idleDrawable?.setAutoPlay(false)
        idleDrawable?.setLoopLimit(-1)
        idleDrawable?.start()
    }

    /**
     * The event bus delivers a node index under the tag "pos". When not connected, the switch
     * happens at once. When connected, a confirm dialog comes first. In both paths
     * connectRequested is set before the disconnect.
     */
    @Subscriber(tag = "pos")
    fun clickItem(pos: Int) {
        if (MeanRepository.getState() != 3) {
            connectRequested = true
            disconnectVpn()
            refreshNodeView()
            MeanRepository.setSelected(pos)
            connectVpn(false)
        } else {
            val dialog = activity?.let { ConfirmDialog(it) }
            dialog?.setOnConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    connectRequested = true
                    MeanRepository.setSelected(pos)
                    refreshNodeView()
                    disconnectVpn()
                    connectVpn(false)
                }
            })
            dialog?.show()
        }
    }
}
