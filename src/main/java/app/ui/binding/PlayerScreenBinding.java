/*
 * Binds the player screen view tree: a ConstraintLayout root with an app bar, a header image, a
 * toolbar and an ExoPlayer SimpleExoPlayerView. inflate builds it from Layouts.playerScreen and
 * passes it to bind, which checks appBar, headerIcon, toolbar and playerView in that order and
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class PlayerScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from ViewIds.headerIcon rather than an id of its own name.
     */
    public final ImageView icon;

    public final Toolbar toolbar;

    /**
     * Must be a SimpleExoPlayerView under ViewIds.playerView; another view class there makes the
     * cast in bind throw ClassCastException.
     */
    public final SimpleExoPlayerView playerView;

    /**
     * Takes the app bar so bind can require it, but keeps no reference to it.
     */
    private PlayerScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView icon, Toolbar toolbar,
            SimpleExoPlayerView playerView) {
        this.rootView = rootView;
        this.icon = icon;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlayerScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(Layouts.playerScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Parentless inflate: nothing is attached and the caller adds getRoot() to a container.
     */
    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout)rootView.findViewById(id);
        if (appBar != null) {
            id = ViewIds.headerIcon;
            ImageView icon = (ImageView)rootView.findViewById(id);
            if (icon != null) {
                id = ViewIds.toolbar;
                Toolbar toolbar = (Toolbar)rootView.findViewById(id);
                if (toolbar != null) {
                    id = ViewIds.playerView;
                    SimpleExoPlayerView playerView = (SimpleExoPlayerView)rootView.findViewById(id);
                    if (playerView != null) {
                        return new PlayerScreenBinding((ConstraintLayout) rootView, appBar, icon, toolbar, playerView);
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds the one that failed
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
