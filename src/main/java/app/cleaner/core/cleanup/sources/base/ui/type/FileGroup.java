/*
 * Each constant carries the string resource for its title, and getTitleRes hands back that
 * resource id for a Context to resolve.
 */
package app.cleaner.core.cleanup.sources.base.ui.type;

import com.obrelio.cleaner.R;

/** The group a file type is listed under, with the group's title. */
public enum FileGroup {
    IMAGES(R.string.media_group_images),
    VIDEOS(R.string.media_group_videos),
    AUDIO(R.string.media_group_audio),
    DOCUMENT(R.string.media_group_documents),
    VOICE_NOTES(R.string.media_group_voice_notes),
    TRASH(R.string.media_group_trash),
    OTHER(R.string.media_group_other);

    /**
     * A string resource id, not text; FacebookFileType uses IMAGES, VIDEOS and TRASH.
     */
    private final int titleRes;

    FileGroup(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
