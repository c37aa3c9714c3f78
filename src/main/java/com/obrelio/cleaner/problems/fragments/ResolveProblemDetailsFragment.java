/*
 * Shows one antivirus problem taken from the host ThreatsActivity and acts on it. The lifecycle
 * order matters. onCreateView binds the views, onActivityCreated reads the selected problem, fills
 * the warning list and wires the buttons through initDetails, and each onResume rechecks the
 * problem. A problem that is trusted or ignored moves from the menace cache to the user white
 * list. One that is uninstalled or fixed is removed from the cache. Either way, sendResultAndClose
 * tells the host. Every action first looks up the MonitorShieldService held by the application and
 * does nothing when it is null.
 */
package com.obrelio.cleaner.problems.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.RocketCleanerApplication;
import com.obrelio.cleaner.appscan.WarningAdapter;
import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.ProblemList;
import com.obrelio.cleaner.antivirus.core.SystemProblem;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.antivirus.utils.MenaceUtils;
import com.obrelio.cleaner.antivirus.utils.TextViewUtils;
import com.obrelio.cleaner.problems.activities.ThreatsActivity;
import com.obrelio.cleaner.problems.services.MonitorShieldService;

import org.json.JSONException;

/**
 * Detail screen for the problem selected in ThreatsActivity. It shows either the app layout
 * (uninstall and trust) or the system layout (open settings and ignore). It pops itself off the
 * back stack once the problem is resolved.
 */
public class ResolveProblemDetailsFragment extends Fragment
{
    /**
     * Set when the uninstall screen is launched, so onResume knows to check whether the package is
     * gone. It is cleared only after removal is seen, so a cancelled uninstall leaves it set.
     */
    private boolean uninstallPending = false;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView through
     * ResolveProblemDetailsFragment_ViewBinding, which assigns them directly, so they cannot be
     * private. They are null before that call.
     */
    @BindView(R.id.ll_layout_for_app)
    LinearLayout ll_layout_for_app;

    @BindView(R.id.rv_warning_problem)
    RecyclerView rv_warning_problem;

    @BindView(R.id.bt_uninstall_app)
    Button bt_uninstall_app;

    @BindView(R.id.bt_trust_app)
    Button bt_trust_app;

    @BindView(R.id.ll_layout_for_system)
    LinearLayout ll_layout_for_system;

    @BindView(R.id.bt_open_setting)
    Button bt_open_setting;

    @BindView(R.id.bt_ignore_setting)
    Button bt_ignore_setting;

    @BindView(R.id.tv_app_name)
    TextView tv_app_name;

    @BindView(R.id.iv_icon_app)
    ImageView iv_icon_app;
    /**
     * Set in onActivityCreated and used by sendResultAndClose to report the result.
     */
    private ThreatsActivity threatsActivity;

    /**
     * Stays null until onActivityCreated copies the host's selection. initDetails and
     * refreshOnResume both dereference it.
     */
    Problem threatItem = null;

    private void bindAppLabel()
    {
        TextViewUtils.setup(getActivity(),tv_app_name);
    }

