/*
 * Builds a grid from a fixed list of feature ids. refresh resolves each id through FeatureRegistry
 * and keeps those that can open, and each RecyclerView item is one horizontal row of `columns`
 * tile views. Binding maps row and column to a flat index into the kept list and hides cells past
 * its end. Each tap logs an analytics event and then calls open with the stored source, caller and
 * host.
 */
package app.res.feature.tiles;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;
import com.obrelio.cleaner.misc.Analytics;

import java.util.ArrayList;
import java.util.List;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;

/**
 * Feature tiles in rows of `columns`, at most `maxRows` rows. Ids the registry does not know are
 * left out. A tap opens the feature; a feature whose permission was denied shows its badge.
 */
public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.RowHolder> {
    private final Activity activity;
    private final String source;
    private final String callerActivity;
    private final int columns;
    private final int maxRows;
    private final List<String> featureIds;
    private final String screen;
    private final String placement;
    private final Object host;
    /**
     * The features currently shown, in featureIds order. refresh rebuilds it, so call refresh
     * again whenever a feature's canOpen answer may have changed.
     */
    private final List<ModuleInterface> tiles = new ArrayList<>();

    public TileAdapter(Activity activity, String source, String callerActivity, int columns, int maxRows,
            List<String> featureIds, String screen, String placement, Object host) {
        this.activity = activity;
        this.source = source;
        this.callerActivity = callerActivity;
        this.columns = columns;
        this.maxRows = maxRows;
        this.featureIds = featureIds;
        this.screen = screen;
        this.placement = placement;
        this.host = host;
        refresh();
    }

    public void refresh() {
        tiles.clear();
        for (String id : featureIds) {
            ModuleInterface feature = FeatureRegistry.INSTANCE.getById(id);
            if (feature != null && feature.canOpen(activity)) tiles.add(feature);
        }
        // Notifies for the whole data set, since filtering can shift every tile's row and column.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Ceiling division into rows, then capped: 7 tiles in 3 columns gives (7 + 2) / 3 = 3
        // rows, and with maxRows 2 only indices 0 to 5 are bound, so the seventh tile never shows.
        return Math.min((tiles.size() + columns - 1) / columns, maxRows);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each row holds exactly `columns` tiles of equal weight, so the last row keeps the grid
        // even when it is partly empty.
        for (int i = 0; i < columns; i++) {
            View tile = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, row, false);
            row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        for (int i = 0; i < columns; i++) {
            View tile = row.getChildAt(i);
            int index = position * columns + i;
            if (index >= tiles.size()) {
                // INVISIBLE rather than GONE keeps the empty cell's share of the width, so the
                // remaining tiles line up with the rows above.
                tile.setVisibility(View.INVISIBLE);
                continue;
            }
            ModuleInterface feature = tiles.get(index);
            tile.setVisibility(View.VISIBLE);
            ((ImageView) tile.findViewById(R.id.tile_icon)).setImageResource(feature.getIcon());
            ((TextView) tile.findViewById(R.id.tile_title)).setText(feature.getTitle());
            // The badge is read at bind time, so it changes only when the row is bound again, for
            // example after refresh.
            tile.findViewById(R.id.tile_badge).setVisibility(
                    FeatureRegistry.INSTANCE.isPermissionDenied(feature.getId()) ? View.VISIBLE : View.GONE);
            tile.setOnClickListener(v -> {
                Analytics.logEvent(activity, "TileClick", "screen", screen, "placement", placement);
                feature.open(activity, source, callerActivity, host);
            });
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
