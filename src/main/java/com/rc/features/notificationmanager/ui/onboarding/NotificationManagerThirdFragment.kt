/*
 * Shows the last onboarding page, with the same toolbar and back-arrow setup as the earlier pages.
 * Unlike them, it does not navigate further: its finish button hands control to the host
 * activity's finishOnBoarding.
 */
package com.rc.features.notificationmanager.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rc.features.notificationmanager.base.ui.BaseFragment
import com.rc.features.notificationmanager.ui.NotificationManagerOnBoardingActivity
import app.notification.ResourceIds
import lib.features.app.notifications.databinding.ThirdOnboardingBinding

class NotificationManagerThirdFragment : BaseFragment<ThirdOnboardingBinding>() {

    /**
     * Supplies the third page's inflate function to the base fragment.
     */
    override fun createBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> ThirdOnboardingBinding {
        return ThirdOnboardingBinding::inflate
    }

    override fun onBindingReady(binding: ThirdOnboardingBinding) {
        // The host must be NotificationManagerOnBoardingActivity, both for the action bar and for
        // finishOnBoarding.
        val onBoardingActivity = activity as NotificationManagerOnBoardingActivity
        onBoardingActivity.setSupportActionBar(binding.toolbar)
        onBoardingActivity.supportActionBar!!.setHomeAsUpIndicator(ResourceIds.ic_back_white)
        onBoardingActivity.supportActionBar!!.setHomeButtonEnabled(true)
        onBoardingActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        onBoardingActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Ends the flow from the host activity instead of through a navigation action.
        binding.finishButton.setOnClickListener {
            onBoardingActivity.finishOnBoarding()
        }
    }
}
