/*
 * Builds a fixed list of warning rows for one problem and shows each as icon, title and detail. A
 * system problem gives a single row from its own warning icon, title and message, with a default
 * icon and empty text wherever those are null. An app problem gives one row per permission,
 * described by three parallel lookups on the permission name. It then gets an ads row if it has
 * any ads and an unknown-sources row if it is not from a known source. The list is built once in
 * the constructor and is not changed later by this class.
 */
package com.obrelio.cleaner.appscan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import androidx.core.content.ContextCompat;

import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.PermissionEntry;
import com.obrelio.cleaner.antivirus.core.SystemProblem;
import com.obrelio.cleaner.antivirus.core.WarningItem;
import com.obrelio.cleaner.antivirus.interfaces.Problem;

import java.util.ArrayList;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.WarningViewHolder> {

    Context context;
    Problem problem;
    /**
     * Filled only by the constructor; getItemCount and onBindViewHolder read it by position.
     */
    ArrayList<WarningItem> warnings = new ArrayList<>();

    public WarningAdapter(Context context, Problem problem) {
        this.context  = context;
        this.problem = problem;
        // Any problem whose type is null or anything other than AppProblem is handled as a system
        // problem. The cast below throws ClassCastException if it is not a SystemProblem.
        if (problem.getType() == null || problem.getType() != Problem.ProblemType.AppProblem) {
            SystemProblem systemProblem = (SystemProblem) problem;
            WarningItem item = new WarningItem();
            if (systemProblem != null) {
                // Each getter is called twice, once for the null test and once for the value. A
                // null result falls back to the default information icon or to an empty string.
                item.icon = (systemProblem.getWarningIcon(context) != null) ? (systemProblem.getWarningIcon(context)) : (ContextCompat.getDrawable(context, R.drawable.warning_information));
                item.title = ((systemProblem.getWarningTitle(context) != null) ? (systemProblem.getWarningTitle(context)) : (""));
                item.detail = ((systemProblem.getWarningMessage(context) != null) ? (systemProblem.getWarningMessage(context)) : (""));
            } else {
                item.icon = ContextCompat.getDrawable(context, R.drawable.warning_information);
                item.title = "";
                item.detail = "";
            }
            this.warnings.add(item);
        } else {
            AppProblem appProblem = (AppProblem) problem;
            // Permissions that match no known key still get a row, with no icon and empty title
            // and detail.
            for (PermissionEntry entry : appProblem.getPermissions()) {
                WarningItem permissionItem = new WarningItem();
                int icon = getPermissionIcon(entry.getName());
                // 0 is not a valid resource id, so it becomes null here and is never passed to
                // getDrawable.
                permissionItem.icon = icon == 0 ? null : ContextCompat.getDrawable(this.context, icon);
                permissionItem.title = getPermissionTitle(entry.getName());
                permissionItem.detail = getPermissionMessage(entry.getName());
                this.warnings.add(permissionItem);
            }
            // One row covers all ads, however many entries getAds holds.
            if (appProblem.getAds().size() > 0) {
                WarningItem adsItem = new WarningItem();
                adsItem.icon = ContextCompat.getDrawable(context, R.drawable.warning_information);
                adsItem.title = context.getResources().getString(R.string.contains_ads_title);
                adsItem.detail = context.getResources().getString(R.string.contains_ads_message);
                this.warnings.add(adsItem);
            }
            // Returning here skips only the unknown-source row, since the permission and ads rows
            // have already been added.
            if (appProblem.isFromKnownSource()) {
                return;
            }
            WarningItem unknownSourceItem = new WarningItem();
            unknownSourceItem.icon = ContextCompat.getDrawable(context, R.drawable.warning_information);
            unknownSourceItem.title = context.getResources().getString(R.string.unknown_sources_title);
            unknownSourceItem.detail = context.getResources().getString(R.string.unknown_sources_message);
            this.warnings.add(unknownSourceItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WarningViewHolder holder, int position) {
        // All three views are set on every bind, so a reused holder shows nothing from an earlier
        // row; a null icon clears the image.
        WarningItem item = this.warnings.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.title.setText(item.title);
        holder.detail.setText(item.detail);
    }

    @NonNull
    @Override
    public WarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning, parent, false);
        return new WarningViewHolder(view);
    }

    /**
     * Matches by substring in a fixed order and returns the first hit, so a full name such as
     * android.permission.CAMERA matches the CAMERA key. The title and message lookups test their
     * keys in the same order, so each permission gets its icon, title and message from the same
     * key. Reordering only one of the three methods could mix them up.
     */
    public int getPermissionIcon(String permission) {
        if (permission.contains("READ_PHONE_STATE")) {
            // Returns a numeric id in place of an R constant; CALL_PHONE and
            // PROCESS_OUTGOING_CALLS return this same id.
            return 2131231576;
        }
        if (permission.contains("ACCESS_FINE_LOCATION")) {
            return R.drawable.warning_location;
        }
        if (permission.contains("READ_SMS")) {
            return R.drawable.warning_read_sms;
        }
        // WRITE_SMS and SEND_SMS share one icon but get different titles and messages.
        if (permission.contains("WRITE_SMS")) {
            return R.drawable.warning_send_sms;
        }
        if (permission.contains("SEND_SMS")) {
            return R.drawable.warning_send_sms;
        }
        // Both history permissions share one icon but get different titles and messages.
        if (permission.contains("READ_HISTORY_BOOKMARKS")) {
            return R.drawable.warning_history;
        }
        if (permission.contains("WRITE_HISTORY_BOOKMARKS")) {
            return R.drawable.warning_history;
        }
        if (permission.contains("CALL_PHONE")) {
            return 2131231576;
        }
        if (permission.contains("PROCESS_OUTGOING_CALLS")) {
            return 2131231576;
        }
        if (permission.contains("RECORD_AUDIO")) {
            return R.drawable.warning_record_audio;
        }
        if (permission.contains("CAMERA")) {
            return R.drawable.warning_camera;
        }
        // 0 means no key matched; the constructor turns it into a null icon.
        return 0;
    }

    /**
     * Uses the same key order as getPermissionIcon; a name that matches no key gives an empty
     * detail.
     */
    public String getPermissionMessage(String permission) {
        if (permission.contains("READ_PHONE_STATE")) {
            return this.context.getResources().getString(R.string.read_phone_message);
        }
        if (permission.contains("ACCESS_FINE_LOCATION")) {
            return this.context.getResources().getString(R.string.access_fine_message);
        }
        if (permission.contains("READ_SMS")) {
            return this.context.getResources().getString(R.string.read_sms_message);
        }
        if (permission.contains("WRITE_SMS")) {
            return this.context.getResources().getString(R.string.write_sms_message);
        }
        if (permission.contains("SEND_SMS")) {
            return this.context.getResources().getString(R.string.send_sms_message);
        }
        if (permission.contains("READ_HISTORY_BOOKMARKS")) {
            return this.context.getResources().getString(R.string.read_history_message);
        }
        if (permission.contains("WRITE_HISTORY_BOOKMARKS")) {
            return this.context.getResources().getString(R.string.write_history_message);
        }
        if (permission.contains("CALL_PHONE")) {
            return this.context.getResources().getString(R.string.call_phone_message);
        }
        if (permission.contains("PROCESS_OUTGOING_CALLS")) {
            return this.context.getResources().getString(R.string.outgoing_phone_message);
        }
        if (permission.contains("RECORD_AUDIO")) {
            return this.context.getResources().getString(R.string.record_audio_message);
        }
        if (permission.contains("CAMERA")) {
            return this.context.getResources().getString(R.string.access_camera_message);
        }
        return "";
    }

    /**
     * Uses the same key order as getPermissionIcon; a name that matches no key gives an empty
     * title.
     */
    public String getPermissionTitle(String permission) {
        if (permission.contains("READ_PHONE_STATE")) {
            return this.context.getResources().getString(R.string.read_phone_title);
        }
        if (permission.contains("ACCESS_FINE_LOCATION")) {
            return this.context.getResources().getString(R.string.location_shared);
        }
        if (permission.contains("READ_SMS")) {
            return this.context.getResources().getString(R.string.read_sms_title);
        }
        if (permission.contains("WRITE_SMS")) {
            return this.context.getResources().getString(R.string.write_sms_title);
        }
        if (permission.contains("SEND_SMS")) {
            return this.context.getResources().getString(R.string.send_sms_title);
        }
        if (permission.contains("READ_HISTORY_BOOKMARKS")) {
            return this.context.getResources().getString(R.string.read_history_title);
        }
        if (permission.contains("WRITE_HISTORY_BOOKMARKS")) {
            return this.context.getResources().getString(R.string.write_history_title);
        }
        if (permission.contains("CALL_PHONE")) {
            return this.context.getResources().getString(R.string.call_phone_title);
        }
        if (permission.contains("PROCESS_OUTGOING_CALLS")) {
            return this.context.getResources().getString(R.string.outgoing_calls_title);
        }
        if (permission.contains("RECORD_AUDIO")) {
            return this.context.getResources().getString(R.string.record_audio_title);
        }
        if (permission.contains("CAMERA")) {
            return this.context.getResources().getString(R.string.access_camera_title);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return this.warnings.size();
    }

    /**
     * Holds the three views of one warning row; the fields are public so onBindViewHolder can set
     * them directly.
     */
    public class WarningViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView detail;

        public WarningViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_warning_icon);
            title = itemView.findViewById(R.id.tv_warning_title);
            detail = itemView.findViewById(R.id.tv_warning_detail);
        }

    }
}
