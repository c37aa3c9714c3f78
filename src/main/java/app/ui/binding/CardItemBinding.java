/*
 * Binds a card view tree whose root is a SquareCardView holding two image views. inflate builds
 * the tree from Layouts.cardItem and hands it to bind, which looks up imageLeft and then
 * imageRight with findViewById and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.rc.features.mediacleaner.base.misc.SquareCardView;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class CardItemBinding implements ViewBinding {
    private final SquareCardView rootView;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    private CardItemBinding(SquareCardView rootView, ImageView imageLeft, ImageView imageRight) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @Override
    public SquareCardView getRoot() {
        return rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflates detached, so a non-null root only supplies layout parameters; the view
        // is added by hand below only when attachToRoot is true, and that case needs a non-null
        // root.
        View view = inflater.inflate(Layouts.cardItem, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after the add, so if a required view is absent the exception is thrown while
        // the new view is already a child of root.
        return bind(view);
    }

    public static CardItemBinding bind(View rootView) {
        int id;
        id = ViewIds.imageLeft;
        ImageView imageLeft = (ImageView)rootView.findViewById(id);
        if (imageLeft != null) {
            id = ViewIds.imageRight;
            ImageView imageRight = (ImageView)rootView.findViewById(id);
            if (imageRight != null) {
                // The root is cast to SquareCardView only after both children are found, so a root
                // of another type throws ClassCastException rather than the missing-view
                // exception.
                return new CardItemBinding((SquareCardView) rootView, imageLeft, imageRight);
            }
        }
        // Reached only when a required view is missing; id holds the one that failed
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
