/*
 * Names each cleaner screen a share target can open, pairing its display label with a fixed
 * permission request code.
 */
package app.share;

/**
 * The cleaner screens a share target opens: the name the screen shows and the request code its
 * storage permission request is made under (one per type, below 256).
 */
public enum AppType {
    /**
     * Codes run from 201 to 209, one per constant, so a permission result can be matched to a
     * single type.
     */
    WHATSAPP("WhatsApp", 201),
    SKYPE("Skype", 202),
    FACEBOOK("Facebook", 203),
    SNAPCHAT("Snapchat", 204),
    INSTAGRAM("Instagram", 205),
    VIBER("Viber", 206),
    TELEGRAM("Telegram", 207),
    MEDIA_FILES("Media Files", 208),
    MESSENGER("Messenger", 209);

    private final String label;
    private final int requestCode;

    AppType(String label, int requestCode) {
        this.label = label;
        this.requestCode = requestCode;
    }

    public String getLabel() {
        return label;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
