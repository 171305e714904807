/*
 * Holds the server addresses: one base URL for the API calls, and folder URLs that screens put in
 * front of file names taken from API replies. It also builds the API service against the first of
 * these.
 */
package com.tortenix.ziskapharma.ApiUtilities;

public class UtilsApi {

    /**
     * Retrofit requires a base URL that ends in a slash. The folder URLs end in one too, because
     * screens join them to a file name by plain concatenation: BASE_URL_LITERATURE_AUDIO + "a.mp3"
     * gives .../literature/audio/a.mp3.
     */
    public static final String BASE_URL_API = "https://api-host.example/api/";
    public static final String BASE_URL_API2 = "http://api-host.example/api/";

    public static final String BASE_URL_ARTICLE_PDF = "http://api-host.example/uploads/product_pdf_file/";
    public static final String BASE_URL_ARTICLE_FILE = "http://api-host.example/uploads/article/";
    /**
     * Article PDFs and literature PDFs share the same product_pdf_file folder.
     */
    public static final String BASE_URL_LITERATURE_PDF = "http://api-host.example/uploads/product_pdf_file/";
    public static final String BASE_URL_LITERATURE_AUDIO = "http://api-host.example/uploads/literature/audio/";
    public static final String BASE_URL_LITERATURE_VIDEO = "http://api-host.example/uploads/literature/video/";
    public static final String BASE_URL_LITERATURE_FILE = "http://api-host.example/uploads/literature/file/";

    public static final String BASE_URL_CAMPAIN = "http://api-host.example/uploads/campaign/";

    public static final String BASE_URL_SCIENCE_IMAGE = "http://api-host.example/uploads/science_images/";
    public static final String BASE_URL_SCIENCE_PDF = "http://api-host.example/uploads/science_pdf/";
    public static final String BASE_URL_VIDEOS = "http://api-host.example/uploads/videos/";
    public static final String BASE_URL_PROFILE_IMAGE = "http://api-host.example/uploads/profile/";
    public static final String BASE_URL_CYCLE_PLAN = "http://api-host.example/uploads/cycle_plan/";


    public static final String BASE_URL_CATEGORY_IMAGE = "http://api-host.example/uploads/category/";
    public static final String BASE_URL_PRODUCT_IMAGE = "http://api-host.example/uploads/products/";


    public static final String BASE_URL_PB_PR = "http://api-host.example/uploads/target_pb_pr/";


    public static final String BASE_URL_IMAGE = "http://203.0.113.10/demo/scouts/uploads/edirectory_img/";
    public static final String BASE_URL_ATTACHMENT = "http://203.0.113.10/demo/scouts/efile_img/";
    public static final String BASE_URL_PROFILE = "http://203.0.113.10/demo/scouts/profile_img/";


    /**
     * Asks RetrofitClient for a client at BASE_URL_API and creates the BaseApiService
     * implementation from it; screens call this once in onCreate and keep the result in a field.
     */
    public static BaseApiService getOthersAPIService() {
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}
