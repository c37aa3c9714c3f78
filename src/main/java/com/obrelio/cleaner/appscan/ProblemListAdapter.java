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
import com.obrelio.cleaner.appscan.core.Problem;
import com.obrelio.cleaner.appscan.core.ProblemClickListener;
import com.obrelio.cleaner.appscan.problems.AppProblem;
import com.obrelio.cleaner.appscan.problems.SystemProblem;
import com.obrelio.cleaner.utils.common.CleanerUtils;
import com.obrelio.cleaner.appscan.util.MenaceUtils;
import com.obrelio.cleaner.appscan.util.TextStyler;

import org.zakariya.stickyheaders.b;

import java.util.ArrayList;

/**
 * Lists scan problems in two sections: 0 for app problems, 1 for system problems. These indices
 * must agree across O, b0, c0 and removeProblem.
 */
public class ProblemListAdapter extends b {

    ArrayList<Problem> appProblems;
    ArrayList<Problem> systemProblems;
    Context context;
    /**
     * Reassigned on every bind of an app row, so it refers only to the last one bound.
     */
    ProblemWrapper currentItem;

    private ProblemClickListener listener = null;

    /**
     * The adapter keeps its own two lists; the list passed in is not stored, so later changes to
     * it are not shown.
     */
    public ProblemListAdapter(Context context, ArrayList<Problem> problems){
        this.context = context;
        this.appProblems = new ArrayList<>();
        MenaceUtils.collectAppProblems(problems, this.appProblems);
        this.systemProblems = new ArrayList<>();
        MenaceUtils.collectSystemProblems(problems, this.systemProblems);
    }

    @Override // org.zakariya.stickyheaders.b
    public boolean J(int sectionIndex) {
        return true;
    }

    @Override // org.zakariya.stickyheaders.b
    public int O(int sectionIndex) {
        ArrayList appProblem;
        // section 0 holds the app problems, section 1 the system problems
        switch (sectionIndex) {
            case 0:
                appProblem = this.appProblems;
                break;
            case 1:
                appProblem = this.systemProblems;
                break;
            // Indices other than 0 and 1 give 0.
            default:
                return 0;
        }
        return appProblem.size();
    }

    @Override // org.zakariya.stickyheaders.b
    public int P() {
        // The 2 matches the two section indices, 0 and 1, handled in the methods here.
        return 2;
    }

    @Override // org.zakariya.stickyheaders.b
    public void b0(d headerViewHolder, int sectionIndex, int expanded) {
        HeaderViewHolder headerViewHolder2 = (HeaderViewHolder) headerViewHolder;
        TextView textView;
        String str;

        switch (sectionIndex) {
            case 0:
                textView = headerViewHolder2.header;
                str = this.context.getString(R.string.application);
                break;
            case 1:
                textView = headerViewHolder2.header;
                str = this.context.getString(R.string.system);
                break;
            // Other sections leave the header text unchanged.
            default:
                return;
        }
        textView.setText(str);
    }

