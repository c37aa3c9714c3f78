/*
 * Settings screen that offers rate, contact, privacy policy and device info actions.
 * ButterKnife.bind in onCreateView attaches the generated binding, which routes clicks on four
 * menu views to the matching public methods below. The contact helper is created in the same step,
 * so every handler has what it needs once the view exists.
 */
package com.obrelio.cleaner.activities.home.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.DeviceInfoActivity;
import com.obrelio.cleaner.misc.AppRater;
import com.obrelio.cleaner.misc.ContactUsUtil;

public class SettingFragment extends Fragment {
    private ContactUsUtil contactUsUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // Built after binding, while the fragment is creating its view. getContext is attached at
        // this point, so the support email string can be read.
        contactUsUtil = new ContactUsUtil(getContext(), getContext().getString(R.string.rate_support_email));
        return view;
    }

    @OnClick
    public void openRateApp() {
        Log.d("RCleaner_Setting", "Click rate app");
        AppRater.rateApp(getContext(), false);
    }

    @OnClick
    public void openContactUs() {
        Log.d("RCleaner_Setting", "Click contact us");
        contactUsUtil.sendEmail();
    }

    @OnClick
    public void openPrivacyPolicy() {
        Log.d("RCleaner_Setting", "Click privacy policy");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getString resolves the privacy URL through the attached context. The VIEW intent hands
        // it to whatever app handles links.
        intent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(intent);
    }

    @OnClick
    public void openDeviceInfo() {
        Log.d("RCleaner_Setting", "Click device info");
        startActivity(new Intent(getContext(), DeviceInfoActivity.class));
    }

}
