/*
 * Renders a read-only review of a finished quiz. Each row shows the numbered question, its options
 * as disabled radio buttons, the correct answer and the answer that was given. Options C and D are
 * hidden when they are empty or hold the text null, so a two-option question shows only A and B.
 * The given-answer label is colored from the item's isRight flag and from whether an answer was
 * given: gray for Not Answered, red for a wrong answer and green for a right one.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.quiz.AnswerDetail;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.List;

public class QuizReviewAdapter extends RecyclerView.Adapter<QuizReviewAdapter.MyViewHolder> {

    List<AnswerDetail> questionList;
    Context context;
    /**
     * This is overwritten from the position before it is used on every bind, so its starting value
     * never reaches the screen.
     */
    int serialNo = 1;

    public QuizReviewAdapter(List<AnswerDetail> questionList, Context context) {
        this.questionList = questionList;
        this.context = context;
    }

    @Override
    public QuizReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quiz_review_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuizReviewAdapter.MyViewHolder holder, int position) {
        //getting data from provided list
        AnswerDetail question = questionList.get(position);
        // Numbering comes from the position, so the row at position 0 reads "1. " followed by the
        // question.
        serialNo = position + 1;
        //set title of question
        holder.tvque.setText(serialNo + ". " + question.getQuestion());

        //set texts of radio buttons
        holder.rb1.setText(question.getOptionA());
        holder.rb2.setText(question.getOptionB());

        // Both the empty string and the literal text "null" count as no option. getOptionC must
        // not return null, because equalsIgnoreCase is called on it.
        if (!question.getOptionC().equalsIgnoreCase("") && !question.getOptionC().equalsIgnoreCase("null")) {
            holder.rb3.setText(question.getOptionC());
            holder.rb3.setVisibility(View.VISIBLE);
            holder.tv_c.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches because rows are recycled. Without this, a row
            // hidden for a three-option question would stay hidden when it is reused for a
            // four-option one.
            holder.rb3.setVisibility(View.GONE);
            holder.tv_c.setVisibility(View.GONE);
        }

        // The same rule as for option C: a missing D hides both its radio button and its tv_d
        // label.
        if (!question.getOptionD().equalsIgnoreCase("") && !question.getOptionD().equalsIgnoreCase("null")) {
            holder.rb4.setText(question.getOptionD());
            holder.rb4.setVisibility(View.VISIBLE);
            holder.tv_d.setVisibility(View.VISIBLE);
        } else {
            holder.rb4.setVisibility(View.GONE);
            holder.tv_d.setVisibility(View.GONE);
        }

        //set text views for correct answer and given answer
        holder.tv_correct_answer.setText(question.getAnswer());
        // This text is kept for answered questions and replaced below when nothing was given.
        // getIsRight must not be null.
        holder.tv_given_answer.setText(question.getGivenAnswer());

        //setting layout attributes of given option
        if (question.getIsRight().equalsIgnoreCase("0") && CommonFunctions.optStringNullCheckValue(question.getGivenAnswer()).equalsIgnoreCase("")) {
            // This runs when isRight is "0" and the given answer, after
            // CommonFunctions.optStringNullCheckValue, is empty. It replaces the text set just
            // above.
            holder.tv_given_answer.setText("Not Answered");
            holder.tv_given_answer.setBackgroundColor(Color.GRAY);
            holder.tv_given_answer.setTextColor(Color.WHITE);
        } else if (question.getIsRight().equalsIgnoreCase("0") && !CommonFunctions.optStringNullCheckValue(question.getGivenAnswer()).equalsIgnoreCase("")) {
            // When isRight is "0" and an answer was given, the wrong answer keeps its own text,
            // shown white on red.
            holder.tv_given_answer.setBackgroundColor(Color.RED);
            holder.tv_given_answer.setTextColor(Color.WHITE);
        } else if (question.getIsRight().equalsIgnoreCase("1")) {
            // When isRight is "1", the label is black on green. Any other value matches no branch
            // and keeps the colors the recycled row had before.
            holder.tv_given_answer.setBackgroundColor(Color.GREEN);
            holder.tv_given_answer.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvque;
        RadioGroup radio_g;
        RadioButton rb1, rb2, rb3, rb4;
        TextView tv_correct_answer, tv_given_answer;
        TextView tv_c, tv_d;

        public MyViewHolder(View v) {
            super(v);

            radio_g = v.findViewById(R.id.answersgrp);
            rb1 = v.findViewById(R.id.radioButton);
            rb2 = v.findViewById(R.id.radioButton2);
            rb3 = v.findViewById(R.id.radioButton3);
            rb4 = v.findViewById(R.id.radioButton4);
            // The buttons are disabled once, when the holder is built, so the review cannot be
            // changed. Binding never enables them again.
            rb1.setEnabled(false);
            rb2.setEnabled(false);
            rb3.setEnabled(false);
            rb4.setEnabled(false);

            tvque = v.findViewById(R.id.tvque);
            tv_c = v.findViewById(R.id.tv_c);
            tv_d = v.findViewById(R.id.tv_d);
            tv_correct_answer = v.findViewById(R.id.tv_correct_answer);
            tv_given_answer = v.findViewById(R.id.tv_given_answer);
        }
    }
}
