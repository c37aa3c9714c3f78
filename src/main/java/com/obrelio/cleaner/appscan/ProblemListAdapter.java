/*
 * Splits a mixed list of scan problems into app and system groups and shows them under sticky
 * section headers. Each row gets a label, an icon and a high- or medium-risk badge. The
 * constructor fills both lists once through MenaceUtils, and within this class they change only in
 * removeProblem, which also tells the SectioningAdapter which row went away. Binding takes the
 * row's problem, casts it through ProblemWrapper to its concrete type, and attaches a click
 * handler. That handler forwards the problem and the row's icon view to the ProblemClickListener
 * given to setListener.
 */
package com.obrelio.cleaner.appscan;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrelio.cleaner.R;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.obrelio.cleaner.antivirus.core.AppProblem;
import com.obrelio.cleaner.antivirus.core.SystemProblem;
import com.obrelio.cleaner.antivirus.interfaces.Problem;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.antivirus.utils.MenaceUtils;
import com.obrelio.cleaner.antivirus.utils.TextViewUtils;
import com.obrelio.cleaner.core.model.ProblemClickListener;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.util.ArrayList;

/**
 * Lists scan problems in two sections: 0 for app problems, 1 for system problems. These indices
 * must agree across getNumberOfItemsInSection, the bind calls and removeProblem.
 */
public class ProblemListAdapter extends SectioningAdapter {

    /**
     * Both lists hold the same Problem objects as the constructor's input. removeProblem finds
     * rows with indexOf, so it depends on how Problem defines equality.
     */
    ArrayList<Problem> appProblems;
    ArrayList<Problem> systemProblems;
    Context context;
    /**
     * Set on each bind of an app row and overwritten by the next, so it refers only to the app
     * problem bound most recently.
     */
    ProblemWrapper currentItem;

    /**
     * Null until setListener is called; row taps are dropped while it is null.
     */
    private ProblemClickListener listener = null;

    public ProblemListAdapter(Context context, ArrayList<Problem> problems){
        this.context = context;
        this.appProblems = new ArrayList<>();
        MenaceUtils.collectAppProblems(problems, this.appProblems);
        this.systemProblems = new ArrayList<>();
        MenaceUtils.collectSystemProblems(problems, this.systemProblems);
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section gets a header, including one whose list is empty.
        return true;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        ArrayList<Problem> problems;
        // section 0 holds the app problems, section 1 the system problems
        switch (sectionIndex) {
            case 0:
                problems = this.appProblems;
                break;
            case 1:
                problems = this.systemProblems;
                break;
            default:
                return 0;
        }
        return problems.size();
    }

