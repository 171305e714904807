/*
 * Loads the questions of the quiz passed in the intent, then steps through them one at a time
 * while a countdown runs. currentIndex selects the question on screen. Each Next appends an Answer
 * carrying that question's id to answers, so the list follows the order of the questions answered.
 * submitAnswers is reached either from the last Next or from the timer's onFinish; the submitted
 * flag lets only the first of these send the request and makes the button ignore later taps. A
 * successful reply passes ResultInfo to QuizResultActivity and closes this screen.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.quiz.ParamsAnswer;
import com.tortenix.ziskapharma.models.quiz.ParamsQuestion;
import com.tortenix.ziskapharma.models.quiz.Question;
import com.tortenix.ziskapharma.models.quiz.QuestionListResponse;
import com.tortenix.ziskapharma.models.quiz.QuizList;
import com.tortenix.ziskapharma.models.quiz.ResultInfo;
import com.tortenix.ziskapharma.models.quiz.SubmitAnswerResonse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes one quiz ("QuizData" extra): one question at a time against the quiz's duration. Next keeps
 * the chosen option's text ("" when none is chosen); the last Next, or the end of the time, sends
 * the answers kept so far and opens QuizResultActivity.
 */
public class QuizActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar, tvque, tv_c, tv_d, tv_timer;
    RadioGroup answersgrp;
    RadioButton rb1, rb2, rb3, rb4;
    Button btn_next;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    QuizList quizList;
    ArrayList<Question> questionArrayList;
    /**
     * Answers in the order they were given; Next adds to it and submitAnswers sends it whole.
     */
    ArrayList<ParamsAnswer.Answer> answers = new ArrayList<>();
    CountDownTimer countDownTimer;
    String userId = "";
    /**
     * Index into questionArrayList of the question on screen; it only grows, by one per Next.
     */
    int currentIndex = 0;
    /**
     * SystemClock.elapsedRealtime at the start of the timer; it is not affected by wall-clock
     * changes.
     */
    long startTime;
    /**
     * Set once, on the first submission, and checked by both Next and submitAnswers.
     */
    boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_quiz);
        mApiService = UtilsApi.getOthersAPIService();

        // The quiz is read as a Serializable extra; its id, title and duration drive the request,
        // the toolbar and the timer.
        quizList = (QuizList) getIntent().getSerializableExtra("QuizData");
        // The user id comes from preferences and is sent with both the question request and the
        // answers.
        userId = CommonFunctions.getPreferences(this, CommonKeys.USER_ID);

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(quizList.getQuizTitle());

        tvque = findViewById(R.id.tvque);
        answersgrp = findViewById(R.id.answersgrp);
        rb1 = findViewById(R.id.radioButton);
        rb2 = findViewById(R.id.radioButton2);
        rb3 = findViewById(R.id.radioButton3);
        rb4 = findViewById(R.id.radioButton4);
        tv_c = findViewById(R.id.tv_c);
        tv_d = findViewById(R.id.tv_d);
        tv_timer = findViewById(R.id.tv_timer);
        btn_next = findViewById(R.id.btn_next);

        // Questions are requested last, once every view is bound.
        getQuestionList();
    }

    private void getQuestionList() {
        questionArrayList = new ArrayList<>();
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getQuestionList(new ParamsQuestion(userId, quizList.getId())).enqueue(new Callback<QuestionListResponse>() {
            @Override
            public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                if (response.isSuccessful()) {
                    QuestionListResponse questionListResponse = response.body();
                    // Only a non-null body whose status is "true", ignoring case, starts the quiz;
                    // any other 2xx reply just closes the dialog.
                    if (questionListResponse != null && questionListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("QuestionListResponse", "" + questionListResponse.toString());

                        questionArrayList = questionListResponse.getResult();
                        // With an empty list the timer and the Next listener are never set up, and
                        // no question is shown.
                        if (!questionArrayList.isEmpty()) {
                            // The first question is filled in before the timer starts and before
                            // Next can be tapped.
                            showQuestion();
                            startTimer();
                            initListenerContents();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    private void showQuestion() {
        // currentIndex is always within the list, because Next advances only while it is below the
        // last index.
        Question question = questionArrayList.get(currentIndex);
        // Numbering is one-based: index 0 is shown as "1. ".
        tvque.setText((currentIndex + 1) + ". " + question.getQuestion());
        rb1.setText(question.getOptionA());
        rb2.setText(question.getOptionB());

        // Options C and D are hidden, with their labels, when empty or the text "null".
        if (!question.getOptionC().equalsIgnoreCase("") && !question.getOptionC().equalsIgnoreCase("null")) {
            rb3.setText(question.getOptionC());
            rb3.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
        } else {
            rb3.setVisibility(View.GONE);
            tv_c.setVisibility(View.GONE);
        }

        if (!question.getOptionD().equalsIgnoreCase("") && !question.getOptionD().equalsIgnoreCase("null")) {
            rb4.setText(question.getOptionD());
            rb4.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.VISIBLE);
        } else {
            rb4.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
        }

        // On the last question the button reads submit instead of next, matching the branch the
        // Next handler takes.
        if (currentIndex == questionArrayList.size() - 1) {
            btn_next.setText(getResources().getString(R.string.txt_quiz_submit));
        } else {
            btn_next.setText(getResources().getString(R.string.txt_quiz_next));
        }
    }

    private void startTimer() {
        // duration arrives in minutes
        long totalMillis = Integer.parseInt(quizList.getDuration()) * 60 * 1000L;
        // Taken just before the countdown starts, so secondsSpent measures from the first
        // question.
        startTime = SystemClock.elapsedRealtime();
        // Ticks every 1000 ms. A duration of "2" gives totalMillis = 2 * 60 * 1000 = 120000 ms.
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is shown as mm:ss: 125000 ms left gives 125 seconds, shown as
                // 02:05.
                long seconds = millisUntilFinished / 1000;
                tv_timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                tv_timer.setText("00:00");
                // Questions not reached are not sent, so they count as not answered.
                submitAnswers();
            }
        }.start();
    }

    private void initListenerContents() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once submitted, Next does nothing, so no answer is added to a list that has
                // already been sent.
                if (submitted) {
                    return;
                }
                // No option chosen keeps "", which counts as skipped.
                String answer = "";
                // -1 means no radio button is checked.
                int checkedId = answersgrp.getCheckedRadioButtonId();
                if (checkedId != -1) {
                    // The value sent is the option's visible text, not its letter or position.
                    answer = ((RadioButton) findViewById(checkedId)).getText().toString();
                }
                // Recorded against the id of the question on screen, before the index moves on.
                answers.add(new ParamsAnswer.Answer(questionArrayList.get(currentIndex).getId(), answer));
                // Cleared so that the next question starts with no option selected.
                answersgrp.clearCheck();

                // Next on the last question sends everything instead of advancing.
                if (currentIndex == questionArrayList.size() - 1) {
                    submitAnswers();
                } else {
                    currentIndex++;
                    showQuestion();
                }
            }
        });
    }

    private void submitAnswers() {
        // Returns at once if already submitted, so a timer that finishes after a manual submit, or
        // a second tap, sends nothing.
        if (submitted) {
            return;
        }
        submitted = true;
        // Stops the countdown so the display and onFinish no longer run.
        countDownTimer.cancel();

        // time spent is sent in seconds
        long secondsSpent = (SystemClock.elapsedRealtime() - startTime) / 1000;
        // Example: a start at 10000 ms and a submit at 75500 ms give 65500 / 1000 = 65, sent as
        // "65"; integer division drops the fraction of a second.
        ParamsAnswer paramsAnswer = new ParamsAnswer(userId, quizList.getId(), String.valueOf(secondsSpent), answers);

        showLoader("Loading...\n", "Please Wait..");
        mApiService.submitAnswer(paramsAnswer).enqueue(new Callback<SubmitAnswerResonse>() {
            @Override
            public void onResponse(Call<SubmitAnswerResonse> call, Response<SubmitAnswerResonse> response) {
                if (response.isSuccessful()) {
                    SubmitAnswerResonse submitAnswerResonse = response.body();
                    // Only a non-null body with status "true" opens the result screen; otherwise
                    // the dialog closes and the quiz screen stays.
                    if (submitAnswerResonse != null && submitAnswerResonse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("SubmitAnswerResonse", "" + submitAnswerResonse.toString());

                        ResultInfo resultInfo = submitAnswerResonse.getResult();
                        Intent intent = new Intent(QuizActivity.this, QuizResultActivity.class);
                        // ResultInfo travels as an intent extra to QuizResultActivity.
                        intent.putExtra("ResultInfo", resultInfo);
                        startActivity(intent);
                        // finish removes the quiz from the back stack, so going back from the
                        // result does not return to it.
                        finish();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubmitAnswerResonse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no questions were loaded, since startTimer never ran; otherwise cancelling
        // stops onFinish from submitting after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow leaves the quiz with the slide animation; any other item uses the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String message) {
        // Each call makes a new dialog and replaces the field, so the callbacks dismiss the latest
        // one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
