/*
 * Lists LitPdf entries by title in a RecyclerView and opens the tapped entry in PDFViewerActivity.
 * The list passed to the constructor is used in place rather than copied, so row count and bound
 * rows follow later changes to it once the owner calls a notify method. onBindViewHolder sets the
 * row text and replaces the row's click listener, which builds the PDF address and passes it, with
 * the title, as extras.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.PDFViewerActivity;
import com.tortenix.ziskapharma.models.products.LitPdf;

import java.util.List;

public class CampainListAdapter extends RecyclerView.Adapter<CampainListAdapter.MyViewHolder> {

    /**
     * Read live by getItemCount and onBindViewHolder.
     */
    List<LitPdf> litPdfList;
    Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_literature;
        TextView tv_literature_title;
        public MyViewHolder(View view) {
            super(view);
            lin_literature=view.findViewById(R.id.lin_literature);
            tv_literature_title=view.findViewById(R.id.tv_literature_title);

        }
    }


    public CampainListAdapter(List<LitPdf> litPdfList, Context context) {
        this.litPdfList = litPdfList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_product_literature_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the anonymous listener can capture this row's entry.
        final LitPdf litPdf = litPdfList.get(position);

        holder.tv_literature_title.setText(litPdf.getTitle());

        // Set again on every bind, so a recycled row always opens its current entry, not the one
        // it showed before.
        holder.lin_literature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is the product_pdf_file upload path followed by getPdfFileName.
                String PDFURL="http://files.example/uploads/product_pdf_file/"+litPdf.getPdfFileName();
                Intent intent=new Intent(context, PDFViewerActivity.class);
                intent.putExtra("Title",litPdf.getTitle());
                // "Title" and "PDFURL" are the lookup keys on the receiving side, so both
                // spellings must stay in step with it.
                intent.putExtra("PDFURL",PDFURL);
                view.getContext().startActivity(intent);
            }
        });
    }




    @Override
    public int getItemCount() {
        return litPdfList.size();
    }
}
