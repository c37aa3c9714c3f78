/*
 * Lists the WhatsApp file kinds the cleanup scan looks for: images, videos, audio, a shared trash
 * folder, documents and voice notes. Each constant stores exactly one folder, its extensions, view
 * and list styles, file group and an optional MediaStore URI. getDirectories wraps that folder in
 * a one-element list on each call. getTag prefixes the constant name with WhatsApp_, and every
 * kind uses the NORMAL scan mode.
 */
package app.whatsapp.media;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import app.cleaner.core.cleanup.api.model.FileType;
import app.cleaner.core.cleanup.api.model.MediaScanMode;
import app.cleaner.core.cleanup.sources.base.ui.type.FileGroup;
import app.cleaner.core.cleanup.sources.base.ui.type.ListStyle;
import app.cleaner.core.cleanup.sources.base.ui.type.MediaViewMode;

public enum WhatsAppMediaType implements FileType {

    /**
     * These folder paths have no leading slash, unlike the Viber paths.
     */
    IMAGES("WhatsApp/Media/WhatsApp Images",
           Arrays.asList("jpg", "jpeg", "png"),
            MediaViewMode.TILE,
            ListStyle.TILE,
            FileGroup.IMAGES,
           MediaStore.Images.Media.EXTERNAL_CONTENT_URI
   ),

    VIDEOS("WhatsApp/Media/WhatsApp Video",
           Collections.singletonList("mp4"),
            MediaViewMode.TILE,
            ListStyle.TILE,
            FileGroup.VIDEOS,
           MediaStore.Video.Media.EXTERNAL_CONTENT_URI
   ),

    /**
     * opus appears both here and in VOICE_NOTES; the two kinds differ in folder, file group and
     * content URI.
     */
    AUDIO("WhatsApp/Media/WhatsApp Audio",
           Arrays.asList("3gp", "aac", "amr", "m4a", "mp3", "opus"),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.AUDIO,
           MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
   ),
    /**
     * TRASH has an empty extension list and no content URI, and it is shown in the TRASH view mode
     * with no list style.
     */
    TRASH("WhatsApp/.Shared",
           Collections.emptyList(),
            MediaViewMode.TRASH,
            ListStyle.NONE,
            FileGroup.TRASH,
            null
    ),

    /**
     * DOCUMENT and VOICE_NOTES have a null content URI, so getUri returns null for them.
     */
    DOCUMENT("WhatsApp/Media/WhatsApp Documents",
           Collections.emptyList(),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.DOCUMENT,
            null
   ),

    VOICE_NOTES("WhatsApp/Media/WhatsApp Voice Notes",
           Collections.singletonList("opus"),
            MediaViewMode.NORMAL,
            ListStyle.LIST,
            FileGroup.VOICE_NOTES,
            null
   );

    /**
     * Each field is set once per constant in the constructor and never reassigned.
     */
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
    public List<String> getDirectories() {
        // Builds a new immutable one-element list on each call; for IMAGES it holds
        // "WhatsApp/Media/WhatsApp Images".
        return Collections.singletonList(folder);
    }

    @Override
    public MediaScanMode getScanMode() {
        // The same mode for every constant; it is not a per-constant setting.
        return MediaScanMode.NORMAL;
    }

    @Override
    public Uri getUri() {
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
    public FileGroup getFileGroup() {
        return kind;
    }


}
