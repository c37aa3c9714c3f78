/*
 * Gives each view id the bindings use a snake_case constant that maps to that view's R.id entry,
 * and the private constructor keeps the class a plain holder. R.id values are shared across all
 * layouts, so a constant matches a view with that id in whichever layout it is looked up.
 */
package app.feature.main.ui;

import com.obrelio.cleaner.R;

/** View ids that the view bindings look up, pointed at R. */
public final class ViewIds {
    /**
     * Constant names don't always match the R names: actionButton, animationView and others are
     * camelCase in R, so search layouts by the name on the right.
     */
    public static final int action_button = R.id.actionButton;
    public static final int animation_view = R.id.animationView;
    public static final int app_bar = R.id.appBar;
    public static final int badge_icon = R.id.badge_icon;
    public static final int body_layout = R.id.body_layout;
    public static final int body_text = R.id.body_text;
    public static final int bottom_text = R.id.bottom_text;
    public static final int caption_text = R.id.captionText;
    public static final int container = R.id.container;
    public static final int content_layout = R.id.content_layout;
    /**
     * Fields run in alphabetical order of constant name, which is why the numbered sets read four,
     * one, three, two.
     */
    public static final int divider_four = R.id.divider_four;
    public static final int divider_one = R.id.divider_one;
    public static final int divider_three = R.id.divider_three;
    public static final int divider_two = R.id.divider_two;
    public static final int first_guideline = R.id.first_guideline;
    public static final int first_icon = R.id.first_icon;
    public static final int first_thumbnail = R.id.first_thumbnail;
    public static final int footer_text_one = R.id.footer_text_one;
    public static final int footer_text_two = R.id.footer_text_two;
    public static final int fourth_guideline = R.id.fourth_guideline;
    public static final int header_layout = R.id.headerLayout;
    public static final int header_text = R.id.headerText;
    public static final int item_icon_four = R.id.item_icon_four;
    public static final int item_icon_one = R.id.item_icon_one;
    public static final int item_icon_three = R.id.item_icon_three;
    public static final int item_icon_two = R.id.item_icon_two;
    public static final int label_four = R.id.labelFour;
    public static final int label_one = R.id.labelOne;
    public static final int label_three = R.id.labelThree;
    public static final int label_two = R.id.labelTwo;
    public static final int left_image = R.id.left_image;
    public static final int main_image = R.id.main_image;
    /**
     * An id that is absent from the inflated layout still compiles, and findViewById then returns
     * null for it.
     */
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int note_text_one = R.id.note_text_one;
    public static final int note_text_two = R.id.note_text_two;
    public static final int option_four = R.id.option_four;
    public static final int option_one = R.id.option_one;
    public static final int option_three = R.id.option_three;
    public static final int option_two = R.id.option_two;
    public static final int progress_bar = R.id.progressBar;
    public static final int right_image = R.id.right_image;
    public static final int scroll_container = R.id.scroll_container;
    public static final int scroll_view = R.id.scroll_view;
    public static final int second_guideline = R.id.second_guideline;
    public static final int second_icon = R.id.second_icon;
    public static final int second_thumbnail = R.id.second_thumbnail;
    public static final int subtitle_detail = R.id.subtitle_detail;
    public static final int subtitle_text = R.id.subtitleText;
    public static final int third_guideline = R.id.third_guideline;
    public static final int title_detail = R.id.title_detail;
    public static final int title_text = R.id.titleText;
    /**
     * Points at the same R.id.toolbar as IdResources.toolbar, so both constants refer to one id.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_subtitle = R.id.toolbar_subtitle;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int top_bar = R.id.top_bar;

    private ViewIds() {
    }
}
