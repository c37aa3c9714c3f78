/*
 * Runs a minimal home screen for the extreme battery saver mode. It shows the battery level and a
 * coarse remaining-time label taken from battery-changed broadcasts, plus eight shortcut slots
 * whose app types are stored in PickedAppsStore. onCreate binds the views, registers the receiver
 * (onDestroy unregisters it), writes default slot types on a fresh start, draws the icons and
 * wires the clicks. A tapped slot is dispatched by its type to one open* method that fires an
 * intent, while an empty slot records its index and opens the picker. onResume redraws the icons,
 * so picks made in the picker appear on return.
 */
package com.obrelio.cleaner.activities.battery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.misc.PickedAppsStore;
import com.obrelio.cleaner.misc.ToastHelper;

import java.util.Locale;

public class BatterySaverExtremeHomeScreenActivity extends Activity {

    /**
     * Log tag for the SMS and contact-result messages below; its value has nothing to do with this
     * class name.
     */
    private static final String TAG = "ContentValues";

    ImageView dotsButton;
    TextView disableButton;
    TextView resetButton;
    LinearLayout contextMenu;
    TextView batteryRemainingText;
    TextView timeRemainingText;
    /**
     * Indexed by slot number 0..7, and the same index is passed to shortcutSlots, so the array
     * position and the stored slot must stay aligned; onCreate fills it.
     */
    ImageView[] shortcutIcons = new ImageView[8];

    /**
     * Holds the app type of each slot; onCreate creates it before any refresh, reset or click can
     * use it.
     */
    PickedAppsStore shortcutSlots;

    /**
     * onCreate registers this for battery-changed broadcasts and onDestroy unregisters it; each
     * broadcast rewrites both text views.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "level" extra reads as 0, which shows 0% and the lowest band; the value is
            // shown as a percentage as is.
            int batteryRemaining = intent.getIntExtra("level", 0);
            batteryRemainingText.setText(getString(R.string.battery_remaining) + " " + batteryRemaining + "%");
            // The bands are ≤5, 6–10, 11–15, 16–25, 26–35, 36–50, 51–65, 66–75, 76–85 and 86–100,
            // and at most one matches; for example, 42 falls only in (35,50] and shows
            // hhhhhh_remaining. A level above 100 matches none and leaves the previous label.
            if (batteryRemaining <= 5) {
                timeRemainingText.setText(getString(R.string.h_remaining));
            }
            if (batteryRemaining > 5 && batteryRemaining <= 10) {
                timeRemainingText.setText(getString(R.string.hh_remaining));
            }
            if (batteryRemaining > 10 && batteryRemaining <= 15) {
                timeRemainingText.setText(getString(R.string.hhh_remaining));
            }
            if (batteryRemaining > 15 && batteryRemaining <= 25) {
                timeRemainingText.setText(getString(R.string.hhhh_remaining));
            }
            if (batteryRemaining > 25 && batteryRemaining <= 35) {
                timeRemainingText.setText(getString(R.string.hhhhh_remaining));
            }
            if (batteryRemaining > 35 && batteryRemaining <= 50) {
                timeRemainingText.setText(getString(R.string.hhhhhh_remaining));
            }
            if (batteryRemaining > 50 && batteryRemaining <= 65) {
                timeRemainingText.setText(getString(R.string.hhhhhhh_remaining));
            }
            if (batteryRemaining > 65 && batteryRemaining <= 75) {
                timeRemainingText.setText(getString(R.string.hhhhhhhh_remaining));
            }
            if (batteryRemaining > 75 && batteryRemaining <= 85) {
                timeRemainingText.setText(getString(R.string.hhhhhhhhh_remaining));
            }
            if (batteryRemaining > 85 && batteryRemaining <= 100) {
                timeRemainingText.setText(getString(R.string.hhhhhhhhhh_remaining));
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen.
    }

    /**
     * The context menu is hidden first, so tapping any slot also closes it; a stored type outside
     * -1..9 matches no case and the tap only closes the menu.
     */
    private void onShortcutClicked(int shortcutSlotIndex) {

        contextMenu.setVisibility(View.GONE);

        // App types: -1 empty slot, 0 contacts, 1 camera, 2 calculator, 3 alarm, 4 map,
        // 5 play store, 6 dialer, 7 sms, 8 browser, 9 settings
        switch (shortcutSlots.getAppType(shortcutSlotIndex)) {
            case 1:
                openCamera();
                break;
            case 0:
                openContacts();
                break;
            case 3:
                openAlarm();
                break;
            case 4:
                openMaps();
                break;
            case 2:
                openCalculator();
                break;
            case 6:
                openDialer();
                break;
            case 7:
                openSms();
                break;
            case 9:
                openSettings();
                break;
            case 8:
                openChrome();
                break;
            case 5:
                openPlayStore();
                break;
            case -1:
                // The slot index is stored before the picker starts, tying the choice to this
                // slot; onResume redraws the icons on return.
                shortcutSlots.setSelectedSlot(shortcutSlotIndex);
                openSelectApp();
                break;
        }
    }

