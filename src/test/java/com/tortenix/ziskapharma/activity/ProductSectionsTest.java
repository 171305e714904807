/*
 * Drives each product section screen under Robolectric by starting it with a ProductId extra and
 * checking what it shows: the product name, the HTML handed to its WebView and the rows of its
 * RecyclerView. start builds and fully sets up the activity for one product id. rows waits for the
 * list's adapter, forces a layout so the rows exist, and reads their texts. loaded reads back the
 * data of the WebView's last loadDataWithBaseURL call. Two tests go further: the e-article test
 * taps a PDF row and inspects the intent it started, and the FAQ test taps questions to show and
 * hide answers.
 */
package com.tortenix.ziskapharma.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/** Jobs 9 to 14: a seed product's e-article, USP, PB/PR, competitor, campaign and FAQ sections. */
public class ProductSectionsTest extends AppTest {

    @Test
    public void eArticleShowsTextAndPdfsAndOpensOne() {
        EArticleActivity article = start(EArticleActivity.class, "1");
        RecyclerView pdfs = article.findViewById(R.id.recyclerViewProductArticle);
        // rows waits for the list's adapter, so this first check also holds back the name and
        // WebView checks until the product's data has arrived.
        assertEquals(asList("Statin review", "LDL targets"), rows(pdfs, R.id.tv_literature_title));
        assertEquals("Zisatin 10", text(article, R.id.tv_product_name));
        assertEquals("<p>Statins in daily practice.</p>", loaded(article, R.id.simpleWebView));
        // Taps the second row rather than the first, so the extras below must belong to the tapped
        // row ("LDL targets"), not to the list's first row.
        pdfs.getChildAt(1).performClick();
        Intent started = awaitStarted(article);
        assertEquals(PDFViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LDL targets", started.getStringExtra("Title"));
        // Only the end of the URL is checked, so the assertion holds whatever host the PDF URL is
        // built with.
        assertTrue(started.getStringExtra("PDFURL").endsWith("/uploads/product_pdf_file/sample.pdf"));
    }

    @Test
    public void uspShowsTheProductsUsp() {
        UspActivity usp = start(UspActivity.class, "3");
        // This screen has no list for rows to wait on, so the test waits for the product name to
        // be filled in before reading it and the WebView.
        await(() -> !text(usp, R.id.tv_product_name).isEmpty());
        assertEquals("Gastrozis 20", text(usp, R.id.tv_product_name));
        assertEquals("Fast relief from acidity.", loaded(usp, R.id.simpleWebView));
    }

    @Test
    public void pbPrShowsFiguresAndTargetedDoctors() {
        PbPrActivity pbPr = start(PbPrActivity.class, "2");
        RecyclerView doctors = pbPr.findViewById(R.id.recyclerViewTargetedDoctor);
        // With two view ids, each row becomes "doctor|positioning", so the order within a row and
        // the order of the rows are both checked.
        assertEquals(asList("Cardiologists|After heart attack", "Endocrinologists|Diabetic patients"),
                rows(doctors, R.id.tv_doctor, R.id.tv_positioning));
        assertEquals("Zisatin 20", text(pbPr, R.id.tv_product_name));
        assertEquals("90", text(pbPr, R.id.tv_covered_doctors));
        assertEquals("55", text(pbPr, R.id.tv_prescribe_pb));
        assertEquals("40", text(pbPr, R.id.tv_prescription_pr));
    }

    @Test
    public void pbPrImageTapBeforeTheDataDoesNothing() {
        // Makes Robolectric throw ActivityNotFoundException, as a device would, when a started
        // intent matches no known activity, instead of recording it silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The test relies on id "99" bringing back no product data, so the image is tapped while
        // the screen has nothing loaded.
        PbPrActivity pbPr = start(PbPrActivity.class, "99");
        // The latest dialog closing is taken as the sign that the request for product "99" has
        // finished, so the tap below comes after the reply.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        pbPr.findViewById(R.id.tv_display_image).performClick();
        // A null next-started intent means that the tap launched no screen at all.
        assertNull(shadowOf(pbPr).getNextStartedActivity());
    }

    @Test
    public void competitorsListsDirectAndIndirectBrands() {
        CompetitorBrandActivity brands = start(CompetitorBrandActivity.class, "3");
        // Both competitor lists are read as "brand|company" rows, so this also checks that each
        // brand lands in the direct or indirect list it belongs to.
        assertEquals(asList("Acidex 20|Crescent Health", "Omezol 20|Keystone Meds"),
                rows(brands.findViewById(R.id.recyclerViewDirectCompetitors), R.id.tv_brand_name, R.id.tv_company_name));
        assertEquals(asList("Esoprex 20|Riverstone Labs", "Pantora 20|Amberline Pharma"),
                rows(brands.findViewById(R.id.recyclerViewIndirectCompetitors), R.id.tv_brand_name, R.id.tv_company_name));
        assertEquals("Gastrozis 20", text(brands, R.id.tv_product_name));
        assertEquals("Gastroenterology", text(brands, R.id.tv_group_name));
    }

    @Test
    public void campaignShowsTextAndPdfs() {
        CampainActivity campaign = start(CampainActivity.class, "4");
        assertEquals(asList("Winter care", "Pharmacy poster"),
                rows(campaign.findViewById(R.id.recyclerViewProductCampaign), R.id.tv_literature_title));
        assertEquals("Ziscof Syrup", text(campaign, R.id.tv_product_name));
        // The WebView is given the raw HTML, tags included, so the expected value keeps the <p>
        // markup.
        assertEquals("<p>Winter cough campaign #StayWell.</p>", loaded(campaign, R.id.simpleWebView));
    }

    @Test
    public void faqTapShowsAndHidesTheAnswer() {
        FaqActivity faq = start(FaqActivity.class, "2");
        RecyclerView questions = faq.findViewById(R.id.recyclerViewFaq);
        assertEquals(asList("Who needs Zisatin 20?", "Main side effect?"), rows(questions, R.id.tv_question));
        assertEquals("Zisatin 20", text(faq, R.id.tv_product_name));
        View row = questions.getChildAt(0);
        View answer = row.findViewById(R.id.tv_answer);
        // Answers start hidden. Tapping a question toggles only that row's answer.
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Patients at high cardiovascular risk.", text(row, R.id.tv_answer));
        // The second row's answer view is captured before its question is tapped, so its
        // visibility can be checked after further taps.
        View second = questions.getChildAt(1).findViewById(R.id.tv_answer);
        questions.getChildAt(1).findViewById(R.id.tv_question).performClick();
        // Opening the second answer leaves the first one open, so the rows do not behave like an
        // accordion.
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // A second tap on the first question hides its answer again while the second answer stays
        // visible.
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the screen has usually sent
     * its request by the time this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, String productId) {
        Intent intent = new Intent(context(), screen).putExtra("ProductId", productId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity activity, int webViewId) {
        // Reads the data argument of the last loadDataWithBaseURL call made on the WebView with
        // this id.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /** Each row's texts of the given views, joined by "|", once the list has its adapter. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Until the adapter is set, the list has no data to lay out.
        await(() -> list.getAdapter() != null);
        // RecyclerView creates its child rows only during a layout pass, so an exact 1080 by 4000
        // pixel pass is forced here. Rows that do not fit in the 4000 pixels are not children and
        // so do not appear in the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Child order after this fresh layout is taken as row order. For the direct competitors,
        // child 0 gives "Acidex 20|Crescent Health".
        for (int i = 0; i < list.getChildCount(); i++) {
            StringJoiner row = new StringJoiner("|");
            for (int id : ids) {
                row.add(text(list.getChildAt(i), id));
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
