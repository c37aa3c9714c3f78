/*
 * Scans external storage for the file types of the subclass config's category and deletes chosen
 * files, doing both on one worker thread and posting each result to groups. scan goes through the
 * types in the category's order: a file already taken by an earlier type is dropped from later
 * ones, and a type left with no files gets no group. deleteItems removes the files and their media
 * index rows and then scans again, so observers always get a fresh full list. The worker shuts
 * down when the view model is cleared.
 */
package lib.cleaner.media.core.social.common.ui.list;

import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.share.AppType;
import lib.cleaner.media.core.social.common.model.item.file.FileItem;
import lib.cleaner.media.core.social.common.model.item.group.GroupItem;

/**
 * Scans shared storage for the file types of the config's category, on a worker thread, and
 * deletes groups of files. Each group holds the files of the first type that takes them; types with no file are left out.
 */
public abstract class CleanerViewModel extends AndroidViewModel {
    /**
     * Null until the first scan posts, which CleanerActivity reads as the cue to call load.
     */
    private final MutableLiveData<List<GroupItem>> groups = new MutableLiveData<>();
    /**
     * A single thread, so a delete queued after a load runs after it and its rescan is posted
     * last.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public CleanerViewModel(Application application) {
        super(application);
    }

    public abstract AppConfig getConfig();

    public abstract AppType getAppType();

    public LiveData<List<GroupItem>> getGroups() {
        return groups;
    }

    public void load() {
        // postValue, because scan runs off the main thread.
        worker.execute(() -> groups.postValue(scan()));
    }

    /** Deletes the files from storage (and from the media index), then scans again. */
    public void deleteItems(List<FileItem> items) {
        // Copies the list now, so later changes to the caller's list don't change what gets
        // deleted.
        List<FileItem> doomed = new ArrayList<>(items);
        worker.execute(() -> {
            for (FileItem item : doomed) {
                // The media index row is removed only when the file itself was deleted and its
                // type has a media uri.
                if (item.getFile().delete() && item.getType().getUri() != null) {
                    try {
                        getApplication().getContentResolver().delete(item.getType().getUri(),
                                MediaStore.MediaColumns.DATA + "=?", new String[]{item.getFile().getPath()});
                    } catch (SecurityException e) {
                        // the index drops a row of another app's file on its next scan
                    }
                }
            }
            groups.postValue(scan());
        });
    }

    /** Deletes the group with this key. */
    public void remove(String key) {
        List<GroupItem> current = groups.getValue();
        if (current == null) return;
        // Every group with a matching key is deleted and no match does nothing; the list used is
        // the last one posted, and each delete queues its own rescan.
        for (GroupItem group : current) {
            if (group.getKey().equals(key)) {
                deleteItems(group.getItems());
            }
        }
    }

    List<GroupItem> scan() {
        File root = Environment.getExternalStorageDirectory();
        List<GroupItem> result = new ArrayList<>();
        // Files already placed in a group, across all types.
        Set<File> listed = new HashSet<>();
        for (FileType type : getConfig().getCategory().getFileTypes()) {
            List<FileItem> files = new ArrayList<>();
            // EXCLUDE_PATH walks the whole storage root and skips the listed directories; every
            // other mode walks only the listed directories.
            if (type.getScanMode() == MediaScanMode.EXCLUDE_PATH) {
                Set<File> skipped = new HashSet<>();
                for (String directory : type.getDirectories()) {
                    skipped.add(new File(root, directory));
                }
                collect(root, type, skipped, files);
            } else {
                for (String directory : type.getDirectories()) {
                    collect(new File(root, directory), type, Collections.emptySet(), files);
                }
            }
            // Set.add returns false for a file seen before, so the earliest type keeps a shared
            // file: a .jpg matched by two types stays only in the first.
            files.removeIf(file -> !listed.add(file.getFile()));
            if (!files.isEmpty()) {
                result.add(new GroupItem(type, files));
            }
        }
        return result;
    }

    private static void collect(File directory, FileType type, Set<File> skipped, List<FileItem> out) {
        File[] children = directory.listFiles();
        // listFiles returns null for a missing path, a plain file or an unreadable directory, so
        // these add nothing; a skipped directory prunes its whole subtree.
        if (children == null || skipped.contains(directory)) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, type, skipped, out);
            } else if (matches(type, child.getName())) {
                out.add(new FileItem(child, type));
            }
        }
    }

    static boolean matches(FileType type, String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lowercased, so "IMG.Photo.JPG" gives "jpg".
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        boolean listed = type.getExtensions().contains(extension);
        // EXCLUDE_FILE_TYPE takes every file whose extension is not listed; NORMAL takes listed
        // ones, or every file when the type lists none; any other mode, EXCLUDE_PATH included,
        // takes listed ones only.
        switch (type.getScanMode()) {
            case EXCLUDE_FILE_TYPE:
                return !listed;
            case NORMAL:
                return listed || type.getExtensions().isEmpty();
            default:
                return listed;
        }
    }

    @Override
    protected void onCleared() {
        // Lets a scan or delete already queued finish, but accepts no new work.
        worker.shutdown();
    }
}
