/*
 * Builds the exit confirmation dialog: cancel dismisses it, and confirm dismisses it and finishes
 * the owning activity. While the dialog is created, it asks AdSelector for the exit_native unit
 * and loads a native express ad into the dialog's ad container only when that unit is on the
 * toutiao platform.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.simplecityapps.shuttle.databinding.DialogExitBinding

/** Asks before leaving [activity], showing the exit_native ad above its buttons. */
class ExitDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.exitCancel.setOnClickListener { dismiss() }
        binding.exitConfirm.setOnClickListener {
            // Dismissing before finishing keeps the dialog window from outliving the activity it
            // belongs to.
            dismiss()
            activity.finish()
        }
        val unit = AdSelector.selectAdUnit(activity, "exit_native", AdSelector.emptyCallback)
        // With no unit, or with a unit on another platform, the dialog shows without an ad and
        // both buttons still work.
        if (unit == null || unit.platform != "toutiao") return
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(AdSlot.Builder().setCodeId(unit.ad_unit_id).build(),
            ToutiaoNativeExpressListener(activity, binding.adContainer, AdSelector.getInstance(), AdSelector.emptyCallback, "exit_native"))
    }
}
