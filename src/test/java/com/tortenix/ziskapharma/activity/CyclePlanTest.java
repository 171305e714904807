/*
 * Walks a signed-in user from the main screen's Cycle Plan item through the plan list, a plan's
 * quarters and a quarter's files to the PDF viewer, and checks a second case where the cycle plan
 * screens are destroyed while their list request is pending. Each hop checks the intent the
 * previous screen started and then builds the next screen from that same intent, so any extras it
 * carries reach the activity under test. The list helper lays each RecyclerView out at a fixed
 * size before reading its rows, because rows exist as child views only after a layout pass.
 */
package com.tortenix.ziskapharma.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 19: drawer Cycle Plan, its plans, a plan's quarters, a quarter's files, a file in the PDF viewer. */
public class CyclePlanTest extends AppTest {

    @Test
    public void drawerCyclePlanLeadsThroughQuarterFilesToThePdf() {
        signIn();
        // The "login" PageFlag extra builds MainActivity as it is opened right after sign-in, so
        // the drawer item can be clicked straight away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("PageFlag", "login")).setup().get();
        main.findViewById(R.id.ll_item_cycle_plan).performClick();

        CyclePlanActivity plans = next(main, CyclePlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerViewCyclePlan);
        // Rows come back in on-screen order, so index 1 below is the second plan, "Cycle Plan
        // 2025".
        assertEquals(asList("Cycle Plan 2024", "Cycle Plan 2025"), rows(list, R.id.tv_cycleplan_name));
        list.getChildAt(1).performClick();

        CyclePlanQuaterActivity quarters = next(plans, CyclePlanQuaterActivity.class);
        // Clicking the second plan must pass its id "2" and its name, and the quarter screen shows
        // that name in its header.
        assertEquals("2", quarters.getIntent().getStringExtra("CyclePlanId"));
        assertEquals("Cycle Plan 2025", quarters.getIntent().getStringExtra("CyclePlanName"));
        assertEquals("Cycle Plan 2025", text(quarters, R.id.tv_cycleplan_name));
        list = quarters.findViewById(R.id.recyclerViewCyclePlanQuater);
        assertEquals(asList("January - March", "April - June"), rows(list, R.id.tv_cycleplan_name));
        list.getChildAt(1).performClick();

        // Both ids reach the files screen: CyclePlanId "2" is carried over from the plan, and
        // QuaterPlanId "4" belongs to the second quarter that was clicked.
        CyclePlanDetailsActivity files = next(quarters, CyclePlanDetailsActivity.class);
        assertEquals("2", files.getIntent().getStringExtra("CyclePlanId"));
        assertEquals("4", files.getIntent().getStringExtra("QuaterPlanId"));
        list = files.findViewById(R.id.recyclerViewCyclePlanDetails);
        assertEquals(asList("Cardiology", "Gastroenterology"), rows(list, R.id.tv_group_name));
        list.getChildAt(0).performClick();

        PDFViewerActivity pdf = next(files, PDFViewerActivity.class);
        assertEquals("Heart month plan", pdf.getIntent().getStringExtra("Title"));
        assertTrue(pdf.getIntent().getStringExtra("PDFURL").endsWith("/uploads/cycle_plan/sample.pdf"));
        // The page count is read only after the progress bar is hidden, because the PDF loads
        // asynchronously and the count is not final until then.
        await(() -> pdf.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(3, ((PDFView) pdf.findViewById(R.id.idPDFView)).getPageCount());
    }

    @Test
    public void leavingBeforeTheListArrivesClosesTheLoader() {
        // The screens are built without going through the main screen, so this case needs no
        // sign-in.
        ActivityController<CyclePlanActivity> plans = Robolectric.buildActivity(CyclePlanActivity.class);
        // The activity is set up and destroyed while its request is still waiting, so the loader
        // dialog must already be closed when the response arrives.
        whileServerWaits(() -> plans.setup().destroy());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The adapter is still set after destroy, so a late response reaches the closed screen and
        // the test continues without an error.
        await(() -> ((RecyclerView) plans.get().findViewById(R.id.recyclerViewCyclePlan)).getAdapter() != null);

        ActivityController<CyclePlanDetailsActivity> files = Robolectric.buildActivity(CyclePlanDetailsActivity.class,
                new Intent().putExtra("CyclePlanId", "2").putExtra("QuaterPlanId", "4"));
        whileServerWaits(() -> files.setup().destroy());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> ((RecyclerView) files.get().findViewById(R.id.recyclerViewCyclePlanDetails)).getAdapter() != null);
    }

    /**
     * Checks that the started intent names the expected class, then builds that screen from the
     * same intent, so the intent's extras reach the new screen unchanged.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = awaitStarted(from);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static List<String> rows(RecyclerView list, int id) {
        await(() -> list.getAdapter() != null);
        // An exact 1080 by 4000 measure gives the list room for every row; without measure and
        // layout, getChildCount would return 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), id));
        }
        return rows;
    }
}
