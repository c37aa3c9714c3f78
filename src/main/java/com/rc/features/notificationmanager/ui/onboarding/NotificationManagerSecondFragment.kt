/*
 * Shows the second onboarding page with the same action-bar setup as the first page. It takes the
 * page's toolbar as the host's action bar with a back arrow and no title. Its next button goes to
 * the third page with an empty bundle.
 */
package com.rc.features.notificationmanager.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.rc.features.notificationmanager.base.ui.BaseFragment
import com.rc.features.notificationmanager.base.ui.NavigationHelper
import com.rc.features.notificationmanager.ui.NotificationManagerOnBoardingActivity
import app.notification.NavActions
import app.notification.ResourceIds
import lib.features.app.notifications.databinding.SecondOnboardingBinding

class NotificationManagerSecondFragment : BaseFragment<SecondOnboardingBinding>() {

    /**
     * Supplies the second page's inflate function to the base fragment.
     */
    override fun createBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> SecondOnboardingBinding {
        return SecondOnboardingBinding::inflate
    }

    override fun onBindingReady(binding: SecondOnboardingBinding) {
        // The cast fails unless the host is NotificationManagerOnBoardingActivity.
        val onBoardingActivity = activity as NotificationManagerOnBoardingActivity
        // Setting the toolbar first is what makes supportActionBar non-null for the following
        // calls.
        onBoardingActivity.setSupportActionBar(binding.toolbar)
        onBoardingActivity.supportActionBar!!.setHomeAsUpIndicator(ResourceIds.ic_back_white)
        onBoardingActivity.supportActionBar!!.setHomeButtonEnabled(true)
        onBoardingActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        onBoardingActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.nextButton.setOnClickListener {
            val bundle = Bundle()
            NavigationHelper.navigateSafely(view, NavActions.action_SecondFragment_to_ThirdFragment, bundle)
        }
    }
}
