/*
 * Inflates the home layout and turns its four tiles into launchers, each starting one activity on
 * click. The product tile sends empty "CyclePlanId" and "QuaterPlanId" extras to
 * ProductGroupActivity. The other three tiles start their screens with no extras. Listeners are
 * attached only after all four tiles are found, so each id must exist in fragment_dashboard.
 */
package com.tortenix.ziskapharma.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.CyclePlanActivity;
import com.tortenix.ziskapharma.activity.ProductGroupActivity;
import com.tortenix.ziskapharma.activity.QuizListActivity;
import com.tortenix.ziskapharma.activity.VideoActivity;

/**
 * Home screen of MainActivity: one tile each for products, cycle plans, quizzes and videos.
 */
public class DashboardFragment extends Fragment {

    /**
     * Found in onCreateView and used only to attach click listeners; nothing else reads them.
     */
    LinearLayout ll_dashboard_product, ll_dashboard_cycle_plan, ll_dashboard_quiz, ll_dashboard_video;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ll_dashboard_product = v.findViewById(R.id.ll_dashboard_product);
        ll_dashboard_cycle_plan = v.findViewById(R.id.ll_dashboard_cycle_plan);
        ll_dashboard_quiz = v.findViewById(R.id.ll_dashboard_quiz);
        ll_dashboard_video = v.findViewById(R.id.ll_dashboard_video);

        // Must follow the four findViewById calls, because it calls setOnClickListener on each
        // tile.
        initListenerContents();
        return v;
    }

    private void initListenerContents() {
        ll_dashboard_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ProductGroupActivity.class);
                // Both plan ids are sent as empty strings, so the keys reach ProductGroupActivity
                // present but empty when it is opened from the dashboard.
                intent.putExtra("CyclePlanId", "");
                intent.putExtra("QuaterPlanId", "");
                startActivity(intent);
            }
        });

        ll_dashboard_cycle_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cycle plan, quiz and video tiles pass no extras, so their screens start with
                // nothing from this fragment.
                startActivity(new Intent(getContext(), CyclePlanActivity.class));
            }
        });

        ll_dashboard_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), QuizListActivity.class));
            }
        });

        ll_dashboard_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), VideoActivity.class));
            }
        });
    }
}
