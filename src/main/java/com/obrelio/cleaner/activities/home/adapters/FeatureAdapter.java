/*
 * Backs an expandable list of feature groups. Each group row shows a title string resource, and
 * its children are the ModuleInterface features filed under that same id. setData replaces both
 * the title order and the title-to-features map and then refreshes the list, and the view methods
 * read from these through getGroup and getChild. Tapping a child row calls the feature's open with
 * the source, caller activity and host fragment given at construction.
 */
package com.obrelio.cleaner.activities.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrelio.cleaner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.feature.ModuleInterface;

/** Feature groups under their titles; tapping a feature opens it. */
public final class FeatureAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final String source;
    private final String callerActivity;
    private final Fragment host;
    private final List<Integer> titles = new ArrayList<>();
    /**
     * Keyed by the same string resource ids as titles. Every id in titles needs an entry here, or
     * getChildrenCount and getChild get null.
     */
    private final HashMap<Integer, List<ModuleInterface>> features = new HashMap<>();

    public FeatureAdapter(Context context, String source, String callerActivity, Fragment host) {
        this.context = context;
        this.source = source;
        this.callerActivity = callerActivity;
        this.host = host;
    }

    /** Groups in the order of titles; each title's features are under its string id. */
    public void setData(List<Integer> groupTitles, HashMap<Integer, List<ModuleInterface>> groupFeatures) {
        // The adapter's own list and map are refilled, so later changes to the caller's list or
        // map are not seen. The feature lists inside are still the caller's own objects.
        titles.clear();
        titles.addAll(groupTitles);
        features.clear();
        features.putAll(groupFeatures);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Goes from group position to title id to that title's feature list. With titles [A, B],
        // group 1 counts the features under B.
        return features.get(titles.get(groupPosition)).size();
    }

    @Override
    public Integer getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public ModuleInterface getChild(int groupPosition, int childPosition) {
        return features.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The root of item_feature_group must be a TextView for
        // this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_feature_group, parent, false));
        // getGroup yields an Integer, so this resolves a string resource id instead of showing the
        // number.
        view.setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false);
        ModuleInterface feature = getChild(groupPosition, childPosition);
        ((ImageView) view.findViewById(R.id.feature_icon)).setImageResource(feature.getIcon());
        ((TextView) view.findViewById(R.id.feature_title)).setText(feature.getTitle());
        // Set on every bind, so a recycled row opens the feature it now shows and not the one it
        // showed before.
        view.setOnClickListener(v -> feature.open(context, source, callerActivity, host));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
