/*
 * Shows the battery level, an estimated remaining time for each of three power modes, and lets the
 * user switch mode. A battery-changed receiver is registered in onResume and removed in onStop. It
 * maps the level to a fixed table of hour and minute strings, writes them into fields and text
 * views, and highlights the mode read from modeStore. A mode button calls tryApplyPowerMode, which
 * applies the mode at once if settings may be written, or else shows a dialog that uses the mode
 * number as its request code. Both result callbacks then pass that code straight back to
 * applyMode.
 */
package com.obrelio.cleaner.activities.battery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.misc.ToastHelper;
import app.res.feature.ids.provider.AdIdProvider;
import app.storage.prefs.BatterySaverPrefs;
import org.smartsdk.ads.BannerAdLoader;

public class BatteryEntryActivity extends AppCompatActivity {
    private static final String TAG = "RCleaner-Battery";

    /**
     * Hours and minutes shown for the stored mode. Only the receiver sets them, by copying one
     * mode's strings from the per-mode fields below.
     */
    String remainingMinutes;
    String remainingHours;
    /**
     * Created in onCreate, before onResume registers the receiver that reads the current mode id
     * from it on every broadcast.
     */
    protected BatterySaverPrefs modeStore;
    @BindView(R.id.tv_battery_percentage)
    TextView tvBatteryPercentage;
    @BindView(R.id.tv_battery_remaining)
    TextView tvBatteryRemaining;
    @BindView(R.id.tv_normal_status)
    TextView tvNormalStatus;
    @BindView(R.id.tv_ultra_status)
    TextView tvUltraStatus;
    @BindView(R.id.tv_extreme_status)
    TextView tvExtremeStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_ads)
    LinearLayout layout_ads;


    @BindView(R.id.btn_normal_mode)
    View btnNormal;
    @BindView(R.id.btn_ultra_mode)
    View btnUltra;
    @BindView(R.id.btn_extreme_mode)
    View btnExtreme;

    @BindView(R.id.iv_normal_check_indicator)
    ImageView indicatorNormal;
    @BindView(R.id.bg_normal_check_indicator)
    ImageView bgIndicatorNormal;
    @BindView(R.id.iv_ultra_check_indicator)
    ImageView indicatorUltra;
    @BindView(R.id.bg_ultra_check_indicator)
    ImageView bgIndicatorUltra;
    @BindView(R.id.iv_extreme_check_indicator)
    ImageView indicatorExtreme;
    @BindView(R.id.bg_extreme_check_indicator)
    ImageView bgIndicatorExtreme;
    /**
     * Per-mode estimates that the receiver writes and applyMode reads, which passes the extreme
     * and normal values to the extreme info screen. They are null until the receiver first runs.
     */
    String normalHours, normalMinutes, ultraHours, ultraMinutes, extremeHours, extremeMinutes;
    /**
     * Kept in a field so the positive button's listener can dismiss the dialog after it starts the
     * permission request.
     */
    private AlertDialog permissionDialog;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw level extra is shown as a percentage without dividing by any scale. A
            // missing extra gives 0, which falls in the lowest band below.
            int level = intent.getIntExtra("level", 0);
            int currentMode = modeStore.getCurrentMode().getId();

            tvBatteryPercentage.setText(level + "%");

            // The bands are contiguous and disjoint, so at most one block runs. For example, level
            // 42 matches only the 35 to 50 band, giving 5h 20m normal, 9h 25m saving and 22h 0m
            // extreme.
            if (level <= 5) {
                normalHours = "0";
                normalMinutes = "15";
                ultraHours = "2";
                ultraMinutes = "25";
                extremeHours = "3";
                extremeMinutes = "55";
            }
            if (level > 5 && level <= 10) {
                normalHours = "0";
                normalMinutes = "30";
                ultraHours = "3";
                ultraMinutes = "5";
                extremeHours = "6";
                extremeMinutes = "0";
            }
            if (level > 10 && level <= 15) {
                normalHours = "0";
                normalMinutes = "45";
                ultraHours = "3";
                ultraMinutes = "50";
                extremeHours = "8";
                extremeMinutes = "25";
            }
            if (level > 15 && level <= 25) {
                normalHours = "1";
                normalMinutes = "30";
                ultraHours = "4";
                ultraMinutes = "45";
                extremeHours = "12";
                extremeMinutes = "55";
            }
            if (level > 25 && level <= 35) {
                normalHours = "2";
                normalMinutes = "20";
                ultraHours = "6";
                ultraMinutes = "2";
                extremeHours = "19";
                extremeMinutes = "2";
            }
            if (level > 35 && level <= 50) {
                normalHours = "5";
                normalMinutes = "20";
                ultraHours = "9";
                ultraMinutes = "25";
                extremeHours = "22";
                extremeMinutes = "0";
            }
            if (level > 50 && level <= 65) {
                normalHours = "7";
                normalMinutes = "30";
                ultraHours = "11";
                ultraMinutes = "1";
                extremeHours = "28";
                extremeMinutes = "15";
            }
            if (level > 65 && level <= 75) {
                normalHours = "9";
                normalMinutes = "10";
                ultraHours = "14";
                ultraMinutes = "25";
                extremeHours = "30";
                extremeMinutes = "55";
            }
            if (level > 75 && level <= 85) {
                normalHours = "14";
                normalMinutes = "15";
                ultraHours = "17";
                ultraMinutes = "10";
                extremeHours = "38";
                extremeMinutes = "5";
            }
            if (level > 85 && level <= 100) {
                normalHours = "20";
                normalMinutes = "45";
                ultraHours = "30";
                ultraMinutes = "0";
                extremeHours = "60";
                extremeMinutes = "55";
            }

            // Stored mode: 0 normal, 1 saving, 2 extreme
            switch (currentMode) {
                // Stored ids 0, 1 and 2 pick the normal, saving or extreme strings for the
                // headline figure.
                case 0:
                    remainingHours = normalHours + "";
                    remainingMinutes = normalMinutes + "";
                    break;

                case 1:
                    remainingHours = ultraHours + "";
                    remainingMinutes = ultraMinutes + "";
                    break;

                case 2:
                    remainingHours = extremeHours + "";
                    remainingMinutes = extremeMinutes + "";
                    break;
            }

            // The headline shows only the stored mode's estimate, while the three status views
            // always show every mode side by side.
            tvBatteryRemaining.setText(remainingHours + "h " + remainingMinutes + "m");
            tvNormalStatus.setText(normalHours + "h " + normalMinutes + "m");
            tvUltraStatus.setText(ultraHours + "h " + ultraMinutes + "m");
            tvExtremeStatus.setText(extremeHours + "h " + extremeMinutes + "m");

            // The mode is reread from modeStore on each broadcast, so the highlight follows a mode
            // stored by another screen once the next broadcast arrives.
            highlightMode(currentMode);
        }
    };

    /**
     * Hands showBannerAd to the loader as its result callback. The "power" placement and the
     * banner name identify this screen to the ad code.
     */
    private void loadBannerAd() {
        new BannerAdLoader(
                BatteryEntryActivity.this,
                "RCleaner-Battery",
                getResources().getColor(R.color.transparent),
                AdSize.BANNER,
                "power",
                AdIdProvider.getAdId(),
                "BatteryOptimizer_Banner",
                result -> showBannerAd(result)
        );
    }

    private void showBannerAd(AdView adView) {
        // The loader may report no ad, and then nothing is added to the layout.
        if (adView == null) {
            return;
        }

        // Wrap-content keeps the banner at its own size inside the ads container.
        LinearLayout.LayoutParams adLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_ads.addView(adView, adLayout);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * nextMode is 1 to 3 and passes unchanged either to applyMode or into the dialog as its
     * request code. From API 23, writing system settings is a special grant checked with
     * Settings.System.canWrite; older releases use the normal permission check.
     */
    private void tryApplyPowerMode(final int nextMode) {
        boolean canWriteSettings = false;

        if (Build.VERSION.SDK_INT >= 23) {
            canWriteSettings = Settings.System.canWrite(this);
            Log.d(TAG, "tryApplyPowerSettings new permission model " + canWriteSettings);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                canWriteSettings = true;
            }
            Log.d(TAG, "tryApplyPowerSettings old permission model " + canWriteSettings);
        }

        if (canWriteSettings) {
            applyMode(nextMode);
        } else {
            showPermissionDialog(nextMode);
        }
    }

    /**
     * Resets all three buttons to their plain backgrounds and hides every indicator, then marks
     * only the button for mode 0, 1 or 2. Any other value leaves no button marked.
     */
    private void highlightMode(int mode) {
        btnNormal.setBackgroundResource(R.drawable.rounded_rectangle_green);
        btnUltra.setBackgroundResource(R.drawable.rounded_rectangle_blue_sky);
        btnExtreme.setBackgroundResource(R.drawable.rounded_rectangle_pink);

        indicatorNormal.setVisibility(View.GONE);
        bgIndicatorNormal.setVisibility(View.GONE);
        indicatorUltra.setVisibility(View.GONE);
        bgIndicatorUltra.setVisibility(View.GONE);
        indicatorExtreme.setVisibility(View.GONE);
        bgIndicatorExtreme.setVisibility(View.GONE);

        switch (mode) {
            case 0:
                btnNormal.setBackgroundResource(R.drawable.rounded_rectangle_green_with_stroke);
                indicatorNormal.setVisibility(View.VISIBLE);
                bgIndicatorNormal.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnUltra.setBackgroundResource(R.drawable.rounded_rectangle_blue_sky_with_stroke);
                indicatorUltra.setVisibility(View.VISIBLE);
                bgIndicatorUltra.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnExtreme.setBackgroundResource(R.drawable.rounded_rectangle_pink_with_stroke);
                indicatorExtreme.setVisibility(View.VISIBLE);
                bgIndicatorExtreme.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * requestCode is the mode number 1 to 3 from tryApplyPowerMode. Because it doubles as the
     * request code, onActivityResult and onRequestPermissionsResult know which mode to apply
     * afterwards.
     */
    private void showPermissionDialog(final int requestCode) {
        AlertDialog.Builder permissionDialogBuilder = new AlertDialog.Builder(this);
        permissionDialogBuilder.setTitle(R.string.system_settings_permission);
        // Because the dialog is not cancelable and has only a positive button, that button is the
        // only way to close it.
        permissionDialogBuilder.setCancelable(false);

        permissionDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above, the grant is given on the system screen for this
                    // package, and the outcome returns through onActivityResult.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));

                    startActivityForResult(intent, requestCode);
                } else {
                    // Older releases use the runtime permission request, whose answer arrives in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                            BatteryEntryActivity.this,
                            new String[]{Manifest.permission.WRITE_SETTINGS},
                            requestCode);
                }

                permissionDialog.dismiss();
            }
        });

        Log.d(TAG, "Before show permissions dialog");

        permissionDialog = permissionDialogBuilder.create();
        permissionDialog.show();
    }

    // nextMode: 1 normal, 2 saving, 3 extreme; the stored mode counts from 0 in the same order
    public void applyMode(int nextMode) {
        // The stored id is one less than nextMode. For example, nextMode 2 while the stored id is
        // 1 only shows the toast, and no activity is started.
        final int currentMode = modeStore.getCurrentMode().getId();
        switch (nextMode) {
            case 1: {
                if (currentMode != 0) {
                    startActivity(new Intent(this, BatteryModeNormalApplyActivity.class));
                } else {
                    ToastHelper.show(getBaseContext(), R.string.normal_mode_applied,
                            Toast.LENGTH_SHORT);
                }
            }
            break;

            case 2: {
                if (currentMode != 1) {
                    startActivity(new Intent(this, BatteryModeSavingApplyActivity.class));
                } else {
                    ToastHelper.show(getBaseContext(), R.string.ultra_mode_applied,
                            Toast.LENGTH_SHORT);
                }
            }
            break;

            case 3: {
                if (currentMode != 2) {
                    // Extreme mode first shows what it adds over normal mode.
                    startActivity(new Intent(this, BatteryModeExtremeInfoActivity.class)
                            .putExtra("hour", extremeHours).putExtra("hournormal", normalHours)
                            .putExtra("minutes", extremeMinutes).putExtra("minutesnormal", normalMinutes));
                } else {
                    ToastHelper.show(getBaseContext(), R.string.extreme_mode_applied,
                            Toast.LENGTH_SHORT);
                }
            }
            break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The grant is read from canWrite, not from resultCode. requestCode is the mode number
        // given to startActivityForResult in showPermissionDialog.
        if (Settings.System.canWrite(this)) {
            Log.d(TAG, "onActivityResult granted");
            applyMode(requestCode);
        } else {
            Log.d(TAG, "onActivityResult denied");
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task instead of
        // stacking a new one, and then this screen finishes.
        Intent intent = new Intent(BatteryEntryActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_main);
        // Binds the annotated views and click handlers. The view fields stay null until this call,
        // so it must come before any code that touches them.
        ButterKnife.bind(this);

        modeStore = new BatterySaverPrefs(this);

        loadBannerAd();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_navigation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(false);
    }

    /**
     * The button handlers pass 1 for normal, 2 for saving and 3 for extreme, the nextMode values
     * that applyMode expects.
     */
    @OnClick(R.id.btn_extreme_mode)
    public void onExtremeModeClicked() {
        tryApplyPowerMode(3);
    }

    @OnClick(R.id.btn_normal_mode)
    public void onNormalModeClicked() {
        tryApplyPowerMode(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // An empty result array, as when the request is interrupted, applies no mode.
        if (grantResults.length == 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "onRequestPermissionsResult granted");
            // requestCode carries the mode number passed to requestPermissions in
            // showPermissionDialog.
            applyMode(requestCode);
        } else {
            Log.d(TAG, "onRequestPermissionsResult denied");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onStop, so the battery views update only while the screen
        // is in use.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @OnClick(R.id.btn_ultra_mode)
    public void onSavingModeClicked() {
        tryApplyPowerMode(2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An exception from unregistering, such as for a receiver that is not registered, is
        // logged and not rethrown, so onStop always completes.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            Log.d(TAG, "Failed Unregister receiver");
        }
    }
}
