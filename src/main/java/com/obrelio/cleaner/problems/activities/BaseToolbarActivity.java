/*
 * Base screen for activities with a toolbar whose up button shows a cancel icon and no title.
 * onCreate inflates the layout that a subclass names through getLayoutId, binds the annotated
 * views, installs the bound toolbar as the action bar and sends toolbar navigation clicks to
 * onNavBack. Subclasses override onNavBack to decide where leaving the screen leads.
 */
package com.obrelio.cleaner.problems.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelio.cleaner.R;

public abstract class BaseToolbarActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate from the R.id.toolbar view of the subclass layout; it
     * is null until then.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Subclasses override this so onCreate can pass their layout to setContentView; every view
     * bound later must exist in that layout.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Activity is back pressed or toolbar back button is clicked
     *
     */

    protected  void onNavBack(){
        // The default only logs. Subclasses replace it with their own exit or back-stack handling.
        Log.d("Optimizer", this.getClass().getSimpleName() + " nav back");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView because it looks views up in the inflated content;
        // before this call toolbar is still null and setSupportActionBar would receive null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_default);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Set after setSupportActionBar, so taps on the toolbar's up button reach onNavBack and a
        // subclass override decides what happens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavBack();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A home item only finishes the screen and skips onNavBack. Every item is reported as
        // handled, whatever its id.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

}