    /**
     * Sends ACTION_SET_ALARM without extras, so the handling app opens with empty fields.
     */
    private void openAlarm() {
        // open alarm clock app
        Intent intent = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
        startActivity(intent);
    }

    private void openSelectApp() {
        // Open app picker to select application to run
        Intent intent = new Intent(this, BatteryHomeSelectAppActivity.class);
        startActivity(intent);
    }

    /**
     * The first component is tried first. Any exception from that launch falls back to the second
     * component, and if that is missing too a toast is shown.
     */
    private void openCalculator() {
        // Open calculator
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator"));
            startActivity(intent);
        } catch (Exception e) {
            // This second attempt catches only ActivityNotFoundException, unlike the outer catch,
            // which takes any Exception.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ToastHelper.show(BatterySaverExtremeHomeScreenActivity.this, "Please install a calculator application", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * On API 23+ the camera permission is checked at run time; request code 1 routes the answer to
     * onRequestPermissionsResult, which starts the capture on a grant. Below 23 the capture starts
     * directly. Request code 0 has no branch in onActivityResult, so the photo result is ignored.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
            else{
                // Permission has already been granted
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 0);
            }
        }
        else{
            // Start camera application
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Request code 1 sends the picked phone row to onActivityResult, which opens the dialer with
     * its number; the permission request in openCamera also uses 1, but its answer arrives through
     * a different callback.
     */
    private void openContacts() {
        // Open contacts and choose this to make phone call
        Uri contacts = Uri.parse("content://contacts");
        Intent contactsIntent = new Intent(Intent.ACTION_PICK);
        contactsIntent.setDataAndType(contacts, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactsIntent, 1);
    }

    /**
     * With Locale.ENGLISH the fixed point formats as "12.000000,2.000000 ()", with an empty label.
     * The first launch targets the Maps activity explicitly, and if that fails the same URL is
     * sent with no class, so any handler may open it.
     */
    private void openMaps() {
        // Open google maps
        String url=String.format(Locale.ENGLISH, "http://maps.google.com/maps?&daddr=%f,%f (%s)",12.0f,2.0f,"");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException innerEx) {
            try {
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ToastHelper.show(BatterySaverExtremeHomeScreenActivity.this, "Please install a maps application", Toast.LENGTH_LONG);
            }
        }
    }

    private void openDialer() {

        // open dialer
        Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
        startActivity(intent);
    }

    /**
     * Tries the market: scheme first and, if no app handles it, opens the store's web page
     * instead.
     */
    private void openPlayStore() {

        // Open play store
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://"));
            startActivity(intent);
        }
        catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/"));
            startActivity(intent);
        }
    }

    private void openSettings() {

        // Open settings
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Launched for a result with code 0, which onActivityResult does not handle.
        startActivityForResult(intent, 0);
    }

    /**
     * On KitKat and later the intent views "sms:" and is pinned to the default SMS package when
     * one exists, otherwise any handler can take it. Older versions use the mms-sms MIME type
     * instead. A launch failure is only logged.
     */
    private void openSms() {
        // Open messages
        Intent sendIntent = new Intent();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        sendIntent.setAction(Intent.ACTION_VIEW);
        if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
            sendIntent.setData(Uri.parse("sms:"));
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
            if (defaultApplication != null) {
                Log.d(TAG, "default sms package " + defaultApplication );
                sendIntent.setPackage(defaultApplication);
            }
            else
                Log.d(TAG, "can not find sms package");

        } else {
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setType("vnd.android-dir/mms-sms");
            Log.d(TAG, "using old sms package");
        }
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Log.d(TAG, "can not open SMS composer: " + ex.getMessage());
        }
    }

    private void openChrome() {
        // Open chrome

        String kUrlToOpen = "http://www.google.com";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(kUrlToOpen));
        // If the Chrome package is missing, the package is cleared and the same URL goes to any
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String kChromePackage = "com.android.chrome";
        intent.setPackage(kChromePackage);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent.setPackage(null);
            startActivity(intent);
        }
    }

    /**
     * Sets every one of the 8 icons from its stored type; a type outside -1..9 leaves that icon as
     * the layout drew it.
     */
    private void refreshShortcutIcons() {
        for(int i = 0; i < 8; ++i) {
            switch(shortcutSlots.getAppType(i)) {

                case  9:
                    shortcutIcons[i].setImageResource(R.drawable.settings);
                    break;
                case   7:
                    shortcutIcons[i].setImageResource(R.drawable.message);
                    break;
                case   6:
                    shortcutIcons[i].setImageResource(R.drawable.phone);
                    break;
                case   8:
                    shortcutIcons[i].setImageResource(R.drawable.internet);
                    break;
                case   5:
                    shortcutIcons[i].setImageResource(R.drawable.gp);
                    break;
                case  4:
                    shortcutIcons[i].setImageResource(R.drawable.map);
                    break;
                case  2:
                    shortcutIcons[i].setImageResource(R.drawable.calc);
                    break;
                case  3:
                    shortcutIcons[i].setImageResource(R.drawable.clock);
                    break;
                case  1:
                    shortcutIcons[i].setImageResource(R.drawable.camera);
                    break;
                case  0:
                    shortcutIcons[i].setImageResource(R.drawable.contacts);
                    break;
                case  -1:
                    shortcutIcons[i].setImageResource(R.drawable.add);
                    break;
            }
        }
    }

    /**
     * Writes all eight slots through one editor and one apply(). Slots 0–3 become dialer (6), SMS
     * (7), browser (8) and settings (9), and slots 4–7 become empty (-1).
     */
    private void resetShortcuts() {
        SharedPreferences.Editor editor = shortcutSlots.edit();
        shortcutSlots.putAppType(editor, 0, 6);
        shortcutSlots.putAppType(editor, 1, 7);
        shortcutSlots.putAppType(editor, 2, 8);
        shortcutSlots.putAppType(editor, 3, 9);

        // remaining slots are left empty
        for(int i = 4; i < 8; ++i) {
            shortcutSlots.putAppType(editor, i, -1);
        }
        editor.apply();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Code 1 is the contact pick started in openContacts; other codes, such as 0 from the
        // camera and settings, are ignored.
        if ( requestCode == 1 ) {

            if ( resultCode == RESULT_OK ) {
                // Reads the number and display name from the first row of the picked phone entry,
                // then opens the dialer prefilled with "tel:" plus the number, without placing the
                // call; the name is only logged.
                Uri contactData = data.getData();
                String[] fieldList = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

                Cursor c = getContentResolver().query(contactData, fieldList, null, null, null);

                c.moveToFirst();
                String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                c.close();
                Log.d(TAG, "ZZZ number : " + number + " , name : " + name );

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 17 and later get the layout variant with a text clock.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            setContentView(R.layout.powersaving_maintextclock_v17);
        } else {
            setContentView(R.layout.powersaving_main);
        }


        // The view ids carry the old default names, but each slot's stored type alone decides what
        // it shows and opens.
        shortcutIcons[0] = (ImageView) findViewById(R.id.add_contacts);
        shortcutIcons[1] = (ImageView) findViewById(R.id.add_camera);
        shortcutIcons[2] = (ImageView) findViewById(R.id.add_calculator);
        shortcutIcons[3] = (ImageView) findViewById(R.id.add_alarm);
        shortcutIcons[4] = (ImageView) findViewById(R.id.add_map);
        shortcutIcons[5] = (ImageView) findViewById(R.id.add_playstore);
        shortcutIcons[6] = (ImageView) findViewById(R.id.button6);
        shortcutIcons[7] = (ImageView) findViewById(R.id.button7);

        batteryRemainingText = findViewById(R.id.batteryremaning);
        timeRemainingText = findViewById(R.id.timeremaning);
        contextMenu = findViewById(R.id.context_menu);
        dotsButton = findViewById(R.id.dots);
        disableButton = findViewById(R.id.disable);
        resetButton = findViewById(R.id.resetAppIcons);

        // Must be created before resetShortcuts, refreshShortcutIcons and the click listeners
        // touch it below.
        shortcutSlots = new PickedAppsStore(this);
        // Battery-changed is a sticky broadcast, so the receiver runs at once with the current
        // level and fills the labels right away.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Toggles the menu. The disable and reset listeners are attached each time the menu opens
        // and stay attached while it is hidden.
        dotsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contextMenu.getVisibility() == View.GONE) {
                    contextMenu.setVisibility(View.VISIBLE);
                    disableButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the normal-mode apply screen and finishes this one, so it
                            // leaves the back stack; this is the only exit, because back is
                            // disabled.
                            Intent intent = new Intent(BatterySaverExtremeHomeScreenActivity.this, BatteryModeNormalApplyActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    resetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // loading default setting to reset all changes
                            resetShortcuts();
                            // Redraws right after the reset so the icons match the new defaults,
                            // then closes the menu.
                            refreshShortcutIcons();
                            contextMenu.setVisibility(View.GONE);
                        }
                    });
                } else {
                    contextMenu.setVisibility(View.GONE);
                }
            }
        });

        // Defaults are written before the first draw so every slot has a type. A recreated screen
        // keeps the picks made so far.
        if (savedInstanceState == null) {
            // A cold start, by contrast, replaces any earlier picks with the defaults.
            resetShortcuts();
        }
        refreshShortcutIcons();

        for (int i = 0; i < 8; ++i) {
            // Copied into a final local so each listener captures its own slot number rather than
            // the loop variable.
            final int index = i;
            shortcutIcons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShortcutClicked(index);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving the receiver registered would leak this
        // activity.
        unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted permission request delivers empty results, which are ignored.
        if (grantResults.length == 0)
            return;

        // Code 1 is the camera request from openCamera; on a grant the capture starts the same way
        // it does there.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 0);
            } else {
                ToastHelper.show(BatterySaverExtremeHomeScreenActivity.this, "Allow Permission To Use Camera App.",Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the slot picker passes through here, so a newly chosen type shows its
        // icon.
        refreshShortcutIcons();
    }
}
