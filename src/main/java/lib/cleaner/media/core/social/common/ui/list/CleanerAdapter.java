/*
 * Flattens groups into one row list of mixed objects: each GroupItem is followed by its FileItems
 * unless its type's list style is NONE, and the object's class picks the view type. Group rows
 * show the type's group title, the file count and size, and a delete button that calls the
 * screen's showDeleteDialog. File rows show an icon chosen by view mode, the name and the size,
 * and a tap calls the screen's onItemSelected. submit replaces every row and redraws the whole
 * list.
 */
package lib.cleaner.media.core.social.common.ui.list;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;

/**
 * Rows of a cleaner screen: each group (title, count, size and a delete button), then its files
 * unless the group's list style is NONE. A tap on a file row opens the file.
 */
public final class CleanerAdapter extends RecyclerView.Adapter<CleanerAdapter.Row> {
    private static final int GROUP = 0;
    private static final int FILE = 1;

    private final CleanerActivity<?> screen;
    /**
     * GroupItem and FileItem objects, mixed, in display order.
     */
    private final List<Object> rows = new ArrayList<>();

    CleanerAdapter(CleanerActivity<?> screen) {
        this.screen = screen;
    }

    void submit(List<GroupItem> groups) {
        rows.clear();
        for (GroupItem group : groups) {
            rows.add(group);
            // Files hidden here still count in the group row, whose count and size read all of the
            // group's items.
            if (group.getType().getListStyle() != ListStyle.NONE) {
                rows.addAll(group.getItems());
            }
        }
        // The whole list is redrawn with no diff, so row changes are not animated.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a GroupItem is bound as a file row.
        return rows.get(position) instanceof GroupItem ? GROUP : FILE;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == GROUP ? R.layout.item_media_group : R.layout.item_media_file;
        // Inflated against the parent for its layout parameters but not attached; the RecyclerView
        // attaches it.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        View view = row.itemView;
        Object item = rows.get(position);
        if (item instanceof GroupItem) {
            GroupItem group = (GroupItem) item;
            ((TextView) view.findViewById(R.id.media_group_title)).setText(group.getType().getFileGroup().getTitleRes());
            ((TextView) view.findViewById(R.id.media_group_detail)).setText(view.getContext().getString(R.string.media_count_size,
                    group.getItems().size(), Formatter.formatFileSize(view.getContext(), group.getSize())));
            // Listeners are set again on every bind, so a recycled view always acts on the group
            // it now shows.
            view.findViewById(R.id.media_group_delete).setOnClickListener(v -> screen.showDeleteDialog(group));
        } else {
            FileItem file = (FileItem) item;
            MediaViewMode mode = file.getType().getViewMode();
            ((ImageView) view.findViewById(R.id.media_file_icon)).setImageResource(
                    mode == MediaViewMode.TILE ? R.drawable.ic_media_tile : R.drawable.ic_media_file);
            ((TextView) view.findViewById(R.id.media_file_name)).setText(file.getFile().getName());
            ((TextView) view.findViewById(R.id.media_file_size)).setText(Formatter.formatFileSize(view.getContext(), file.getFile().length()));
            view.setOnClickListener(v -> screen.onItemSelected(file));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        Row(View view) {
            super(view);
        }
    }
}
