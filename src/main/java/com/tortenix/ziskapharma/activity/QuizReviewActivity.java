/*
 * Shows a per-question review of a quiz the user has taken. The quiz id, name and duration come
 * from the launching intent. The stored user id and the quiz id are sent to the preview endpoint
 * while a blocking progress dialog is shown. A reply with status "true" fills the header and feeds
 * the answer details to a QuizReviewAdapter. Any other status shows the server's message, an HTTP
 * error shows a generic toast, and a network failure is only logged. A home button returns to
 * MainActivity, and onDestroy closes any open dialog.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.QuizReviewAdapter;
import com.tortenix.ziskapharma.models.quiz.AnswerDetail;
import com.tortenix.ziskapharma.models.quiz.PreviewQuestionListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizReviewActivity extends AppCompatActivity {

    BaseApiService mApiService;
    ArrayList<AnswerDetail> questionArrayList;
    QuizReviewAdapter quizReviewAdapter;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    TextView txttoolbar,tv_quiz_title,tv_duration,tv_spand_time,btn_home;
    RecyclerView recyclerView;
    /**
     * Defaults are overwritten in onCreate by the intent extras, which are null when the caller
     * omits a key.
     */
    String quizId="",quizName="",totalDuration="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_review);
        mApiService = UtilsApi.getOthersAPIService();

        Intent intent=getIntent();
        quizId=intent.getStringExtra("quizId");
        quizName=intent.getStringExtra("quizName");
        totalDuration=intent.getStringExtra("totalDuration");


        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_preview_quiz));

        tv_quiz_title=findViewById(R.id.tv_quiz_title);
        tv_duration=findViewById(R.id.tv_duration);
        tv_spand_time=findViewById(R.id.tv_spand_time);
        btn_home=findViewById(R.id.btn_home);
        recyclerView=findViewById(R.id.recyclerViewQuizReview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(QuizReviewActivity.this);

        recyclerView.setLayoutManager(layoutManager);

        // The request is started before listeners are attached; its callback is posted to the main
        // thread, so it cannot run before onCreate returns.
        getReviewQuestionList();
        initListenerContent();

    }

    private void initListenerContent() {
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                // Sends the same flag as the result screen, so MainActivity receives one value
                // from both exits.
                intent.putExtra("PageFlag","quizResult");
                startActivity(intent);
            }
        });
    }


    private void getReviewQuestionList(){
        questionArrayList=new ArrayList<>();
        questionArrayList.clear();
        // User id is read from stored preferences and sent along with quizId in the request.
        String userId = CommonFunctions.getPreferences(QuizReviewActivity.this, CommonKeys.USER_ID);

        showLoader("Loading...\n", "Please Wait..");
        mApiService.getPreviewQuestionList(userId,quizId).enqueue(new Callback<PreviewQuestionListResponse>() {
            @Override
            public void onResponse(Call<PreviewQuestionListResponse> call, Response<PreviewQuestionListResponse> response) {
                if (response.isSuccessful()) {
                    PreviewQuestionListResponse questionListResponse = response.body();
                    // The status arrives as a string; only "true" in any letter case counts as
                    // success.
                    if (questionListResponse != null && questionListResponse.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("QuestionListResponse", "" + questionListResponse.toString());

                        tv_quiz_title.setText(quizName);
                        // The header duration is the intent value in minutes, while the spent time
                        // below comes from the server in seconds.
                        tv_duration.setText("Duration : "+totalDuration+" min");
                        // total duration arrives in seconds
                        int spandTime = Integer.parseInt(questionListResponse.getResult().getAnswerInfo().getTotalDuration());
                        // Example: 605 seconds gives 10 minutes and 5 seconds, shown as "10min
                        // 5sec"; the string must hold a plain integer or parseInt throws.
                        int minute = spandTime / 60;
                        int second = spandTime%60;

                        tv_spand_time.setText("Spand Time : "+minute+"min "+second+"sec");


                        // The adapter is built only once data arrives; until then the list has no
                        // adapter and shows nothing.
                        questionArrayList = questionListResponse.getResult().getAnswerDetails();
                        quizReviewAdapter=new QuizReviewAdapter(questionArrayList,QuizReviewActivity.this);
                        recyclerView.setAdapter(quizReviewAdapter);


                    } else  {
                        progressDialog.dismiss();
                        // A null body carries no message, so that case closes the dialog without a
                        // toast.
                        if (questionListResponse != null) {
                            Toast.makeText(getApplicationContext(), questionListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PreviewQuestionListResponse> call, Throwable t) {
                // Failures reach only the log; the screen stays with an empty header and list.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();

            }
        });
    }

    private void showLoader(String title, String message) {
        // Each call makes a new dialog and overwrites the field, so only the latest one can be
        // dismissed through it.
        progressDialog = new ProgressDialog(QuizReviewActivity.this);
        progressDialog.setMessage(title + message);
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
