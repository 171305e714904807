/*
 * Walks the product catalogue screens: groups to products to a product's eight detail sections,
 * search, the science and literature screens, and the PDF and image viewers. Screens are built
 * directly with string extras through start, and list lays out a RecyclerView once its adapter is
 * set, so its rows can be read. next checks and returns the intent that an activity started,
 * without building the target screen, so each test asserts that intent's extras. Fixed ids select
 * data with a known shape: product 1 has science and literature, product 2 has no science file,
 * and product 99 is unknown.
 */
package com.tortenix.ziskapharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7, 8, 15 and 18: browsing, search, science, literature, the PDF and image viewers. */
public class ProductCatalogueTest extends AppTest {

    @Test
    public void groupsLeadToProductsAndTheirEightSections() {
        // The cycle plan and quarter ids are passed empty.
        ProductGroupActivity groups = start(ProductGroupActivity.class, "CyclePlanId", "", "QuaterPlanId", "");
        RecyclerView groupList = list(groups, R.id.recyclerViewProductGroup);
        assertEquals(2, groupList.getChildCount());
        assertEquals("Cardiology", text(groupList.getChildAt(0), R.id.tv_group_name));
        // Clicking the second group passes productGroupId "2", and the product screen then shows
        // that group's name in its toolbar.
        groupList.getChildAt(1).findViewById(R.id.lin_group).performClick();
        Intent toProducts = next(groups, ProductActivity.class);
        assertEquals("2", toProducts.getStringExtra("productGroupId"));

        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, toProducts).setup().get();
        assertEquals("Gastroenterology", text(products, R.id.txttoolbar));
        RecyclerView productList = list(products, R.id.recyclerViewProduct);
        assertEquals(2, productList.getChildCount());
        assertEquals("Gastrozis 20", text(productList.getChildAt(0), R.id.tv_product_name));
        assertEquals("Ziscof Syrup", text(productList.getChildAt(1), R.id.tv_product_name));
        // The second product, "Ziscof Syrup", has ProductId "4", which the details screen and each
        // of its sections must receive.
        productList.getChildAt(1).findViewById(R.id.lin_product).performClick();
        Intent toDetails = next(products, ProductDetailsActivity.class);
        assertEquals("4", toDetails.getStringExtra("ProductId"));

        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, toDetails).setup().get();
        assertEquals("Ziscof Syrup", text(details, R.id.txttoolbar));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i] with
        // ProductId "4". Each next call consumes the started intent, so every iteration checks
        // only its own click.
        int[] rows = {R.id.lin_product_science, R.id.lin_literature, R.id.lin_eArticle, R.id.lin_usp,
                R.id.lin_pb_pr, R.id.lin_compititor_brand, R.id.lin_campain, R.id.lin_faq};
        Class<?>[] screens = {ProductScienceActivity.class, LiteratureActivity.class, EArticleActivity.class,
                UspActivity.class, PbPrActivity.class, CompetitorBrandActivity.class, CampainActivity.class, FaqActivity.class};
        for (int i = 0; i < rows.length; i++) {
            details.findViewById(rows[i]).performClick();
            assertEquals("4", next(details, screens[i]).getStringExtra("ProductId"));
        }
    }

    @Test
    public void searchNeedsThreeLettersAndShowsMatchesOrTheNoDataPanel() {
        ProductSearchActivity search = Robolectric.setupActivity(ProductSearchActivity.class);
        View listPanel = search.findViewById(R.id.lin_listview);
        View noData = search.findViewById(R.id.lin_no_data_view);
        // Two letters are rejected with a snackbar before any search runs.
        search(search, "zi");
        assertEquals("Write at least three character", awaitSnackbar(search));

        // The mixed-case "ZisAt" must still find both Zisatin products, and the no-data panel
        // stays hidden.
        search(search, "ZisAt");
        await(() -> listPanel.getVisibility() == View.VISIBLE);
        RecyclerView found = list(search, R.id.recyclerViewProduct);
        assertEquals(2, found.getChildCount());
        assertEquals("Zisatin 10", text(found.getChildAt(0), R.id.tv_product_name));
        assertEquals("Zisatin 20", text(found.getChildAt(1), R.id.tv_product_name));
        assertEquals(View.GONE, noData.getVisibility());

        // A term with no matches shows the no-data panel and hides the list panel.
        search(search, "xyz");
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, listPanel.getVisibility());
    }

    @Test
    public void scienceShowsTextAndImagesAndOpensTheImageAndUniqueSciencePdf() {
        ProductScienceActivity science = start(ProductScienceActivity.class, "ProductId", "1");
        RecyclerView grid = list(science, R.id.recyclerviewProductScience);
        assertEquals("Zisatin 10", text(science, R.id.tv_product_name));
        assertEquals("Statin for primary prevention.", text(science, R.id.tv_product_science_summary));
        String html = "<p>Atorvastatin 10 mg lowers LDL cholesterol by up to 37%.</p>";
        assertEquals(html, text(science, R.id.tv_product_science_details));
        // The same HTML is shown in the details text view and loaded into the WebView with a base
        // URL.
        assertEquals(html, shadowOf((WebView) science.findViewById(R.id.simpleWebView)).getLastLoadDataWithBaseURL().data);
        assertEquals(2, grid.getChildCount());
        // Tapping the second image opens the image viewer with that image's full URL.
        grid.getChildAt(1).findViewById(R.id.lin_imageview).performClick();
        assertEquals("http://media.example/uploads/science_images/sci_teal.png",
                next(science, ViewImageActivity.class).getStringExtra("ImageUrl"));
        science.findViewById(R.id.lin_unique_science).performClick();
        assertEquals("http://app.example/uploads/science_pdf/sample.pdf",
                next(science, PDFViewerActivity.class).getStringExtra("PDFURL"));
    }

    @Test
    public void productWithoutScienceFileSaysSo() {
        ProductScienceActivity science = start(ProductScienceActivity.class, "ProductId", "2");
        // The list call here only waits for the data to load, so the click below runs after the
        // screen knows there is no file.
        list(science, R.id.recyclerviewProductScience);
        science.findViewById(R.id.lin_unique_science).performClick();
        assertEquals("Unique Science not uploaded yet!!", awaitSnackbar(science));
        // No screen is started, only the snackbar is shown.
        assertEquals(null, shadowOf(science).getNextStartedActivity());
    }

    @Test
    public void literatureListsPdfsAndOpensPdfAudioVideoAndFile() {
        LiteratureActivity literature = start(LiteratureActivity.class, "ProductId", "1");
        RecyclerView pdfs = list(literature, R.id.recyclerViewProductLiterature);
        assertEquals("Zisatin 10", text(literature, R.id.tv_product_name));
        assertEquals(2, pdfs.getChildCount());
        assertEquals("Zisatin 10 leaflet", text(pdfs.getChildAt(0), R.id.tv_literature_title));
        assertEquals("Zisatin 10 dosing", text(pdfs.getChildAt(1), R.id.tv_literature_title));
        // Clicking the second PDF passes both its URL and its row title to the viewer.
        pdfs.getChildAt(1).findViewById(R.id.lin_literature).performClick();
        Intent pdf = next(literature, PDFViewerActivity.class);
        assertEquals("http://files.example/uploads/product_pdf_file/sample.pdf", pdf.getStringExtra("PDFURL"));
        assertEquals("Zisatin 10 dosing", pdf.getStringExtra("Title"));

        literature.findViewById(R.id.tv_listen_audio).performClick();
        assertEquals("lit_audio.mp3", next(literature, AudioActivity.class).getStringExtra("AudioFile"));
        literature.findViewById(R.id.tv_play_video).performClick();
        assertEquals("clip.mp4", next(literature, VideoPlayerActivity.class).getStringExtra("VideoFile"));
        literature.findViewById(R.id.tv_display_image).performClick();
        // The file link starts an ACTION_VIEW intent with no component, so it is read directly
        // instead of through next, which would fail on getComponent.
        Intent file = shadowOf(literature).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertTrue(file.getDataString(), file.getDataString().endsWith("/lit_file.png"));
    }

    @Test
    public void unknownProductLiteratureShowsTheServersMessageAndItsLinksDoNothing() {
        LiteratureActivity literature = start(LiteratureActivity.class, "ProductId", "99");
        // The server's message for unknown product 99 is shown as a toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        for (int link : new int[]{R.id.tv_listen_audio, R.id.tv_play_video, R.id.tv_display_image}) {
            literature.findViewById(link).performClick();
        }
        // With no literature loaded, none of the three links starts anything.
        assertNull(shadowOf(literature).getNextStartedActivity());
    }

    @Test
    public void pdfViewerLoadsTheServedPdf() {
        PDFViewerActivity viewer = start(PDFViewerActivity.class, "Title", "Zisatin 10 leaflet",
                "PDFURL", "http://files.example/uploads/product_pdf_file/sample.pdf");
        View progress = viewer.findViewById(R.id.progressbar);
        await(() -> progress.getVisibility() == View.GONE);
        // The served sample PDF has three pages.
        assertEquals(3, ((PDFView) viewer.findViewById(R.id.idPDFView)).getPageCount());
    }

    @Test
    public void pdfViewerSaysSoWhenThePdfIsMissing() {
        PDFViewerActivity viewer = start(PDFViewerActivity.class, "Title", "Gone",
                "PDFURL", "http://files.example/uploads/product_pdf_file/gone.pdf");
        // When the PDF is missing, the progress bar is still hidden before the error toast is
        // shown.
        await(() -> viewer.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals("Could not retrieve information", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageViewerShowsTheServedImage() {
        ViewImageActivity viewer = start(ViewImageActivity.class,
                "ImageUrl", "http://media.example/uploads/science_images/sci_red.png");
        View progress = viewer.findViewById(R.id.progress);
        await(() -> progress.getVisibility() == View.GONE);
        assertNotNull(((ImageView) viewer.findViewById(R.id.iv_view_image)).getDrawable());
    }

    /**
     * extras are read as key and value pairs; an odd count fails with an index error at extras[i +
     * 1].
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(context(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Waiting for the adapter shows the data has arrived; the exact 1080 by 4000 layout then
        // creates the rows as children.
        await(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so a second call returns the next one. If
        // nothing was started, getComponent fails on the null intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Types the term, then taps the search icon, which runs the search.
     */
    private static void search(ProductSearchActivity search, String term) {
        ((EditText) search.findViewById(R.id.edt_search_term)).setText(term);
        search.findViewById(R.id.iv_search).performClick();
    }
}