    /**
     * Needs threatItem (set in onActivityCreated) and the bound views. The casts assume the
     * AppProblem type means an AppProblem instance and any other type means a SystemProblem.
     */
    private void initDetails()
    {
        Log.d("RCleanerAv-Threat", "init");
        // The problem type chooses the layout. AppProblem shows the uninstall and trust buttons,
        // and every other type shows the settings and ignore buttons.
        if(threatItem.getType() == Problem.ProblemType.AppProblem)
        {
            try
            {
                // The JSON is only logged. A JSONException is printed and the screen opens anyway.
                Log.d("RCleanerAv-Threat", "Opening " + threatItem.toJSON().toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            ll_layout_for_app.setVisibility(View.VISIBLE);
            ll_layout_for_system.setVisibility(View.GONE);

            // This is final so that the click listeners below can capture it.
            final AppProblem appProblem = (AppProblem) threatItem;

            bt_uninstall_app.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The uninstall outcome comes back only as this fragment resuming, not as a
                    // callback, so the flag is set before leaving.
                    uninstallPending = true;

                    // The system uninstall screen asks the user for confirmation itself, and this
                    // fragment then resumes whatever the user chose.
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    // The "package:<name>" URI names the app that ACTION_DELETE removes.
                    intent.setData(Uri.fromParts("package", appProblem.getPackageName(), null));
                    startActivity(intent);
                }
            });

            bt_trust_app.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Trusting removes the app from the threat list, so the user must confirm it
                    // first.
                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    dlgAlert.setTitle(getString(R.string.warning));
                    dlgAlert.setMessage( getString(R.string.dialog_trust_app));

                    dlgAlert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            Log.d("RCleanerAv-Threat", "trust confirmed");
                            // With no service nothing is changed, and the screen stays open.
                            MonitorShieldService service = ((RocketCleanerApplication)getActivity().getApplication()).getMonitorShieldService();
                            if(service == null)
                            {
                                Log.d("RCleanerAv-Threat", "ERROR: trust confirmed but service is null");
                                return;
                            }
                            ProblemList whiteList = service.getUserWhiteList();
                            // The problem is added to the user white list and dropped from the
                            // menace cache. Each list is saved on its own.
                            whiteList.addProblem(appProblem);
                            whiteList.save();

                            ProblemList menaceList = service.getMenaceCache();
                            menaceList.removeProblem(appProblem);
                            menaceList.save();

                            // Stops a second confirmation before the fragment is popped.
                            bt_trust_app.setEnabled(false);


                            // This reports the trusted problem to the host and pops the screen.
                            sendResultAndClose(threatItem);
                        }
                    });

                    // Cancelling only logs. The trust button stays enabled, so the user can try
                    // again.
                    dlgAlert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Log.d("RCleanerAv-Threat", "cancel trust");
                        }
                    });

                    dlgAlert.create().show();
                }
            });

            // The icon and label are looked up by package name, and the label is looked up twice:
            // once for the title and once for the text view.
            Drawable drawIcon = CleanerUtils.getAppIcon(getActivity(), appProblem.getPackageName());
            // Store label as the page title
            getActivity().setTitle(CleanerUtils.getAppLabel(getActivity(), appProblem.getPackageName()));

            iv_icon_app.setImageDrawable(drawIcon);
            tv_app_name.setText(CleanerUtils.getAppLabel(getActivity(), appProblem.getPackageName()));
        }
        else
        {
            ll_layout_for_app.setVisibility(View.GONE);
            ll_layout_for_system.setVisibility(View.VISIBLE);

            // Every type other than AppProblem is cast here, so a new problem type would throw.
            final SystemProblem systemProblem = (SystemProblem) threatItem;

            iv_icon_app.setImageDrawable(systemProblem.getIcon(getActivity()));
            tv_app_name.setText(systemProblem.getTitle(getActivity()));

            bt_open_setting.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // This leaves the app. Whether the user fixed the setting is checked only when
                    // refreshOnResume runs.
                    systemProblem.openSettings(getActivity());
                }
            });

            bt_ignore_setting.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Unlike trusting an app, ignoring a setting asks for no confirmation.
                    MonitorShieldService service = ((RocketCleanerApplication)getActivity().getApplication()).getMonitorShieldService();
                    if(service == null)
                    {
                        Log.d("RCleanerAv-Threat", "ERROR: setting ignored but service is null");
                        return;
                    }

                    ProblemList whiteList = service.getUserWhiteList();
                    // As with trusting an app, the ignored system problem moves to the user white
                    // list and leaves the menace cache.
                    whiteList.addProblem(threatItem);
                    whiteList.save();

                    ProblemList menaceList = service.getMenaceCache();
                    menaceList.removeProblem(threatItem);
                    menaceList.save();

                    // The ignored problem is reported to the host, which gets the same result as
                    // for a trusted app.
                    sendResultAndClose(threatItem);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The host must be ThreatsActivity, or this cast throws. sendResultAndClose uses this
        // field.
        threatsActivity = (ThreatsActivity)getActivity();

        // The service is checked before threatItem is read, so when it is missing the screen pops
        // with threatItem still null.
        MonitorShieldService service = ((RocketCleanerApplication)threatsActivity.getApplication()).getMonitorShieldService();
        // Without the service nothing on this screen can act, so it removes itself at once.
        if(service == null)
        {
            Log.d("RCleanerAv-Threat", "ERROR: onActivityCreated but service is null");
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        if(threatsActivity != null)
        {
            // The problem shown is whatever the activity has selected at this moment.
            threatItem = threatsActivity.getSelectedProblem();
            // Create adapter for the warnings of the selected problem
            WarningAdapter adapter = new WarningAdapter(threatsActivity,threatItem );
            // Attach the adapter to the recyclerview to populate items
            rv_warning_problem.setAdapter(adapter);
            // Set layout manager to position the items
            rv_warning_problem.setLayoutManager(new LinearLayoutManager(threatsActivity));

            // Both preconditions of initDetails now hold: the views were bound in onCreateView and
            // threatItem is set.
            initDetails();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_problem_details, container, false);
        // Fills the @BindView fields; every later lifecycle step that touches a view depends on
        // this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first resume follows onActivityCreated, so by then threatItem has been set whenever
        // the service was available.
        refreshOnResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // tv_app_name is bound in onCreateView, which runs before this.
        bindAppLabel();
    }



    /**
     * Runs on every resume, the first one included. It closes the screen when the problem went
     * away while the user was elsewhere.
     */
    private void refreshOnResume()
    {
        MonitorShieldService service = ((RocketCleanerApplication)getActivity().getApplication()).getMonitorShieldService();
        if(service == null)
        {
            Log.d("RCleanerAv-Threat", "ERROR: init for resume but service is null");
            return;
        }

        // Back from the uninstall screen. If the package is still installed, the flag stays set
        // and the check repeats on later resumes.
        if(uninstallPending)
        {
            if(threatItem != null)
            {
                // Only the uninstall button sets the flag, and that button appears only on the app
                // layout, so this cast holds.
                AppProblem appProblem = (AppProblem) threatItem;
                // Cancelling the uninstall screen still resumes this fragment. The package check
                // is what tells removal apart from a cancel.
                boolean uninstalled = !CleanerUtils.isAppInstalled(getActivity(),appProblem.getPackageName());
                if(uninstalled)
                {
                    ProblemList menaceList = service.getMenaceCache();
                    menaceList.removeProblem(appProblem);
                    menaceList.save();
                    sendResultAndClose(threatItem);
                    // The flag is cleared only after a confirmed removal.
                    uninstallPending = false;
                }
            }
        }
        else
        if(threatItem.getType() == Problem.ProblemType.AppProblem)
        {
            AppProblem appProblem = (AppProblem) threatItem;

            // The install check runs only once the cache no longer lists the package. The screen
            // then pops without reporting a result.
            boolean notCached = !MenaceUtils.containsPackage(appProblem.getPackageName(), service.getMenaceCache().getProblems());
            if(notCached)
            {
                // Both conditions must hold: the cache no longer lists the package, and the
                // package is no longer installed.
                boolean uninstalled = !CleanerUtils.isAppInstalled(getActivity(),appProblem.getPackageName());
                if(uninstalled)
                {
                    ProblemList menaceList = service.getMenaceCache();
                    menaceList.removeProblem(appProblem);
                    menaceList.save();

                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
        else
        if(threatItem.getType() == Problem.ProblemType.SystemProblem)
        {
            SystemProblem systemProblem = (SystemProblem)threatItem;

            // The user may have fixed the setting through openSettings; a fresh check on resume
            // reports it as resolved.
            boolean fixed = !systemProblem.isProblemActive(getActivity());
            if(fixed)
            {
                ProblemList menaceList = service.getMenaceCache();
                menaceList.removeProblem(systemProblem);
                menaceList.save();

                // Like the ignore button, this reports to the host, but only after the live check
                // shows the problem is gone.
                sendResultAndClose(threatItem);
            }
        }
    }



    /**
     * Reports to the host before popping. threatsActivity must already be set, so this is usable
     * only after onActivityCreated.
     */
    private void sendResultAndClose(Problem result)
    {
        // The log uses the problem's package name.
        Log.d("RCleanerAv-Threat", "send result " + result.getPackageName());

        // popBackStack is asynchronous, so the host handles the result while this fragment is
        // still attached, and the pop happens after this method returns.
        threatsActivity.onProblemResolved(result);
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
