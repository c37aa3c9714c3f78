/*
 * Inflates the cleaner screen layout once and looks up its icon, title, name, summary, progress,
 * empty-text and list views, so callers use typed final fields instead of repeated lookups.
 */
package lib.cleaner.media.core.social.common.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelio.cleaner.R;

/** Views of the cleaner screen (layout activity_media_cleaner). */
public final class CleanerScreenBinding {
    public final View root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView summaryText;
    public final ProgressBar progress;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null; the fields are
     * set only here.
     */
    private CleanerScreenBinding(View root) {
        this.root = root;
        this.iconImage = root.findViewById(R.id.media_icon);
        this.titleText = root.findViewById(R.id.media_title);
        this.nameText = root.findViewById(R.id.media_name);
        this.summaryText = root.findViewById(R.id.media_summary);
        this.progress = root.findViewById(R.id.media_progress);
        this.emptyText = root.findViewById(R.id.media_empty);
        this.recyclerView = root.findViewById(R.id.media_list);
    }

    public static CleanerScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so CleanerActivity's setContentView attaches the root and
        // supplies its layout parameters.
        return new CleanerScreenBinding(inflater.inflate(R.layout.activity_media_cleaner, null, false));
    }
}
