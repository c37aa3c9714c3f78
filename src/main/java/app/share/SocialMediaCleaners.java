package app.share;

import java.util.ArrayList;
import java.util.List;

import app.res.feature.ModuleInterface;

/** The media cleaners of the social apps, the media cleaner itself included. */
public final class SocialMediaCleaners {
    public static final SocialMediaCleaners INSTANCE = new SocialMediaCleaners();

    private final List<ModuleInterface> features = new ArrayList<>();

    private SocialMediaCleaners() {
    }

    public Iterable<ModuleInterface> getFeatures() {
        return features;
    }
}
