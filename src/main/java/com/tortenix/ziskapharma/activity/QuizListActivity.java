/*
 * Shows the quiz catalogue as a vertical list. On creation it styles the status bar, sets up a
 * toolbar with a back arrow and the list, then fetches quizzes in the background while a
 * non-cancelable progress dialog covers the screen. The Retrofit callback dismisses that dialog on
 * every outcome. Only when the body exists and its status equals "true" in any letter case does it
 * hand the returned list to a new QuizListAdapter. The back arrow finishes the activity with a
 * slide animation, and onDestroy closes any dialog still showing.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.QuizListAdapter;
import com.tortenix.ziskapharma.models.quiz.QuizList;
import com.tortenix.ziskapharma.models.quiz.QuizListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizListActivity extends AppCompatActivity {

    /**
     * Retrofit client assigned in onCreate; it must be set before getQuizList runs.
     */
    BaseApiService mApiService;
    /**
     * Replaced by the server's list on success, so the empty list made in getQuizList only stands
     * until a reply arrives.
     */
    ArrayList<QuizList> quizListArrayList;
    QuizListAdapter quizListAdapter;
    Toolbar toolbar;
    /**
     * Holds the dialog most recently created by showLoader; the callback and onDestroy both
     * dismiss it through this field.
     */
    ProgressDialog progressDialog;
    TextView txttoolbar;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_quiz_list);
        mApiService = UtilsApi.getOthersAPIService();

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // A blank title hides the default action-bar title so only txttoolbar's text shows.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.app_name));

        recyclerView=findViewById(R.id.recyclerviewQuizList);
        // Tells the list its own size does not depend on the adapter's contents, so content
        // changes skip a full re-measure.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(QuizListActivity.this);

        recyclerView.setLayoutManager(layoutManager);

        // Called last so every view the callback writes to already exists.
        getQuizList();

    }

    private void getQuizList(){
        quizListArrayList=new ArrayList<>();
        quizListArrayList.clear();
        // The two strings are joined, so the dialog shows "Loading..." with "Please Wait.." on the
        // next line.
        showLoader("Loading...\n", "Please Wait..");
        // enqueue runs the request off the main thread and Retrofit on Android delivers the
        // callback back on it, so views are touched directly.
        mApiService.getQuizList().enqueue(new Callback<QuizListResponse>() {
            @Override
            public void onResponse(Call<QuizListResponse> call, Response<QuizListResponse> response) {
                if (response.isSuccessful()) {
                    QuizListResponse quizListResponse = response.body();
                    // A null body, or any status other than "true", falls to the else branch,
                    // which closes the dialog without telling the user anything.
                    if (quizListResponse != null && quizListResponse.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("QuizListResponse", "" + quizListResponse.toString());

                        quizListArrayList = quizListResponse.getResult();
                        quizListAdapter=new QuizListAdapter(quizListArrayList,QuizListActivity.this);
                        recyclerView.setAdapter(quizListAdapter);


                    } else  {
                        progressDialog.dismiss();

                    }

                } else {
                    // Non-2xx HTTP replies land here and show a short generic toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<QuizListResponse> call, Throwable t) {
                // Network or conversion failures only reach the log; the user sees the dialog
                // close and an empty list.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();

            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(QuizListActivity.this);
        progressDialog.setMessage(title + message);
        // Non-cancelable, so back press cannot close the loader; only the callback or onDestroy
        // does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed keeps its window from
        // outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
