package app.searchengine

import android.view.View
import app.prefs.PreferenceStore
import app.ui.binding.SettingsBinding
import com.dorvetor.videodownloader.R

/**
 * Flips the ad-block switch and stores it under key_ad_block, which the browser reads when pages
 * load.
 */
class BlockAdsClickListener(private val fragment: SettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.binding as SettingsBinding
        // The new state is the switch's current state inverted. The row click flips it, not the
        // switch itself.
        val isChecked = !binding.switchBlockAds.isChecked
        binding.switchBlockAds.isChecked = isChecked
        // The value is stored as soon as the switch is set, so the stored value and the switch
        // agree.
        PreferenceStore.getInstance().put(isChecked, "key_ad_block")
        binding.tvStatusBlockAds.text = fragment.getString(if (isChecked) R.string.st_on else R.string.st_off)
    }
}
