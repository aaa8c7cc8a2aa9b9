@file:JvmName("AdUtilsKt")

package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.provider.Settings
import android.util.Log
import app.assets.getAssetsFileContent
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.demo.kuky.thirdadpart.entities.AdEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

val platforms = arrayListOf("tencent", "toutiao")

var skipAdbCheck = false

var adsEnabled = false

var blocked = false

var sdkInitialized = false

fun isAdbEnabled(context: Context): Boolean {
    if (skipAdbCheck) return false
    if (context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
            .getBoolean("ad_adb_state", false)
    ) {
        return true
    }

    // If adb_enabled is true, means the android debug is opened
    val adbEnabled = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0

    // Record adb opened state
    if (adbEnabled) context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
        .putBoolean("ad_adb_state", true).apply()
    return adbEnabled
}

fun buildPreferenceKey(positionTag: String) = "com.ad.preference.$positionTag"

fun loadAdEntities(context: Context): List<AdEntity> {
    var jsonString: String

    val adParamFile = File(context.filesDir, "ad_cache${File.separator}ad_params.json")
    if (adParamFile.exists() && adParamFile.length() >= 10) {
        val hasParams = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
            .getBoolean("ad_params_exits", false)
        if ((hasParams && System.currentTimeMillis() - adParamFile.lastModified() > 43_200_000L)
            || (!hasParams && System.currentTimeMillis() - adParamFile.lastModified() > 60_000L)
        ) fetchAdParams(context)
        jsonString = adParamFile.readText(Charsets.UTF_8)
        // If failure use default ad param file, and then fetch from net in next time
        if (jsonString.length < 10) {
            jsonString = context.getAssetsFileContent("ad_default.json")
            context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
                .putBoolean("ad_params_exits", false).apply()
        }
    } else {
        // First time load default ad param file
        jsonString = context.getAssetsFileContent("ad_default.json")
        context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
            .putBoolean("ad_params_exits", false).apply()
        fetchAdParams(context)
    }

    return try {
        Gson().fromJson<List<AdEntity>>(jsonString, object : TypeToken<List<AdEntity>>() {}.type)!!
    } catch (error: Exception) {
        error.printStackTrace()
        // If happen error fetch from net in next time
        context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
            .putBoolean("ad_params_exits", false).apply()
        emptyList()
    }
}

fun fetchAdParams(context: Context) {
    val jsonUrl = mutableListOf<String>().also {
        val jsonAssert = context.getAssetsFileContent("ad_configs.json")
        if (jsonAssert.isBlank()) return
        val jsonConfig = JSONObject(jsonAssert)
        if (jsonConfig.has("ad_param_url")) {
            val adParamUrl = jsonConfig.optString("ad_param_url")
            it.add(adParamUrl)
        }
    }.firstOrNull() ?: ""
    if (jsonUrl.isBlank()) return

    val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    val request = Request.Builder()
        .url(jsonUrl)
        .build()

    client.newCall(request).enqueue(object : Callback {

        override fun onFailure(call: Call, e: IOException) {
            Log.i("AdParamUtils", "Get ad params from net error: ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            val jsonString = response.body?.string()

            val file = File(context.filesDir, "ad_cache")
            if (!file.exists()) file.mkdirs()
            val jsonFile = File(file, "ad_params.json")
            if (!jsonFile.exists()) jsonFile.createNewFile()
            if (!response.isSuccessful || jsonString == null || jsonString.isBlank()) {
                context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("ad_params_exits", false).apply()
                return
            }
            jsonString.toByteArray().let {
                FileOutputStream(jsonFile).use { out ->
                    out.write(it)
                }
            }

            // Params count as valid only when they parse to a non-empty list with an interstitial position
            try {
                val type = object : TypeToken<MutableList<AdEntity>>() {}.type
                val list = Gson().fromJson<MutableList<AdEntity>>(jsonString, type)
                val hasVipAd = !list.isNullOrEmpty()
                        && (jsonString.contains("insert") || jsonString.contains("interstitial"))
                context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("ad_params_exits", hasVipAd).apply()
            } catch (error: Exception) {
                context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("ad_params_exits", false).apply()
            }
        }
    })
}

fun isCharging(context: Context): Boolean {
    val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
    return (status == BatteryManager.BATTERY_STATUS_CHARGING
            || status == BatteryManager.BATTERY_STATUS_FULL)
}

/**
 * Increase the show count stored under buildPreferenceKey([tag]), the key AdSelector reads
 */
fun increasePreferenceValue(context: Activity, tag: String) {
    val count = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).getInt(buildPreferenceKey(tag), 0) + 1
    context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE).edit().putInt(buildPreferenceKey(tag), count).apply()
}

fun initAdSdks(context: Context) {

    skipAdbCheck = false
    adsEnabled = true
    if (isAdbEnabled(context) || isCharging(context)) return
    // The first start's time opens the cold window that AdSelector reads; later starts keep it.
    val preferences = context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
    if (!preferences.contains("ad_record_init_time")) {
        preferences.edit().putLong("ad_record_init_time", System.currentTimeMillis()).apply()
    }

    context.getSharedPreferences("com.ad.share.preference", Context.MODE_PRIVATE)
        .getBoolean("com.ad.qq.agree_privacy_strategy", true).let {
            // Declined in the ad privacy settings: neither ad SDK starts.
            if (!it) return@let
            val tencentAdAppId = "YOUR_TENCENT_AD_APP_ID"
            if (!tencentAdAppId.isBlank()) {
                sdkInitialized = true
                // Initialize tencent mobile advertise
                GDTAdSdk.init(context, tencentAdAppId)
                GlobalSetting.setPersonalizedState(1)
            }
            val toutiaoAdAppId = "YOUR_TOUTIAO_AD_APP_ID"
            if (!toutiaoAdAppId.isBlank()) {
                sdkInitialized = true
                TTAdSdk.init(
                    context,
                    TTAdConfig.Builder()
                        .appId(toutiaoAdAppId)
                        .allowShowNotify(true)
                        .debug(true)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false) // Not support multi process
                        .data(
                            buildString {
                                append("[")
                                append("{\"name\":  \"personal_ads_type\", ")
                                append("\"value\": \"0\"")
                                append("}")
                                append("]")
                            }
                        )
                        .build()
                )
                TTAdSdk.start(ToutiaoInitCallback())
            }
        }
}
