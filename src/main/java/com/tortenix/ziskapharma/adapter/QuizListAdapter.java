/*
 * Lists quizzes by title. On a tap it opens QuizActivity with the whole quiz object attached as
 * the QuizData extra, not just its id.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.QuizActivity;
import com.tortenix.ziskapharma.models.quiz.QuizList;

import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.MyViewHolder> {

    List<QuizList> quizLists;
    Context context;

    public QuizListAdapter(List<QuizList> quizLists, Context context) {
        this.quizLists = quizLists;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quiz_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final QuizList quizList = quizLists.get(position);

        holder.tv_quiz_name.setText(quizList.getQuizTitle());

        // The listener is replaced on each bind and captures this position's quiz, so a reused row
        // launches the right quiz.
        holder.lin_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuizActivity.class);
                // Putting an object into an Intent needs QuizList to be Serializable or
                // Parcelable. The activity rebuilds its own copy from the extra rather than
                // sharing this list entry.
                intent.putExtra("QuizData", quizList);
                v.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return quizLists.size();
    }

    /**
     * Holds the row's title text and its clickable container, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_quiz_name;
        LinearLayout lin_quiz;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_quiz = itemView.findViewById(R.id.lin_quiz);
            tv_quiz_name = itemView.findViewById(R.id.tv_quiz_name);
        }
    }
}
