/*
 * Base class for a cleaner screen. onCreate inflates the screen, fills the header from the
 * subclass's title, name and optional icon, then calls initViewModel and setupRecyclerView in that
 * order before observing the view model's groups. Each new group list hides the progress bar,
 * shows the total file count and size, shows or hides the empty text, refills the adapter and
 * calls onDataLoaded. A scan starts only when the view model holds no result yet, so a view model
 * kept across recreation shows its last result without scanning again.
 */
package lib.cleaner.media.core.social.common.ui.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.obrelio.cleaner.R;

import java.util.List;
import java.util.Locale;

import app.cleaner.core.cleanup.api.model.Category;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;

/**
 * A cleaner screen: a header with the cleaner's icon, title and name, then the groups of files its
 * view model finds. Subclasses name the category, create the view model and confirm deletes.
 */
public abstract class CleanerActivity<VM extends CleanerViewModel> extends AppCompatActivity {
    private VM viewModel;
    private CleanerScreenBinding binding;
    private final CleanerAdapter adapter = new CleanerAdapter(this);

    /**
     * Must call setViewModel, because onCreate uses the view model right after this call.
     */
    public abstract void initViewModel();

    public abstract void onDataLoaded();

    public abstract void setupRecyclerView();

    public abstract void showDeleteDialog(GroupItem item);

    public abstract Category getCategory();

    public abstract int getTitleRes();

    public abstract Integer getIconRes();

    public abstract String getDisplayName();

    public abstract void onItemSelected(FileItem item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CleanerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.titleText.setText(getTitleRes());
        binding.nameText.setText(getDisplayName());
        Integer icon = getIconRes();
        if (icon != null) {
            binding.iconImage.setImageResource(icon);
        }
        initViewModel();
        setupRecyclerView();
        // The observer is added before the check, so a result the view model already holds is
        // delivered once the screen starts.
        viewModel.getGroups().observe(this, this::show);
        if (viewModel.getGroups().getValue() == null) {
            // load posts its result from a worker thread, so the first show and onDataLoaded come
            // after onCreate returns.
            viewModel.load();
        }
    }

    private void show(List<GroupItem> groups) {
        int count = 0;
        long size = 0;
        for (GroupItem group : groups) {
            // Counts every file in every group, including files the list hides for a NONE list
            // style; sizes are read from disk now.
            count += group.getItems().size();
            size += group.getSize();
        }
        binding.progress.setVisibility(View.GONE);
        binding.summaryText.setText(getString(R.string.media_count_size, count, Formatter.formatFileSize(this, size)));
        binding.emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.submit(groups);
        onDataLoaded();
    }

    @SuppressWarnings("unchecked")
    public void setViewModel(CleanerViewModel viewModel) {
        // The cast to VM is unchecked at run time, so a view model of another type only fails
        // later, where VM's own members are used.
        this.viewModel = (VM) viewModel;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public CleanerScreenBinding getBinding() {
        return binding;
    }

    public CleanerAdapter getAdapter() {
        return adapter;
    }

    /** Opens the file in an app that views its type. */
    public void openItem(FileItem item) {
        // The authority is the app's package name plus a fixed suffix, which has to match a
        // FileProvider the app declares.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".media.files", item.getFile());
        String name = item.getFile().getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the type, a short toast is shown instead of a crash.
            Toast.makeText(this, R.string.media_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }
}
