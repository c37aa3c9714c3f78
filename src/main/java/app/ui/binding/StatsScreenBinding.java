/*
 * Binds a stats view tree, a ConstraintLayout root holding five icons, five value texts and four
 * label texts. inflate builds it from Layouts.statsScreen and passes it to bind, which checks
 * fifteen ids in a fixed order and throws naming the first absent one. Like CardItemBinding it
 * offers only the three-argument inflate, so callers always pass a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class StatsScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found by ViewIds.iconFirst, the first lookup in bind, so a tree lacking it fails before
     * anything else is checked.
     */
    public final ImageView iconFirst;

    public final ImageView iconSecond;

    /**
     * Values and labels are checked in pairs, valueOne then labelOne and so on, and only the value
     * of each pair is stored here.
     */
    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    public final TextView valueFour;

    /**
     * No labelFive id is looked up, so valueFive is the only value without a paired label check;
     * it is also the last lookup in bind.
     */
    public final TextView valueFive;

    /**
     * Receives all fifteen views that bind checks. iconThird, iconFourth, iconFifth and the four
     * label views are kept only as parameters, yet bind still fails if any of them is missing.
     */
    private StatsScreenBinding(ConstraintLayout rootView, ImageView iconFirst, ImageView iconSecond,
            ImageView iconThird, ImageView iconFourth, ImageView iconFifth, TextView valueOne,
            TextView labelOne, TextView valueTwo, TextView labelTwo, TextView valueThree, TextView labelThree, TextView valueFour,
            TextView labelFour, TextView valueFive) {
        // Assigns seven views plus the root; the seven other view parameters go out of scope when
        // the constructor returns.
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates Layouts.statsScreen detached and adds it to root only when attachToRoot is true,
     * which then needs a non-null root; bind runs after that add, so a failed bind leaves the view
     * attached.
     */
    public static StatsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(Layouts.statsScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Each findViewById result gets its own nested null check, and the first null falls through to
     * the throw. For example, if labelTwo is absent, the five icons, valueOne, labelOne and
     * valueTwo are found, the ninth check fails with id still at ViewIds.labelTwo, and the message
     * names that resource.
     */
    public static StatsScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.iconFirst;
        ImageView iconFirst = (ImageView)rootView.findViewById(id);
        if (iconFirst != null) {
            id = ViewIds.iconSecond;
            ImageView iconSecond = (ImageView)rootView.findViewById(id);
            if (iconSecond != null) {
                id = ViewIds.iconThird;
                ImageView iconThird = (ImageView)rootView.findViewById(id);
                if (iconThird != null) {
                    id = ViewIds.iconFourth;
                    ImageView iconFourth = (ImageView)rootView.findViewById(id);
                    if (iconFourth != null) {
                        id = ViewIds.iconFifth;
                        ImageView iconFifth = (ImageView)rootView.findViewById(id);
                        if (iconFifth != null) {
                            id = ViewIds.valueOne;
                            TextView valueOne = (TextView)rootView.findViewById(id);
                            if (valueOne != null) {
                                // A view under ViewIds.labelOne that is not a TextView throws
                                // ClassCastException here rather than reaching the missing-view
                                // exception.
                                id = ViewIds.labelOne;
                                TextView labelOne = (TextView)rootView.findViewById(id);
                                if (labelOne != null) {
                                    id = ViewIds.valueTwo;
                                    TextView valueTwo = (TextView)rootView.findViewById(id);
                                    if (valueTwo != null) {
                                        id = ViewIds.labelTwo;
                                        TextView labelTwo = (TextView)rootView.findViewById(id);
                                        if (labelTwo != null) {
                                            id = ViewIds.valueThree;
                                            TextView valueThree = (TextView)rootView.findViewById(id);
                                            if (valueThree != null) {
                                                id = ViewIds.labelThree;
                                                TextView labelThree = (TextView)rootView.findViewById(id);
                                                if (labelThree != null) {
                                                    id = ViewIds.valueFour;
                                                    TextView valueFour = (TextView)rootView.findViewById(id);
                                                    if (valueFour != null) {
                                                        id = ViewIds.labelFour;
                                                        TextView labelFour = (TextView)rootView.findViewById(id);
                                                        if (labelFour != null) {
                                                            id = ViewIds.valueFive;
                                                            TextView valueFive = (TextView)rootView.findViewById(id);
                                                            if (valueFive != null) {
                                                                // The cast of rootView to ConstraintLayout comes
                                                                // only after all fifteen lookups, so a root of
                                                                // another type passes every check and then throws
                                                                // ClassCastException.
                                                                return new StatsScreenBinding((ConstraintLayout) rootView, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, valueOne, labelOne, valueTwo, labelTwo, valueThree, labelThree, valueFour, labelFour, valueFive);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds the one that failed
        String missingId = rootView.getResources().getResourceName(id);
        // The message appends the resource name from getResourceName, of the form
        // package:id/entry, though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
