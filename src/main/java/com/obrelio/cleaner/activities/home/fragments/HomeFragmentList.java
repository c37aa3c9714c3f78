/*
 * Shows features as an expandable list grouped under header strings: a popular group, a cleaners
 * group, and a social media cleaners group. The third group appears only when at least one of
 * those cleaners reports itself installed. onViewCreated creates the FeatureAdapter and attaches
 * it to the list view. Each onResume rebuilds the groups, hands them to the adapter and expands
 * every group. Views are looked up through a small id-to-view cache that is emptied when the view
 * is destroyed.
 */
package com.obrelio.cleaner.activities.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.activities.home.MainActivity;
import com.obrelio.cleaner.activities.home.adapters.FeatureAdapter;
import com.obrelio.cleaner.misc.features.AppManagerFeature;
import com.obrelio.cleaner.misc.features.AntivirusFeature;
import com.obrelio.cleaner.misc.features.CpuCoolerFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.share.SocialMediaCleaners;
import app.share.target.MediaCleanerTarget;
import app.storage.BatterySaverFeature;
import app.res.feature.ModuleInterface;
import app.res.feature.apps.AppIdentifier;
import app.res.feature.ids.provider.AdIdProvider;
import app.res.permission.PermissionUtils;

public final class HomeFragmentList extends Fragment {
  private FeatureAdapter featureAdapter;
  /**
   * Maps view id to view for findCachedView. Created lazily and cleared in onDestroyView, so views
   * from a destroyed hierarchy are not reused.
   */
  private HashMap viewCache;

  /**
   * The order of this list is the group order. Each title resource id is also the key of its
   * features in groupFeatures.
   */
  private final List<Integer> groupTitles = new ArrayList();
  private final HashMap<Integer, List<ModuleInterface>> groupFeatures = new HashMap();

  private List<ModuleInterface> getCleanerFeatures() {
    List<ModuleInterface> cleaners = new ArrayList();
    cleaners.add(MediaCleanerTarget.INSTANCE);
    return cleaners;
  }

  /**
   * Clears both collections first, so repeated onResume calls replace the groups instead of
   * appending to them. Each put uses the title just added as its key, through the last index of
   * groupTitles.
   */
  private final void buildGroups() {
    this.groupTitles.clear();
    this.groupFeatures.clear();
    this.groupTitles.add(R.string.popular_header_feature);
    this.groupFeatures.put(this.groupTitles.get(this.groupTitles.size() - 1), getPopularFeatures());

    this.groupTitles.add(R.string.cleaners_header_feature);
    this.groupFeatures.put(this.groupTitles.get(this.groupTitles.size() - 1), getCleanerFeatures());

    List installed = getInstalledFeatures();
    if (installed.size() > 0) {
      this.groupTitles.add(R.string.social_media_cleaners);
      this.groupFeatures.put(this.groupTitles.get(this.groupTitles.size() - 1), installed);
    }
  }

  private List<ModuleInterface> getPopularFeatures() {
    List<ModuleInterface> popular = new ArrayList();
    popular.add(AntivirusFeature.INSTANCE);
    popular.add(BatterySaverFeature.INSTANCE);
    popular.add(CpuCoolerFeature.INSTANCE);
    popular.add(AppManagerFeature.INSTANCE);
    return popular;
  }

  // Installed social media cleaners, without the media cleaner
  private List<ModuleInterface> getInstalledFeatures() {
    List<ModuleInterface> installed = new ArrayList();

    // requireContext throws if the fragment is not attached. It is only reached for features whose
    // id differs from the media cleaner id.
    for (ModuleInterface feature : SocialMediaCleaners.INSTANCE.getFeatures()) {
      boolean listed = !Objects.equals(feature.getId(), AppIdentifier.MEDIA_CLEANER.getFeatureId());
      if (listed) {
        Context context = this.requireContext();
        listed = feature.isInstalled(context);
        if (listed) {
          installed.add(feature);
        }
      }
    }
    return installed;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_feature_list, container, false);

    return v;
  }

  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results are forwarded only when there is at least one and the first is not -1. The entries
    // after the first are not checked.
    if (grantResults.length > 0 && grantResults[0] != -1) {
      PermissionUtils.handlePermissionsResult(this.getContext(), AdIdProvider.get(), MainActivity.class.getName(), requestCode, permissions, grantResults, this);
    }

  }

  public void onResume() {
    super.onResume();
    // featureAdapter must already exist here. It is created in onViewCreated, which the fragment
    // lifecycle runs before onResume.
    this.buildGroups();
    FeatureAdapter adapter = this.featureAdapter;
    adapter.setData(this.groupTitles, this.groupFeatures);
    int groups = this.groupTitles.size();

    for(int i = 0; i < groups; ++i) {
      ((ExpandableListView)this.findCachedView(R.id.FEATURE_LIST)).expandGroup(i);
    }
  }

  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = this.requireContext();
    String name = MainActivity.class.getName();
    this.featureAdapter = new FeatureAdapter(context, "FeatureList", name, this);
    int id = R.id.FEATURE_LIST;
    ((ExpandableListView)this.findCachedView(id)).setAdapter(this.featureAdapter);
    ((ExpandableListView)this.findCachedView(id)).setGroupIndicator(null);
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  /**
   * Returns null when the fragment has no view. A lookup that finds nothing stores null, so the
   * next call with that id searches the hierarchy again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      View found = root.findViewById(id);
      this.viewCache.put(id, found);
      view = found;
    }

    return view;
  }
}
