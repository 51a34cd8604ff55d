/*
 * Gathers device identifiers for the SDK and caches them in preferences through SpeechUtils. The
 * companion shares one lazily built DeviceInfoProvider. getImeiAll, and its alias getImei, return
 * the cached ID string when it is non-blank. Otherwise getImeiAll calls collectImeiAll, which
 * reads the telephony device ID and the per-slot IMEIs by reflection and passes its builder to
 * appendDeviceIds to add the per-slot device IDs, and then stores the comma-joined result.
 * getAndroidId caches the same way under its own preference key.
 */
package com.lansalix.ad.replacelib.support

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * 设备信息类
 * 主要用于：
 * 1. 获取设备唯一标识（IMEI等）
 * 2. 获取设备系统标识（ANDROID_ID）
 * 3. 管理设备信息的获取和缓存
 *
 */
class DeviceInfoHolder {
    companion object {
        /**
         * by lazy in its default mode is synchronized, so concurrent first access still builds
         * only one provider.
         */
        val instance by lazy {
            DeviceInfoProvider()
        }

        val inst get() = instance
    }

    /**
     * 设备信息提供者
     * 提供设备信息的获取和管理功能
     */
    class DeviceInfoProvider {

        /**
         * 收集并格式化IMEI信息
         * 收集顺序：
         * 1. 设备ID
         * 2. 第一个IMEI（卡槽0）
         * 3. 第二个IMEI（卡槽1）
         *
         * @param context Android上下文
         * @return 格式化后的IMEI字符串
         *
         * 格式说明：
         * - 不同类型的IMEI用逗号分隔
         * - 自动去除重复的IMEI
         */
        fun collectImeiAll(context: Context): String {
            try {
                val imeiAll = StringBuilder()
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Read before the reflection calls, so this value always leads the joined string.
                var deviceId: String? = telephonyManager.deviceId

                // 反射获取IMEI
                val mtdMethod = telephonyManager.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                // Reflection lookup. A missing method or a denied permission ends in the catch, and
                // the result is "". A slot without an IMEI gives "", which is skipped below.
                val imei1 = mtdMethod.invoke(telephonyManager, 0) as? String ?: ""
                val imei2 = mtdMethod.invoke(telephonyManager, 1) as? String ?: ""

                // 拼接IMEI信息（避免重复）
                imeiAll.append(deviceId)
                // Duplicates are found by a substring test on the whole builder, so an IMEI
                // contained anywhere in an earlier entry is also skipped; for example, device ID
                // "860001" followed by IMEI "860001" yields just "860001".
                if (!imeiAll.contains(imei1)) {
                    imeiAll.append(",")
                    imeiAll.append(imei1)
                }
                if (!imeiAll.contains(imei2)) {
                    imeiAll.append(",")
                    imeiAll.append(imei2)
                }

                // 添加设备ID信息
                return appendDeviceIds(imeiAll, context)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure discards everything gathered so far, including the device ID, and
                // getImeiAll then caches this empty string.
                return ""
            }
        }

        /**
         * 追加设备ID信息
         * 确保获取所有可用的设备标识
         *
         * @param imeiAll 已有的IMEI信息
         * @param context Android上下文
         * @return 整合后的设备标识信息
         */
        fun appendDeviceIds(imeiAll: StringBuilder, context: Context): String {
            return try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Looks up the slot-indexed getDeviceId(int) by reflection, the same way getImei
                // is found.
                val mtdMethod = telephonyManager.javaClass.getMethod("getDeviceId", Int::class.javaPrimitiveType)
                // 获取两个SIM卡的设备ID
                val deviceId1 = mtdMethod.invoke(telephonyManager, 0) as String
                // Unlike the IMEI reads, these use a non-null cast, so a null ID throws into the
                // catch; if slot 0 fails, slot 1 is never read.
                val deviceId2 = mtdMethod.invoke(telephonyManager, 1) as String

                // 避免重复拼接
                if (!imeiAll.contains(deviceId1)) {
                    imeiAll.append(",")
                    imeiAll.append(deviceId1)
                }
                if (!imeiAll.contains(deviceId2)) {
                    imeiAll.append(",")
                    imeiAll.append(deviceId2)
                }
                imeiAll.toString()
            } catch (ex: Exception) {
                // On any failure the string built by collectImeiAll is returned unchanged, so the
                // IMEI part is kept.
                imeiAll.toString()
            }
        }

        /**
         * 获取ANDROID_ID
         * 优先从缓存中获取，如果没有则查询系统
         *
         * @param context Android上下文
         * @return ANDROID_ID值
         */
        fun getAndroidId(context: Context): String {
            val cachedId =
                SpeechUtils.getPreference("speech_android_key", "") as String
            // A blank value counts as a miss, so the system is queried again on each call until a
            // non-blank value is stored.
            if (cachedId.isNotBlank()) {
                return cachedId
            }
            val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            SpeechUtils.putPreference("speech_android_key", androidId)
            return androidId
        }

        /**
         * 获取所有IMEI信息
         * 特点：
         * 1. 优先从缓存获取
         * 2. 包含异常处理
         *
         * @param context Android上下文
         * @return 所有IMEI信息的字符串
         */
        fun getImei(context: Context) = getImeiAll(context)

        @SuppressLint("MissingPermission")
        fun getImeiAll(context: Context): String {
            val cachedImeiAll = SpeechUtils.getPreference(
                "speech_imei_all_key",
                ""
            ) as String
            if (cachedImeiAll.isNotBlank()) {
                return cachedImeiAll
            }
            return try {
                val imeiAll = collectImeiAll(context)
                // The result is stored even when it is empty; because a blank cache is treated as
                // a miss, collection is retried on the next call.
                SpeechUtils.putPreference("speech_imei_all_key", imeiAll)
                imeiAll
            } catch (throwable: Throwable) {
                // collectImeiAll already catches Exception, so this branch only sees other
                // Throwables, such as Errors.
                SpeechUtils.putPreference("speech_imei_all_key", "")
                ""
            }
        }

    }
}
