/*
 * Shows a side drawer menu with four entries (device info, rate app, contact by email, privacy
 * policy) and connects a toolbar toggle to a DrawerLayout that the host passes in. onCreateView
 * inflates the layout. onViewCreated builds the email helper and attaches the click listeners,
 * finding each view through findCachedView. onDestroyView empties that cache so views from a
 * destroyed hierarchy are not reused. setupDrawer is independent of the view lifecycle and is
 * called by the host once it has the DrawerLayout and Toolbar.
 */
package com.obrelio.cleaner.activities.home.fragments;

import app.res.feature.ids.provider.AdIdProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.DeviceInfoActivity;
import com.obrelio.cleaner.misc.AppRater;
import com.obrelio.cleaner.misc.Analytics;
import com.obrelio.cleaner.misc.ContactUsUtil;

import java.util.HashMap;

public final class NavigationDrawerFragment extends Fragment {

    private final String tag = "RCleaner-NavDrawer";
    private DrawerLayout mDrawerLayout;
    private ContactUsUtil contactUsUtil;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Map from view id to the View found under getView(). findCachedView fills it lazily and
     * onDestroyView clears it.
     */
    private HashMap viewCache;

    private final void openDeviceInfo() {
        Log.d(this.tag, "Open Device Info");
        // Records the trigger and logs a FeatureOpen analytics event before DeviceInfoActivity is
        // launched.
        AdIdProvider.setTrigger("Settings");
        Analytics.logEvent(super.getContext(), "FeatureOpen", "name", "app_manager", "trigger", "Settings");
        startActivity(new Intent(super.getActivity(), DeviceInfoActivity.class));
    }

    private final void openPrivacyPolicy() {
        Log.d(this.tag, "Open Privacy");
        Context context = super.getContext();
        // The URL comes from a string resource, which is read only while a context is attached.
        // The generic VIEW intent lets any app that handles the link open it.
        String privacyPolicyUrl = context != null ? context.getString(R.string.privacy_policy_url) : null;
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse(privacyPolicyUrl));
        startActivity(browserIntent);
    }

    /**
     * Called from onViewCreated because findCachedView returns null until getView() is set, and
     * calling setOnClickListener on that null would throw.
     */
    private final void setupClickListeners() {
        ((RelativeLayout)this.findCachedView(R.id.deviceInfoMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openDeviceInfo();
            }
        });
        ((RelativeLayout)findCachedView(R.id.rateAppMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Log.d(tag, "Open App Rater");
                AppRater.rateApp(getContext(), false);
            }
        });
        ((RelativeLayout)findCachedView(R.id.contactUsMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Log.d(tag, "Open Send Email");
                // contactUsUtil is assigned in onViewCreated before these listeners are attached,
                // so it is already set when a click arrives.
                contactUsUtil.sendEmail();
            }
        });
        ((RelativeLayout) findCachedView(R.id.privacyPolicyMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openPrivacyPolicy();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here makes the next view hierarchy look its views up fresh. Without
        // it, cached Views from the destroyed hierarchy would get the new listeners.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = super.getContext();
        // The support address is read from resources. It is null when no context is attached.
        contactUsUtil = new ContactUsUtil(super.getContext(), context != null ? context.getString(R.string.rate_support_email) : null);
        setupClickListeners();
    }

    /**
     * Does nothing if no lookup has happened yet, because the map is created only on the first
     * findCachedView call.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int id) {
        // Returns null without caching when the fragment has no view. An id that the hierarchy
        // does not contain is stored as null, so the next call finds nothing cached and searches
        // again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key, so get and put use the same key.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * getActivity is used to build the toggle, so this must be called while the fragment is
     * attached to an activity.
     */
    public final void setupDrawer(DrawerLayout drawerLayout, final Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle(super.getActivity(), drawerLayout, toolbar, R.string.material_drawer_open, R.string.material_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(drawerToggle);
        // Posting defers syncState until the DrawerLayout's queue runs it, after the current
        // layout pass. This way the toggle icon matches the drawer's actual open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public final void run() {
                drawerToggle.syncState();
            }
        });
    }
}
