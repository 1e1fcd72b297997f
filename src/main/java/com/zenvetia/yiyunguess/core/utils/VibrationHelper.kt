/*
 * Vibrates the device once for duration milliseconds and picks both the vibrator and the call by
 * API level. From Android S the default vibrator comes from VibratorManager, and from O a one-shot
 * VibrationEffect is used. Older versions use the deprecated service and call.
 */
package com.zenvetia.yiyunguess.core.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationHelper {
    fun vibrate(context: Context, duration: Long) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // The older call takes only a duration, so the under-100 ms amplitude rule applies only
        // from O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // short pulses use the weakest amplitude
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    duration,
                    if (duration < 100L) 1 else VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }
}
