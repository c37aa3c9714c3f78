/*
 * Maps each feature and each served social app to a fixed id string and its title, icon and color
 * resources, all set once per constant in the constructor. Several getters are aliases: getTitle
 * and getHeaderTitle return the title, getIcon and getShortcutRes the icon, and getColorRes and
 * getTintRes the color. Badge, size and layout are the same for every constant, and getExtraRes is
 * always 0.
 */
package app.res.feature.apps;

import com.obrelio.cleaner.R;

/**
 * The features and the social apps the cleaners serve, each with its id and display resources.
 * getId, getFeatureId and getKey all give the same id.
 */
public enum AppIdentifier {
    ANTIVIRUS("antivirus", R.string.feature_antivirus, R.drawable.ic_feature_antivirus, R.color.feature_antivirus),
    MEDIA_CLEANER("media_cleaner", R.string.feature_media_cleaner, R.drawable.ic_feature_media_cleaner, R.color.feature_media_cleaner),
    CPU_COOLER("cpu_cooler", R.string.feature_cpu_cooler, R.drawable.ic_feature_cpu_cooler, R.color.feature_cpu_cooler),
    BATTERY_SAVER("battery_saver", R.string.feature_battery_saver, R.drawable.ic_feature_battery_saver, R.color.feature_battery_saver),
    /**
     * DUPLICATE_REMOVER has its own id and title but reuses the media cleaner's icon and color, so
     * its tile looks like that one.
     */
    DUPLICATE_REMOVER("duplicate_remover", R.string.feature_duplicate_remover, R.drawable.ic_feature_media_cleaner, R.color.feature_media_cleaner),
    APP_MANAGER("app_manager", R.string.feature_app_manager, R.drawable.ic_feature_app_manager, R.color.feature_app_manager),
    APPLOCK("applock", R.string.feature_applock, R.drawable.ic_feature_applock, R.color.feature_applock),
    WHATSAPP("whatsapp", R.string.app_whatsapp, R.drawable.ic_app_whatsapp, R.color.app_whatsapp),
    SKYPE("skype", R.string.app_skype, R.drawable.ic_app_skype, R.color.app_skype),
    FACEBOOK("facebook", R.string.app_facebook, R.drawable.ic_app_facebook, R.color.app_facebook),
    SNAPCHAT("snapchat", R.string.app_snapchat, R.drawable.ic_app_snapchat, R.color.app_snapchat),
    INSTAGRAM("instagram", R.string.app_instagram, R.drawable.ic_app_instagram, R.color.app_instagram),
    VIBER("viber", R.string.app_viber, R.drawable.ic_app_viber, R.color.app_viber),
    TELEGRAM("telegram", R.string.app_telegram, R.drawable.ic_app_telegram, R.color.app_telegram),
    MESSENGER("messenger", R.string.app_messenger, R.drawable.ic_app_messenger, R.color.app_messenger);

    /**
     * The id string; as written, no two constants share one, so it can serve as a lookup key.
     */
    private final String id;
    private final int title;
    private final int icon;
    private final int color;

    AppIdentifier(String id, int title, int icon, int color) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getFeatureId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    /** The title string. */
    public int getTitle() {
        return title;
    }

    /** The title a cleaner screen's header shows. */
    public int getHeaderTitle() {
        return title;
    }

    /**
     * Boxed to match ModuleInterface.getIcon; since it comes from an int field, it is never null
     * here.
     */
    public Integer getIcon() {
        return icon;
    }

    public int getShortcutRes() {
        return icon;
    }

    /** The attention badge a tile shows. */
    public int getBadgeRes() {
        return R.drawable.ic_flag;
    }

    public int getColorRes() {
        return color;
    }

    public int getTintRes() {
        return color;
    }

    public int getSizeRes() {
        return R.dimen.feature_icon_size;
    }

    /**
     * The same tile layout that TileAdapter inflates for each cell.
     */
    public int getLayoutRes() {
        return R.layout.item_tile;
    }

    /**
     * Always 0, which no resource id takes, for every constant.
     */
    public int getExtraRes() {
        return 0;
    }
}
