package app.whatsapp.media;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import kotlin.u.l_2;

import app.lib.features.cleaner.domain.model.FileType;
import app.lib.features.cleaner.domain.model.MediaScanMode;
import app.lib.features.cleaner.sources.base.display.mode.FileGroup;
import app.lib.features.cleaner.sources.base.display.mode.ListStyle;
import app.lib.features.cleaner.sources.base.display.mode.MediaViewMode;

/**
 * Media categories the cleaner scans for WhatsApp. Each constant has exactly one folder, given as
 * a path without a leading slash.
 */
public enum WhatsAppMediaType implements FileType {

    IMAGES("WhatsApp/Media/WhatsApp Images",
           l_2.g("jpg", "jpeg", "png"),
            MediaViewMode.TILE,
            ListStyle.TILE,
            FileGroup.IMAGES,
           MediaStore.Images.Media.EXTERNAL_CONTENT_URI
   ),

    VIDEOS("WhatsApp/Media/WhatsApp Video",
           l_2.b("mp4"),
            MediaViewMode.TILE,
            ListStyle.TILE,
            FileGroup.VIDEOS,
           MediaStore.Video.Media.EXTERNAL_CONTENT_URI
   ),

    /**
     * AUDIO lists opus, as VOICE_NOTES does, so an .opus file matches both extension lists.
     */
    AUDIO("WhatsApp/Media/WhatsApp Audio",
           l_2.g("3gp", "aac", "amr", "m4a", "mp3", "opus"),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.AUDIO,
           MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
   ),
    /**
     * The folder name starts with a dot, which hides it in Unix directory listings. There are no
     * extensions and the content URI is null.
     */
    TRASH("WhatsApp/.Shared",
           l_2.e(),
            MediaViewMode.TRASH,
            ListStyle.NONE,
            FileGroup.TRASH,
            null
    ),

    /**
     * DOCUMENT and VOICE_NOTES have a null content URI, so getContentUri returns null for them.
     */
    DOCUMENT("WhatsApp/Media/WhatsApp Documents",
           l_2.e(),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.DOCUMENT,
            null
   ),

    VOICE_NOTES("WhatsApp/Media/WhatsApp Voice Notes",
           l_2.b("opus"),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.VOICE_NOTES,
            null
   );

    private final String folder;
    private final List<String> extensions;
    private final MediaViewMode viewMode;
    private final ListStyle listMode;
    private final FileGroup kind;
    private final Uri contentUri;

    WhatsAppMediaType(String folder, List<String> extensions,
                      MediaViewMode viewMode, ListStyle listMode, FileGroup kind, Uri contentUri) {
        this.folder = folder;
        this.extensions = extensions;
        this.viewMode = viewMode;
        this.listMode = listMode;
        this.kind = kind;
        this.contentUri = contentUri;
    }

    @Override
    public String getTag() { return "WhatsApp_" + this.name(); }

    @Override
    public ListStyle getListStyle() {
        return listMode;
    }

    @Override
    public List<String> getFolders() {
        // The single folder is returned as a list, matching the FileType contract.
        return l_2.b(folder);
    }

    @Override
    public MediaScanMode getScanMode() {
        return MediaScanMode.NORMAL;
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public MediaViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public List<String> getExtensions() {
        return extensions;
    }

    @Override
    public FileGroup getKind() {
        return kind;
    }


}
