/*
 * Builds one Retrofit service over an OkHttp client and gives each backend call a method that
 * assembles its parameters. Each method either fills a JsonObject and posts it as a JSON body,
 * fills a map for the service, or, for the token call, sends an encrypted string as plain text.
 * Most requests carry the id from DeviceIdHolder plus fixed identifying values, and the log calls
 * also add locale, OS version, model, timestamps and install time. Every method returns the
 * Retrofit Observable set to subscribe on the io scheduler and deliver on the Android main thread.
 * Nothing is sent until a caller subscribes. Callers reach the shared client through instance or
 * getInstance().
 */
package unnamed

import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.gson.JsonObject
import com.ralvaria.colostrorrhea.AppContextHolder
import com.ralvaria.colostrorrhea.page.fragment.bean.AdvertisingBean
import com.ralvaria.colostrorrhea.page.fragment.bean.AppConfigBean
import com.ralvaria.colostrorrhea.page.fragment.bean.GainTokenBean
import com.ralvaria.colostrorrhea.page.fragment.bean.GeolocationBean
import com.ralvaria.colostrorrhea.page.fragment.bean.GetListingBean
import com.ralvaria.colostrorrhea.page.fragment.bean.IntrinsicValueBean
import com.ralvaria.colostrorrhea.page.fragment.bean.LogBean
import com.ralvaria.colostrorrhea.page.fragment.bean.ProblemFeedBean
import com.ralvaria.colostrorrhea.page.fragment.bean.ServerConfigBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    private val mApiServices: ApiServices

    init {
        // BODY level passes the headers and full bodies of every request and response, line by
        // line, to logHttp.
        val level = HttpLoggingInterceptor.Level.BODY
        val httpLoggingInterceptor = HttpLoggingInterceptor {
            logHttp(it)
        }
        httpLoggingInterceptor.setLevel(level)

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.addInterceptor(EncryptionInterceptor())
        // Application interceptors run in the order they are added. The logger therefore sees each
        // request after EncryptionInterceptor has handled it, and sees each response before
        // EncryptionInterceptor does.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
        // Lets OkHttp retry a request on its own after a connectivity failure, before any error
        // reaches the Observable.
        okHttpClientBuilder.retryOnConnectionFailure(true)
        // The base URL is read once for each ApiClient. The shared instance keeps whatever
        // baseUrlHolder returned when instance was first accessed.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiServices.baseUrlHolder.baseUrl())
            .client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        mApiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     *  提交意见反馈
     */
    fun submitFeedback(
        content: String?
    ): Observable<ProblemFeedBean> {
        // A null content is sent as an empty string rather than as JSON null.
        val jsonObject = JsonObject().apply {
            addProperty("softwareKey", "YOUR_APP_ID")
            addProperty("content", content ?: "")
            addProperty("triggerId", DeviceIdHolder.deviceId())
            addProperty("image","")
            addProperty("mailboxAddress","")
            addProperty("headTitle","")
            addProperty("editionName","1.0.5")
            addProperty("unitNum","garegtfewr")
        }
        // The media type has no charset, so RequestBody.create encodes the string as UTF-8 and
        // appends a UTF-8 charset to the content type.
        val mediaType = MediaType.parse("application/json")
        val requestBody = RequestBody.create(mediaType, jsonObject.toString())
        // The Retrofit Observable is cold, so the request is only made when it is subscribed, and
        // again for each further subscription.
        return mApiServices.getFeedBack(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  上报日志
     */
    fun reportLog(
        panelPointId: Long?,
        failCause: String?,
        machineId: Long?,
        backState: String?,
        doName: String?,
        ggAdsId: String?
    ): Observable<LogBean> {
        // Nullable arguments go through addProperty unchanged, so a null value becomes JSON null
        // rather than an empty string.
        val jsonObject = JsonObject().apply {
            addProperty("mobileId", "YOUR_APP_ID")
            addProperty("hardWareId", DeviceIdHolder.deviceId())
            addProperty("panelPointId", panelPointId)
            addProperty("failCause", failCause)
            addProperty("verName", "1.0.5")
            addProperty("machineId", machineId)
            addProperty("backState", backState)
            addProperty("doName", doName)
            addProperty("iosUid","")
            // Holds the device's ANDROID_ID when CacheCipher.appContext is set, and JSON null
            // otherwise.
            addProperty("azId", CacheCipher.appContext?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) })
            addProperty("ggAdsId",ggAdsId)
            addProperty("iosUidfa","")
            addProperty("area",Locale.getDefault().country)
            addProperty("showType",Locale.getDefault().language)
            addProperty("systemVersion", Build.VERSION.RELEASE)
            addProperty("modMarking", Build.MODEL)
            // Epoch milliseconds taken when the body is built, which can be earlier than the
            // moment a subscriber actually sends it.
            addProperty("createNow", System.currentTimeMillis())
            // getInstallTime can be null, as the fallback in getServerConfig shows; here a null is
            // sent as JSON null.
            addProperty("mountDate",CacheCipher.getInstallTime())
            addProperty("acknowledge", "gdgsgs")
        }
        val mediaType = MediaType.parse("application/json")
        val requestBody = RequestBody.create(mediaType, jsonObject.toString())
        return mApiServices.getLog(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取广告价值信息
     */
    fun getIntrinsicValue(
        zoneAddress: String?,
        adsKey: String?,
        adsLayout: String?,
        fund: String?,
        nicetySort: String?,
        valueMicros: String?,
        country: String?
    ): Observable<IntrinsicValueBean> {
        // The map's values are typed Any and are non-null, so every null argument is replaced. For
        // example, a null country on a device in a US locale sends "US".
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                put("zoneAddress", zoneAddress ?: "")
                put("adsKey", adsKey ?: "")
                put("adsLayout", adsLayout ?: "")
                put("fund", fund ?: "")
                put("nicetySort", nicetySort ?: "")
                put("valueMicros", valueMicros ?: "")
                put("country", country ?: Locale.getDefault().country)
                put("macId", DeviceIdHolder.deviceId())
                put("mobilephoneNum", "YOUR_APP_ID")
                put("dealWithCut", "htrhty")
                put("cellNumber", "dasdedf")
            }
        Log.e("TAG", "getIntrinsicValue: $map", )
        return mApiServices.getIntrinsicValue(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  上报广告日志
     */
    fun reportAdsLog(
        panelPointId: Long?,
        failCause: String?,
        machineId: Long?,
        doName: String?,
        advertisingplatform: String?,
        definition: String?,
        advertiseKey: String?,
        adsLocation: String
    ): Observable<LogBean> {
        // Carries the same device fields as reportLog except backState, with ggAdsId always empty,
        // plus four ad-specific fields. It posts to the same getLog endpoint, so both methods
        // yield LogBean.
        val jsonObject = JsonObject().apply {
            addProperty("mobileId", "YOUR_APP_ID")
            addProperty("hardWareId", DeviceIdHolder.deviceId())
            addProperty("panelPointId", panelPointId)
            addProperty("failCause", failCause)
            addProperty("verName", "1.0.5")
            addProperty("machineId", machineId)
            addProperty("doName", doName)
            addProperty("iosUid","")
            addProperty("azId",CacheCipher.appContext?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) })
            addProperty("ggAdsId","")
            addProperty("iosUidfa","")
            addProperty("area",Locale.getDefault().country)
            addProperty("showType",Locale.getDefault().language)
            addProperty("systemVersion", Build.VERSION.RELEASE)
            addProperty("modMarking", Build.MODEL)
            addProperty("createNow", System.currentTimeMillis())
            addProperty("mountDate",CacheCipher.getInstallTime())
            addProperty("advertisingplatform",advertisingplatform)
            addProperty("definition",definition)
            addProperty("advertiseKey",advertiseKey)
            addProperty("adsLocation",adsLocation)
            addProperty("acknowledge", "gdgsgs")
        }

        val mediaType = MediaType.parse("application/json")
        val requestBody = RequestBody.create(mediaType, jsonObject.toString())
        return mApiServices.getLog(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取广告信息
     */
    fun getAdvertising(
        referrer: String?
    ): Observable<AdvertisingBean> {
        // The map holds only fixed values and the device id, so every call with the same referrer
        // sends identical parameters.
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                put("applianceId","YOUR_APP_ID")
                put("apparatusId", DeviceIdHolder.deviceId())
                put("platform", "0")
                put("locationType", "gfhtrad")
            }
        // The referrer is passed as a separate argument, not merged into map. Null becomes "".
        return mApiServices.getAdvertising(map, referrer ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取应用配置
     */
    fun getAppConfig(): Observable<AppConfigBean> {
        // landscape carries the device locale's country code, such as "DE" for a German locale.
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                put("utilityNum", "YOUR_APP_ID")
                put("equipmentKey", DeviceIdHolder.deviceId())
                put("landscape",  Locale.getDefault().country)
                put("groupCode", "gsdrefger")
            }
        return mApiServices.getAppConfig(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取服务端配置
     */
    fun getServerConfig(nodeId: Long): Observable<ServerConfigBean> {
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                put("handsetId", "YOUR_APP_ID")
                put("treatyType", "0")
                put("toolkitId", DeviceIdHolder.deviceId())
                // The node id is sent as a Long under the key nodeNum.
                put("nodeNum", nodeId)
                // Falls back to the current epoch milliseconds as a string when no install time is
                // stored, so this value is never null.
                put("nstallTime",CacheCipher.getInstallTime() ?: System.currentTimeMillis().toString())
                put("commonwealth",  Locale.getDefault().country)
                put("renderCode", "fmskfsdf")
            }
        return mApiServices.getServerConfig(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取列表
     */
    fun getListing(): Observable<GetListingBean> {
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                put("applyKey", "YOUR_APP_ID")
                put("payloadName", DeviceIdHolder.deviceId())
                // describe is always "en", independent of the device locale.
                put("describe", "en")
                put("locationType", "fmskjfskf")
            }
        return mApiServices.getListing(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  Geolocation of an address.
     */
    fun getGeolocation(address: String?): Observable<GeolocationBean> {
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
            .apply {
                // A null address is sent as an empty string.
                put("address", address ?: "")
                put("applyKey", "YOUR_APP_ID")
                put("commandMold", "gagmrlkmd")
            }
        return mApiServices.getGeolocation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取Token
     */
    fun getGainToken(): Observable<GainTokenBean> {
        val jsonObject = JsonObject().apply {
            addProperty("appId", "YOUR_APP_ID")
            addProperty("deviceId", DeviceIdHolder.deviceId())
            addProperty("packageName", AppContextHolder.appContext.packageName)
            // Unlike createNow in the log bodies, the timestamp here is sent as a string.
            addProperty("timeStamp", System.currentTimeMillis().toString())
            addProperty("improveInfo", "fasfaerfga")
            addProperty("theory","gsdfgsr")
        }.toString()

        // The token request body is the whole JSON string passed through CacheCipher.encrypt,
        // not the JSON itself.
        val signature = CacheCipher.encrypt(jsonObject)
        // Removes every whitespace character and every asterisk anywhere in the encrypted text.
        // For example, "ab*c\nd" becomes "abcd".
        val stripped = Regex("[\\s*\t\n\r]").replace(signature, "")
        // Sent as text/plain, so the server receives the stripped cipher text rather than JSON.
        val requestBody = RequestBody.create(MediaType.parse("text/plain"), stripped)
        return mApiServices.getGainToken(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first accesses build at most one ApiClient, together
         * with its OkHttp client and Retrofit service.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }
        /**
         * On the JVM the property getter would be named getInstance and clash with the function
         * below, so it is renamed to instanceValue.
         */
        @get:JvmName("instanceValue") val instance by instanceHolder
        /**
         * Returns the same lazily built instance as the property.
         */
        fun getInstance() = instance

        /**
         * Receives each line from the logging interceptor, including full request and response
         * bodies, and writes it at debug level.
         */
        private fun logHttp(content: String) {
            Log.d("HttpRetrofitUtils", "Okhttp: $content")
        }

    }
}
