/*
 * Declares the backend's HTTP calls as Retrofit methods, each returning an RxJava Observable that
 * emits the parsed response bean. GET calls take their query parameters as a map, one parameter
 * per entry, and POST calls take a ready RequestBody, which EncryptionInterceptor encrypts only
 * when its content type is JSON. The companion's single BaseUrlHolder supplies the base URL that
 * the relative paths are resolved against.
 */
package unnamed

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
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.Properties

/**
 * The backend's endpoints, one per call ApiClient makes. Bodies go through EncryptionInterceptor.
 */
interface ApiServices {

    @POST("api/feedback")
    fun getFeedBack(@Body body: RequestBody): Observable<ProblemFeedBean>

    @POST("api/log")
    fun getLog(@Body body: RequestBody): Observable<LogBean>

    /**
     * The map's entries become query parameters; the caller builds the whole map, so the same call
     * can send different parameter sets.
     */
    @GET("api/ad/value")
    fun getIntrinsicValue(@QueryMap map: MutableMap<String, Any>): Observable<IntrinsicValueBean>

    /**
     * Sends the referrer as its own query parameter, in addition to every entry in the map.
     */
    @GET("api/advertising")
    fun getAdvertising(
        @QueryMap map: MutableMap<String, Any>,
        @Query("referrer") referrer: String
    ): Observable<AdvertisingBean>

    @GET("api/app/config")
    fun getAppConfig(@QueryMap map: MutableMap<String, Any>): Observable<AppConfigBean>

    @GET("api/server/config")
    fun getServerConfig(@QueryMap map: MutableMap<String, Any>): Observable<ServerConfigBean>

    @GET("api/listing")
    fun getListing(@QueryMap map: MutableMap<String, Any>): Observable<GetListingBean>

    @GET("api/geo")
    fun getGeolocation(@QueryMap map: MutableMap<String, Any>): Observable<GeolocationBean>

    @POST("api/token")
    fun getGainToken(@Body body: RequestBody): Observable<GainTokenBean>

    companion object {
        // One holder is shared through the companion, so setting url once affects every later
        // baseUrl call.
        val baseUrlHolder = BaseUrlHolder()
    }

    /**
     * The backend's base URL: the base_url setting of assets/backend.properties, shipped with the
     * app, unless set here before ApiClient is first built (as the start and the tests do).
     */
    class BaseUrlHolder {
        var url: String? = null

        /**
         * When url is null, the properties file is opened and read again on every call, because
         * the result is not stored.
         */
        fun baseUrl(): String = url ?: Properties().run {
            // The app context must already be set on CacheCipher, or the !! throws; use closes the
            // asset stream even if load fails.
            CacheCipher.appContext!!.assets.open("backend.properties").use { load(it) }
            getProperty("base_url")
        }
    }
}
