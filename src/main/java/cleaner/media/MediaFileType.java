/*
 * Defines the file kinds of a device-wide media clean-up, each matched by extension and shown with
 * its own view mode, list style and file group. Unlike the per-app enums, it stores no folders of
 * its own. getDirectories gathers the folders of every app-specific source, and getScanMode
 * returns EXCLUDE_PATH for all constants, so that folder list acts as the set of paths to skip.
 * IMAGES, VIDEOS and AUDIO name a MediaStore collection, while DOCUMENT has none.
 */
package cleaner.media;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;
import app.cleaner.core.cleanup.sources.facebook.data.FacebookCategory;
import cleaner.instagram.InstagramCategory;
import cleaner.messenger.MessengerCategory;
import app.cleaner.skype.media.SkypeSource;
import app.cleaner.snapchat.media.SnapchatSource;
import app.cleaner.telegram.media.TelegramSource;
import app.viber.media.ViberSource;
import app.whatsapp.media.WhatsAppSource;

public enum MediaFileType implements FileType {
    IMAGES(Arrays.asList("jpg", "jpeg", "png", "gif", "webp"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.IMAGES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    VIDEOS(Arrays.asList("mkv", "mp4", "wmv", "3gp", "avi", "flv", "mov", "m4v"), MediaViewMode.TILE, ListStyle.TILE, FileGroup.VIDEOS, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
    /**
     * "3gp" is listed for both VIDEOS and AUDIO; a scan lists such a file under VIDEOS, the first.
     */
    AUDIO(Arrays.asList("3gp", "aac", "amr", "m4a", "mp3", "opus", "wav"), MediaViewMode.NORMAL, ListStyle.LIST, FileGroup.AUDIO, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
    /**
     * DOCUMENT passes a null Uri, so getUri returns null for it, and callers must handle that
     * case.
     */
    DOCUMENT(Arrays.asList("doc", "docx", "xls", "xlsx", "pdf", "htm", "html", "odt", "ods", "ppt"), MediaViewMode.NORMAL, ListStyle.LIST, FileGroup.DOCUMENT, null);
    
    private final List<String> extensions;
    private final FileGroup fileGroup;

    @Nullable
    private final Uri uri;

    /**
     * Built from the constant name during construction; for example, DOCUMENT gives
     * "MediaFile_DOCUMENT".
     */
    @NotNull
    private final String tag = "MediaFile_" + name();

    @NotNull
    private final MediaViewMode viewMode;

    @NotNull
    private final ListStyle listStyle;

    /**
     * Takes no directories parameter, unlike InstagramFileType and MessengerFileType; the folder
     * list is computed in getDirectories instead.
     */
    private MediaFileType(List<String> extensions, @NotNull MediaViewMode viewMode, @NotNull ListStyle listStyle, @NotNull FileGroup fileGroup, @Nullable Uri uri) {
        this.extensions = extensions;
        this.viewMode = viewMode;
        this.listStyle = listStyle;
        this.fileGroup = fileGroup;
        this.uri = uri;
    }

    @Override
    @NotNull
    public String getTag() {
        return this.tag;
    }

    @Override
    @NotNull
    public ListStyle getListStyle() {
        return this.listStyle;
    }

    // Directories of all app-specific sources; the generic media scan excludes them.
    @Override
    @NotNull
    public List<String> getDirectories() {
        // A new ArrayList is built on each call, so a caller may change it freely. The source
        // lists are joined without removing duplicates, in loop order from Facebook first to
        // WhatsApp last. The Instagram types shown add five entries (three media folders plus two
        // TRASH folders), and the Messenger types add four. The result is the same whichever
        // constant is asked, and every call reads all eight sources again.
        List<String> list = new ArrayList<>();
        for (FileType fileType : FacebookCategory.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : InstagramCategory.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : MessengerCategory.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : SkypeSource.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : SnapchatSource.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : TelegramSource.instance.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : ViberSource.INSTANCE.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        for (FileType fileType : WhatsAppSource.INSTANCE.getFileTypes()) {
            list.addAll(fileType.getDirectories());
        }
        return list;
    }

    /**
     * Every constant returns the same mode, whereas InstagramFileType and MessengerFileType return
     * NORMAL.
     */
    @Override
    @NotNull
    public MediaScanMode getScanMode() {
        return MediaScanMode.EXCLUDE_PATH;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.uri;
    }

    @Override
    @NotNull
    public MediaViewMode getViewMode() {
        return this.viewMode;
    }

    @Override
    @NotNull
    public List<String> getExtensions() {
        return this.extensions;
    }

    @Override
    @NotNull
    public FileGroup getFileGroup() {
        return this.fileGroup;
    }
}
