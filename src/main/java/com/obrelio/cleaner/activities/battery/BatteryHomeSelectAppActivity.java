/*
 * Lets the user pick one of six apps for a shortcut slot. Each icon's click passes its array index
 * as the app type to addSelectedApp. That method refuses a type already held by any of slots 0 to
 * 7. Otherwise it writes the type into the slot that PickedAppsStore reports as selected and
 * closes the screen.
 */
package com.obrelio.cleaner.activities.battery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.misc.PickedAppsStore;
import com.obrelio.cleaner.misc.ToastHelper;

public class BatteryHomeSelectAppActivity extends Activity {
    PickedAppsStore appStore;
    ImageView[] shortcutIcons;

    private void addSelectedApp(int item) {
        // For example, tapping icon 1 when any slot already holds type 1 shows the toast and
        // leaves the screen open, writing nothing.
        for (int i = 0; i < 8; ++i) {
            if (appStore.getAppType(i) == item) {
                ToastHelper.show(this, R.string.this_app_is_already_added, Toast.LENGTH_LONG);
                return;
            }
        }

        // apply writes in the background, and finish closes the screen without waiting for it.
        final SharedPreferences.Editor editor = appStore.edit();
        appStore.putAppType(editor, appStore.getSelectedSlot(), item);
        editor.apply();

        finish();
    }

    private void bindIconClickListeners() {
        for (int i = 0; i < shortcutIcons.length; ++i) {
            final int slot = i;
            shortcutIcons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSelectedApp(slot);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pick_apps);

        appStore = new PickedAppsStore(this);
        // The array order fixes the stored type numbers, from contacts as 0 to the play store as
        // 5. Reordering these lines changes which type each icon saves.
        shortcutIcons = new ImageView[6];
        shortcutIcons[0] = findViewById(R.id.add_contacts);
        shortcutIcons[1] = findViewById(R.id.add_camera);
        shortcutIcons[2] = findViewById(R.id.add_calculator);
        shortcutIcons[3] = findViewById(R.id.add_alarm);
        shortcutIcons[4] = findViewById(R.id.add_map);
        shortcutIcons[5] = findViewById(R.id.add_playstore);

        bindIconClickListeners();
    }
}
