/*
 * Maps short names to R.id values used by the notification manager's screens. The first two name
 * the moves from the first fragment to the second and from the second to the third, and the rest
 * are view ids.
 */
package app.notification;

import com.obrelio.cleaner.R;

/**
 * The notification manager's navigation actions and view ids.
 */
public final class NavActions {
    public static final int action_FirstFragment_to_SecondFragment = R.id.action_FirstFragment_to_SecondFragment;
    public static final int action_SecondFragment_to_ThirdFragment = R.id.action_SecondFragment_to_ThirdFragment;
    /**
     * Every constant from here on is a view id; like all R.id values, it matches the view of that
     * id in any layout.
     */
    public static final int rvListNotif = R.id.rvListNotif;
    public static final int textNotifApp = R.id.textNotifApp;
    public static final int textNotifCount = R.id.textNotifCount;
    public static final int imageIcon = R.id.imageIcon;
    public static final int layout1 = R.id.layout1;
    public static final int layout2 = R.id.layout2;
    public static final int layout3 = R.id.layout3;
    public static final int imageExpand = R.id.imageExpand;
    public static final int btnShowMore = R.id.btnShowMore;
    public static final int textNotifCountDetail = R.id.textNotifCountDetail;
    public static final int checkBox = R.id.checkBox;
    public static final int notificationAllTitle = R.id.notificationAllTitle;
    public static final int notificationSwitch = R.id.notificationSwitch;
    public static final int textNotifMedia = R.id.textNotifMedia;
    public static final int textNotifMessage = R.id.textNotifMessage;
    public static final int textTime = R.id.textTime;
    public static final int layoutClick = R.id.layoutClick;
}