    @Override // org.zakariya.stickyheaders.b
    public void c0(e itemViewHolder, int sectionIndex, int itemIndex, int itemType) {
        View.OnClickListener onClickListener;
        ProblemViewHolder problemViewHolder = (ProblemViewHolder) itemViewHolder;
        switch (sectionIndex) {
            case 0:
                // asAppProblem throws ClassCastException if an entry in section 0 is not an
                // AppProblem.
                currentItem = new ProblemWrapper( this.appProblems.get(itemIndex));
                AppProblem asAppProblem = currentItem.asAppProblem();
                problemViewHolder.title.setText(CleanerUtils.getAppLabel(this.context, asAppProblem.getPackageName()));
                problemViewHolder.icon.setImageDrawable(CleanerUtils.getAppIcon(this.context, asAppProblem.getPackageName()));
                int riskBackground;
                // High risk gets the high-risk colour and background; every other problem falls to
                // medium.
                if (asAppProblem.isHighRisk()) {
                    problemViewHolder.detail.setTextColor(h.h.e.a.d(this.context, R.color.HighRiskColor));
                    problemViewHolder.detail.setText(R.string.high_risk);
                    riskBackground = R.drawable.rounded_button_high_risk_problem;
                } else {
                    problemViewHolder.detail.setTextColor(h.h.e.a.d(this.context, R.color.MediumRiskColor));
                    problemViewHolder.detail.setText(R.string.medium_risk);
                    riskBackground = R.drawable.rounded_button_medium_risk_problem;
                }
                Resources resources = this.context.getResources();
                problemViewHolder.detail.setBackground(h.h.e.e.f.f(resources, riskBackground, null));
                // The listener captures this row's problem, not currentItem, so a later bind does
                // not change which problem a click reports.
                onClickListener = new View.OnClickListener() {
                    @Override  // android.view.View$OnClickListener
                    public void onClick(View view) {
                        // Clicks before setListener is called do nothing.
                        if (ProblemListAdapter.this.listener != null) {
                            ProblemListAdapter.this.listener.onProblemClick(asAppProblem, problemViewHolder.icon, ProblemListAdapter.this.context);
                        }
                    }
                };
                break;
            case 1:
                final SystemProblem asSystemProblem = new ProblemWrapper(this.systemProblems.get(itemIndex)).asSystemProblem();
                problemViewHolder.title.setText(asSystemProblem.getTitle(this.context));
                problemViewHolder.icon.setImageDrawable(asSystemProblem.getIcon(this.context));
                if (asSystemProblem.isHighRisk()) {
                    problemViewHolder.detail.setTextColor(h.h.e.a.d(this.context, R.color.HighRiskColor));
                    problemViewHolder.detail.setText(R.string.high_risk);
                } else {
                    problemViewHolder.detail.setTextColor(h.h.e.a.d(this.context, R.color.MediumRiskColor));
                    problemViewHolder.detail.setText(R.string.medium_risk);
                }
                onClickListener = new View.OnClickListener() {
                    @Override  // android.view.View$OnClickListener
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
        // Only reached for sections 0 and 1; other sections keep whatever listener the row already
        // had.
        problemViewHolder.rootLayout.setOnClickListener(onClickListener);
    }

    @Override // org.zakariya.stickyheaders.b
    public d g0(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_threats_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override // org.zakariya.stickyheaders.b
    public ProblemViewHolder h0(ViewGroup parent, int itemType) {
        return new ProblemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false));
    }

    public void removeProblem(Problem problem) {
        int indexOfProblem;

        // A problem whose type is null or neither value changes nothing.
        if (problem.getType() == Problem.ProblemType.AppProblem) {
            // The index is read before removal, since afterwards the problem is gone from the
            // list. An absent problem gives -1, which is still passed to Y.
            indexOfProblem = this.appProblems.indexOf(problem);
            this.appProblems.remove(problem);
            Y(0, indexOfProblem);
        }
        if (problem.getType() == Problem.ProblemType.SystemProblem) {
            indexOfProblem = this.systemProblems.indexOf(problem);
            this.systemProblems.remove(problem);
            Y(1, indexOfProblem);
        }
    }

    public void setListener(ProblemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class so it can read the adapter's context for TextStyler.
     */
    public class HeaderViewHolder extends d {
        TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            this.header = (TextView) view.findViewById(R.id.tv_header);
            TextStyler.applyStyle(ProblemListAdapter.this.context, header);
        }
    }

    public  class ProblemViewHolder extends e {
        public ImageView icon;
        public ConstraintLayout rootLayout;
        public TextView title;
        public TextView detail;

        public ProblemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_item_icon_app);
            title = (TextView) view.findViewById(R.id.tv_item_result_title);
            detail = (TextView) view.findViewById(R.id.tv_item_result_detail);
            rootLayout = view.findViewById(R.id.root_layout);
        }
    }

}