    @Override
    public int getNumberOfSections() {
        // Fixed at two to match the app and system sections; any other index reports zero items
        // and binds nothing.
        return 2;
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder headerViewHolder, int sectionIndex, int headerType) {
        // The cast holds because onCreateHeaderViewHolder always returns this class's
        // HeaderViewHolder.
        HeaderViewHolder holder = (HeaderViewHolder) headerViewHolder;
        TextView textView;
        String title;

        switch (sectionIndex) {
            case 0:
                textView = holder.header;
                title = this.context.getString(R.string.application);
                break;
            case 1:
                textView = holder.header;
                title = this.context.getString(R.string.system);
                break;
            default:
                return;
        }
        textView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, int itemType) {
        View.OnClickListener onClickListener;
        ProblemViewHolder problemViewHolder = (ProblemViewHolder) itemViewHolder;
        switch (sectionIndex) {
            case 0:
                // itemIndex counts within section 0, so it indexes appProblems directly.
                currentItem = new ProblemWrapper( this.appProblems.get(itemIndex));
                // Throws ClassCastException if a problem that is not an AppProblem sits in
                // appProblems.
                AppProblem asAppProblem = currentItem.asAppProblem();
                // The label and icon are looked up from the package name at bind time; the problem
                // itself does not carry them.
                problemViewHolder.title.setText(CleanerUtils.getAppLabel(this.context, asAppProblem.getPackageName()));
                problemViewHolder.icon.setImageDrawable(CleanerUtils.getAppIcon(this.context, asAppProblem.getPackageName()));
                int riskBackground;
                // Each branch sets colour, text and background, so a reused row never keeps the
                // risk style of the row it showed before.
                if (asAppProblem.isHighRisk()) {
                    problemViewHolder.detail.setTextColor(ContextCompat.getColor(this.context, R.color.HighRiskColor));
                    problemViewHolder.detail.setText(R.string.high_risk);
                    riskBackground = R.drawable.rounded_button_high_risk_problem;
                } else {
                    problemViewHolder.detail.setTextColor(ContextCompat.getColor(this.context, R.color.MediumRiskColor));
                    problemViewHolder.detail.setText(R.string.medium_risk);
                    riskBackground = R.drawable.rounded_button_medium_risk_problem;
                }
                Resources resources = this.context.getResources();
                problemViewHolder.detail.setBackground(ResourcesCompat.getDrawable(resources, riskBackground, null));
                // The listener field is read when the row is tapped, not when it is bound, so a
                // listener set after binding still gets clicks.
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ProblemListAdapter.this.listener != null) {
                            ProblemListAdapter.this.listener.onProblemClick(asAppProblem, problemViewHolder.icon, ProblemListAdapter.this.context);
                        }
                    }
                };
                break;
            case 1:
                // itemIndex counts within section 1, so it indexes systemProblems directly; a
                // non-system problem here throws ClassCastException.
                final SystemProblem asSystemProblem = new ProblemWrapper(this.systemProblems.get(itemIndex)).asSystemProblem();
                problemViewHolder.title.setText(asSystemProblem.getTitle(this.context));
                problemViewHolder.icon.setImageDrawable(asSystemProblem.getIcon(this.context));
                int systemRiskBackground;
                if (asSystemProblem.isHighRisk()) {
                    problemViewHolder.detail.setTextColor(ContextCompat.getColor(this.context, R.color.HighRiskColor));
                    problemViewHolder.detail.setText(R.string.high_risk);
                    systemRiskBackground = R.drawable.rounded_button_high_risk_problem;
                } else {
                    problemViewHolder.detail.setTextColor(ContextCompat.getColor(this.context, R.color.MediumRiskColor));
                    problemViewHolder.detail.setText(R.string.medium_risk);
                    systemRiskBackground = R.drawable.rounded_button_medium_risk_problem;
                }
                // Rows are recycled between sections, so system rows set their badge too.
                problemViewHolder.detail.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), systemRiskBackground, null));
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ProblemListAdapter.this.listener != null) {
                            ProblemListAdapter.this.listener.onProblemClick(asSystemProblem, problemViewHolder.icon, ProblemListAdapter.this.context);
                        }
                    }
                };
                break;
            default:
                return;
        }
        // Each bind replaces the row's click handler, so a reused row reports the problem it now
        // shows.
        problemViewHolder.rootLayout.setOnClickListener(onClickListener);
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        // Every section uses the same header layout, so headerType is not looked at.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_threats_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ProblemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // App and system rows share one layout and holder type, so itemType is not looked at.
        return new ProblemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false));
    }

    /**
     * Removes the problem from the section that matches its type and animates that row out. For
     * example, with appProblems [a, b, c], removing b reads index 1, drops b and reports row 1 of
     * section 0 as removed.
     */
    public void removeProblem(Problem problem) {
        int indexOfProblem;

        if (problem.getType() == Problem.ProblemType.AppProblem) {
            // The index is read before removal, since afterwards the problem is gone from the
            // list. An absent problem gives -1 and no row is removed.
            indexOfProblem = this.appProblems.indexOf(problem);
            this.appProblems.remove(problem);
            if (indexOfProblem >= 0) notifySectionItemRemoved(0, indexOfProblem);
        }
        // System problems are removed from section 1 in the same way.
        if (problem.getType() == Problem.ProblemType.SystemProblem) {
            indexOfProblem = this.systemProblems.indexOf(problem);
            this.systemProblems.remove(problem);
            if (indexOfProblem >= 0) notifySectionItemRemoved(1, indexOfProblem);
        }
    }

    /**
     * Can be called before or after the list is shown, since click handlers read the listener only
     * when a row is tapped.
     */
    public void setListener(ProblemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class so it can read the adapter's context for TextViewUtils.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            this.header = view.findViewById(R.id.tv_header);
            // Styles the header text as soon as the view is inflated, so binding only has to set
            // the title.
            TextViewUtils.setup(ProblemListAdapter.this.context, header);
        }
    }

    /**
     * The fields are public so onBindItemViewHolder can fill the row's views directly.
     */
    public  class ProblemViewHolder extends SectioningAdapter.ItemViewHolder {
        public ImageView icon;
        public ConstraintLayout rootLayout;
        public TextView title;
        public TextView detail;

        public ProblemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_icon_app);
            title = view.findViewById(R.id.tv_item_result_title);
            detail = view.findViewById(R.id.tv_item_result_detail);
            rootLayout = view.findViewById(R.id.root_layout);
        }
    }

}
