/*
 * Menu screen for one product. It reads the product id and name from the intent and shows the name
 * in the toolbar text view. It then wires eight layout rows, each of which starts a different
 * detail screen carrying the same "ProductId" extra. No network call happens here; the screen only
 * forwards the id. The key therefore has to match what each target reads, as PbPrActivity does
 * with getStringExtra("ProductId"). The toolbar up arrow finishes the screen with a slide
 * animation.
 */
package com.tortenix.ziskapharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

public class ProductDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    LinearLayout lin_product_science,lin_literature,lin_eArticle,lin_usp,lin_pb_pr,lin_compititor_brand,lin_campain,lin_faq;

    /**
     * Both are replaced from the intent. If an extra is absent the value becomes null, and
     * productId is forwarded as null by every row below.
     */
    String productId="",productName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_product_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView)findViewById(R.id.txttoolbar);
        Intent intent=getIntent();
        productId=intent.getStringExtra("ProductId");
        productName=intent.getStringExtra("ProductName");
        setSupportActionBar(toolbar);
        // A blank title is set so that only the product name in txttoolbar appears as the heading.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(productName);

        lin_product_science=(LinearLayout)findViewById(R.id.lin_product_science);
        lin_literature=(LinearLayout)findViewById(R.id.lin_literature);
        lin_eArticle=(LinearLayout)findViewById(R.id.lin_eArticle);
        lin_usp=(LinearLayout)findViewById(R.id.lin_usp);
        lin_pb_pr=(LinearLayout)findViewById(R.id.lin_pb_pr);
        lin_compititor_brand=(LinearLayout)findViewById(R.id.lin_compititor_brand);
        lin_campain=(LinearLayout)findViewById(R.id.lin_campain);
        lin_faq=(LinearLayout)findViewById(R.id.lin_faq);

        initListenerContents();

    }

    /**
     * Each listener reads productId when tapped. Because it is assigned once in onCreate before
     * this runs, all eight screens receive the same id.
     */
    private void initListenerContents()
    {
        lin_product_science.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,ProductScienceActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_literature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,LiteratureActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_eArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,EArticleActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_usp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,UspActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_pb_pr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PbPrActivity reads this extra in onCreate and sends it as its single request
                // argument, so the key spelling must stay "ProductId".
                Intent intent=new Intent(ProductDetailsActivity.this,PbPrActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_compititor_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,CompetitorBrandActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_campain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target class name is spelt CampainActivity, and the key sent is again
                // "ProductId".
                Intent intent=new Intent(ProductDetailsActivity.this,CampainActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

        lin_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ProductDetailsActivity.this,FaqActivity.class);
                intent.putExtra("ProductId",productId);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar up arrow enabled in onCreate. It finishes the screen
        // with the slide transition and returns true; all other items fall through to the
        // superclass.
        if (id == android.R.id.home)
        {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
