/*
 * Base class for data-bound activities that fixes the order of setup and styles the status bar.
 * onCreate registers the activity with CvApplication, makes the status bar transparent with dark
 * icons, and inflates getLayoutId() through data binding. It then calls setBinding, initWidgets,
 * initData, initView and initListener in that order, and onDestroy unregisters the activity. Dark
 * icons use the platform flag on API 23 and up; older versions use MIUI or Meizu window flags
 * reached by reflection, once the ROM found through getprop has been cached.
 */
package com.ralvaria.colostrorrhea

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any init hook runs, so reading it earlier throws.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Holds the last property value probed by isRom, or Build.DISPLAY when the device is Flyme, or
     * "unknown" otherwise.
     */
    var romVersion: String? = null
    /**
     * Mode id that applyDarkStatusBar maps to the MIUI path; it stays 0 unless a subclass changes
     * it.
     */
    var miuiMode: Int = 0
    /**
     * Cached ROM name; it is null until isRom first runs, and detection is not repeated after
     * that.
     */
    var romType: String? = null
    val ROM_MIUI = "MIUI"
    val ROM_EMUI = "EMUI"
    val ROM_FLYME = "FLYME"
    val ROM_OPPO = "OPPO"
    val ROM_SMARTISAN = "SMARTISAN"
    val ROM_VIVO = "VIVO"
    val PROP_MIUI_VERSION = "ro.miui.ui.version.name"
    val PROP_EMUI_VERSION = "ro.build.version.emui"
    val PROP_OPPO_VERSION = "ro.build.version.opporom"
    val PROP_SMARTISAN_VERSION = "ro.smartisan.version"
    val PROP_VIVO_VERSION = "ro.vivo.os.version"
    val MODE_MEIZU = 1
    val MODE_ANDROID_M = 3
    open val isMiui: Boolean
        get() = isRom(ROM_MIUI)

    /**
     * Runs the getprop shell command and returns the first line of its output; an IOException
     * gives null. isRom treats a null or empty line as an absent property.
     */
    open fun getSystemProperty(name: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $name")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return line
    }



    fun closeActivity() {
        finish()
    }

    /**
     * The API level is checked first, so on API 23 and up the platform flag is used even on MIUI
     * or Flyme, and ROM detection runs only on older versions. Returns false when no path applies.
     */
    open fun setDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyDarkStatusBar(activity, MODE_ANDROID_M, dark)
        } else if (isMiui) {
            applyDarkStatusBar(activity, miuiMode, dark)
        } else if (isFlyme()) {
            applyDarkStatusBar(activity, MODE_MEIZU, dark)
        } else {
            return false
        }
        return true
    }

    open fun setMarshmallowDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val oldVis = window.decorView.systemUiVisibility
            var newVis = oldVis
            // Dark icons mean setting LIGHT_STATUS_BAR; the inverted mask clears only that bit.
            newVis = if (dark) {
                oldVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                oldVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Writes only on a change, so other visibility bits stay as they were.
            if (newVis != oldVis) {
                window.decorView.systemUiVisibility = newVis
            }
            return true
        }
        return false
    }

    /**
     * miuiMode is tested first, so a mode equal to it takes the MIUI path; any unmatched mode
     * falls back to the platform flag.
     */
    fun applyDarkStatusBar(activity: Activity, mode: Int, dark: Boolean): Boolean {
        if (mode == miuiMode) {
            return setMiuiDarkStatusBar(activity, dark)
        } else if (mode == MODE_MEIZU) {
            return setMeizuDarkStatusBar(activity, dark)
        } else if (mode == MODE_ANDROID_M) {
            return setMarshmallowDarkStatusBar(activity, dark)
        }
        return setMarshmallowDarkStatusBar(activity, dark)
    }

    /**
     * On the first call it probes the MIUI, EMUI, OPPO, VIVO and Smartisan properties in that
     * order, and the first non-empty one wins. Otherwise a Build.DISPLAY containing FLYME means
     * Flyme, and any other device is named by its upper-cased manufacturer. For example, "Google"
     * gives romType GOOGLE, so isRom(ROM_MIUI) returns false.
     */
    open fun isRom(rom: String): Boolean {
        if (romType != null) {
            return romType == rom
        }
        if (!TextUtils.isEmpty(getSystemProperty(PROP_MIUI_VERSION).also { romVersion = it })) {
            romType = ROM_MIUI
        } else if (!TextUtils.isEmpty(getSystemProperty(PROP_EMUI_VERSION).also { romVersion = it })) {
            romType = ROM_EMUI
        } else if (!TextUtils.isEmpty(getSystemProperty(PROP_OPPO_VERSION).also { romVersion = it })) {
            romType = ROM_OPPO
        } else if (!TextUtils.isEmpty(getSystemProperty(PROP_VIVO_VERSION).also { romVersion = it })) {
            romType = ROM_VIVO
        } else if (!TextUtils.isEmpty(getSystemProperty(PROP_SMARTISAN_VERSION).also { romVersion = it })) {
            romType = ROM_SMARTISAN
        } else {
            romVersion = Build.DISPLAY
            if (romVersion?.uppercase(Locale.getDefault())?.contains(ROM_FLYME) == true) {
                romType = ROM_FLYME
            } else {
                romVersion = "unknown"
                romType = Build.MANUFACTURER.uppercase(Locale.getDefault())
            }
        }
        return romType == rom
    }

    open fun isFlyme(): Boolean {
        return isRom(ROM_FLYME)
    }

    /**
     * Calls the window's setExtraFlags(value, mask) by reflection, with MIUI's dark-mode bit as
     * the mask: passing the bit as the value sets it and passing 0 clears it. On a ROM without
     * these classes, reflection throws, the error is printed and false is returned.
     */
    open fun setMiuiDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        var result = false
        try {
            val window = activity.window
            val clazz = activity.window.javaClass
            var darkModeFlag = 0
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getDeclaredMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.isAccessible = true
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag)//状态栏黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag)//清除黑色字体
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    open fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // 1088 is LAYOUT_FULLSCREEN (1024) plus 64, a flag with no public name; combined with the
        // transparent colour, content draws under the status bar.
        decorView.systemUiVisibility = 1088
        // The transparent status bar colour is drawn only because this flag is added.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置魅族状态栏字体图标为深色
     *
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    open fun setMeizuDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        var result = false
        try {
            val window = activity.window
            val winParams = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            // The flag constant is static and is read with a null receiver, while meizuFlags is
            // read from this window's attributes.
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(winParams)
            if (dark) {
                value = value or bit
            } else {
                value = value and bit.inv()
            }
            meizuFlags.setInt(winParams, value)
            // Reassigning the attributes pushes the changed flags to the window.
            window.attributes = winParams
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
      * 初始化布局
      * */
    abstract fun getLayoutId(): Int

    /**
     * Receives the binding inflated from getLayoutId(), before any other init hook runs.
     */
    abstract fun setBinding(binding: ViewDataBinding?)

    /**
     * Optional hook for views that initView needs; runs right after setBinding.
     */
    open fun initWidgets() {}
    /**
     * 初始化部分组件
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化监听
     */
    abstract fun initListener()
    /*********************************** lifecycle ***************************************/
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CvApplication.getInstance().addActivity(this)
        // Status bar styling is done before setContentView, and dark icons are requested on every
        // activity.
        setTranslucentStatus(this)
        setDarkStatusBar(this, true)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        setBinding(binding)
        initWidgets()

        // Data is initialised before views, and listeners are attached last.
        initData()
        initView()
        initListener()
    }

    public override fun onDestroy() {
        super.onDestroy()
        CvApplication.getInstance().removeActivity(this)
    }

    /**
     * Empty default for the View.OnClickListener this class implements; subclasses override it to
     * handle clicks.
     */
    override fun onClick(v: View?) {

    }

}
