package com.tortenix.ziskapharma.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFViewerActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;

    public static final String SAMPLE_FILE = "android_tutorial.pdf";
    PDFView pdfView;
    String pdfUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_pdfviewer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(getResources().getString(R.string.txt_pdf_viewer));

        pdfUrl = getIntent().getStringExtra("PDFURL");

        Log.e("URL", pdfUrl);
        pdfView = (PDFView) findViewById(R.id.idPDFView);

        // calling method to load pdf file from web url.
        new RetrivePDFfromUrl().execute(pdfUrl);
    }

    // creating a new class for creating a new async task.
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {

        // on below line we are calling our do in background method.
        @Override
        protected InputStream doInBackground(String... strings) {
            // creating a variable for our input stream.
            InputStream inputStream = null;
            try {
                // on below line we are creating an url
                // for our url which we are passing as string.
                URL url = new URL(strings[0]);

                // on below line we are creating a http url
                // connection and calling a open connection method.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // on below line we are checking if the response
                // is successful with the help of response code
                // 200 response code means response is successful
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // on below line we are initializing our input stream
                    // if the response code is success.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                // this is the method to handle errors.
                e.printStackTrace();
                return null;
            }
            // after that we are simply returning our
            // input stream as a result.
            return inputStream;
        }

        // this is a on post execute method.
        @Override
        protected void onPostExecute(InputStream inputStream) {
            if (inputStream == null) {
                ((ProgressBar) findViewById(R.id.progressbar)).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                return;
            }
            // inside this method we are calling a from stream
            // and loading our pdf file in our pdf view.
            pdfView.fromStream(inputStream).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    // hide the progress bar once the pdf is loaded.
                    ((ProgressBar) findViewById(R.id.progressbar)).setVisibility(View.GONE);
                }
            }).load();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:{
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
