/*
 * Displays a finished quiz's score summary from a ResultInfo parcel passed in the launching intent
 * under "ResultInfo". The counts are shown as the model returns them. The duration is labelled in
 * minutes, and the spent time is split from seconds into minutes and seconds. One button returns
 * to MainActivity flagged "quizResult". The other opens QuizReviewActivity with the quiz id, name
 * and duration it needs to load the answers.
 */
package com.tortenix.ziskapharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.quiz.ResultInfo;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

public class QuizResultActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;
    TextView btn_home,btn_preview, tv_quiz_title,tv_total_answer,tv_correct_answer,tv_wrong_answer,tv_skipped_question,tv_not_answer,tv_duration,tv_spand_time;
    ResultInfo resultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_quiz_result);
        // Required extra: every later use of resultInfo dereferences it with no null check.
        resultInfo=getIntent().getParcelableExtra("ResultInfo");
        Log.e("ResultInfo",resultInfo.toString());

        toolbar = findViewById(R.id.toolbar);
        txttoolbar=findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_result));

        btn_home=findViewById(R.id.btn_home);
        btn_preview=findViewById(R.id.btn_preview);
        tv_quiz_title=findViewById(R.id.tv_quiz_title);
        tv_total_answer=findViewById(R.id.tv_total_answer);
        tv_correct_answer=findViewById(R.id.tv_correct_answer);
        tv_wrong_answer=findViewById(R.id.tv_wrong_answer);
        tv_skipped_question=findViewById(R.id.tv_skipped_question);
        tv_not_answer=findViewById(R.id.tv_not_answer);
        tv_duration=findViewById(R.id.tv_duration);
        tv_spand_time=findViewById(R.id.tv_spand_time);

        tv_quiz_title.setText(resultInfo.getQuizName());
        tv_total_answer.setText(resultInfo.getTotalQuestion());
        tv_correct_answer.setText(resultInfo.getCorrect());
        tv_wrong_answer.setText(resultInfo.getWrong());
        tv_skipped_question.setText(resultInfo.getSkipped());
        tv_not_answer.setText(resultInfo.getNotAnswered());
        // Duration is shown as given, with " min" appended, and is not converted.
        tv_duration.setText("Duration : "+resultInfo.getDuration()+" min");

        // spent time arrives in seconds
        int spandTime = Integer.parseInt(resultInfo.getSpandTime());
        // Example: 135 seconds gives 2 minutes and 15 seconds, shown as "2min 15sec"; the string
        // must hold a plain integer or parseInt throws.
        int minute = spandTime / 60;
        int second = spandTime%60;

        tv_spand_time.setText("Spand Time : "+minute+"min "+second+"sec");




        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                // PageFlag tells MainActivity which screen launched it; this activity is not
                // finished, so it stays on the back stack.
                intent.putExtra("PageFlag","quizResult");
                startActivity(intent);
            }
        });
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),QuizReviewActivity.class);
                // These three extras use the keys QuizReviewActivity reads in its onCreate; the
                // duration passes through unchanged, still in minutes.
                intent.putExtra("quizId",resultInfo.getQuizId());
                intent.putExtra("quizName",resultInfo.getQuizName());
                intent.putExtra("totalDuration",resultInfo.getDuration());
                startActivity(intent);
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Applies the slide animations to the transition back.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
