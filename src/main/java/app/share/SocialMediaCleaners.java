/*
 * Holds one eagerly built, fixed list of the share targets, with the media cleaner first and then
 * each social app's target. Reading each target's INSTANCE here runs that target's class
 * initialization when this singleton is created. getFeatures hands out the list itself as an
 * Iterable, in insertion order.
 */
package app.share;

import java.util.ArrayList;
import java.util.List;

import app.res.feature.ModuleInterface;
import app.share.target.FacebookTarget;
import app.share.target.InstagramTarget;
import app.share.target.MediaCleanerTarget;
import app.share.target.MessengerTarget;
import app.share.target.SkypeTarget;
import app.share.target.SnapchatTarget;
import app.share.target.TelegramTarget;
import app.share.target.ViberTarget;
import app.share.target.WhatsappTarget;

/** The media cleaners of the social apps, the media cleaner itself included. */
public final class SocialMediaCleaners {
    public static final SocialMediaCleaners INSTANCE = new SocialMediaCleaners();

    /**
     * Filled only in the constructor.
     */
    private final List<ModuleInterface> features = new ArrayList<>();

    private SocialMediaCleaners() {
        features.add(MediaCleanerTarget.INSTANCE);
        features.add(WhatsappTarget.INSTANCE);
        features.add(FacebookTarget.INSTANCE);
        features.add(MessengerTarget.INSTANCE);
        features.add(InstagramTarget.INSTANCE);
        features.add(SnapchatTarget.INSTANCE);
        features.add(TelegramTarget.INSTANCE);
        features.add(ViberTarget.INSTANCE);
        features.add(SkypeTarget.INSTANCE);
    }

    public Iterable<ModuleInterface> getFeatures() {
        return features;
    }
}
