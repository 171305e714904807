/*
 * Shows FAQ entries in a RecyclerView, one question and answer per row, with each answer hidden
 * until its question is tapped. Each bind writes both texts, hides the answer and sets a tap
 * handler on the question that toggles it.
 */
package com.tortenix.ziskapharma.models.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;

import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.MyViewHolder> {

    private List<FaqData> faqDataList;
    private Context context;

    public FaqListAdapter(List<FaqData> faqDataList, Context context) {
        this.faqDataList = faqDataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_view_row,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FaqData mFaqData = faqDataList.get(position);
        holder.tv_question.setText(mFaqData.getQuestion());
        holder.tv_answer.setText(mFaqData.getAnswer());
        // Holders are reused, so hiding here stops a row from showing an answer left open by its
        // previous item.
        holder.tv_answer.setVisibility(View.GONE);

        holder.tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE or INVISIBLE becomes VISIBLE, and a second tap hides it again.
                if (holder.tv_answer.getVisibility() != View.VISIBLE) {
                    holder.tv_answer.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_answer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, as its size is read here.
        return faqDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_question, tv_answer;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_answer = itemView.findViewById(R.id.tv_answer);
        }
    }

}
