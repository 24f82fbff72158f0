/*
 * Shows F1_Product1 rows in a RecyclerView using layout_resultc. The holder caches three
 * TextViews, and each bind copies id, rider name and points from the list entry at that position.
 */
package com.alvimex.jadwal.f1.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class F1_ProductAdapterC extends RecyclerView.Adapter<F1_ProductAdapterC.ProductViewHolder> {

    private Context mCtx;
    private List<F1_Product1> productList;

    public F1_ProductAdapterC(Context mCtx, List<F1_Product1> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_resultc, null));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        F1_Product1 product = productList.get(position);
        // The id string, which Fragment_ClassementC sets to the entry's index in the feed, is
        // written into the view named textDayAgo.
        holder.textDayAgo.setText(product.getId());
        holder.textNmRider.setText(product.getNm_rider());
        holder.textViewPoint.setText(product.getPoint());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once per inflated view, so binding a recycled row needs no further
         * findViewById calls.
         */
        TextView textDayAgo, textNmRider, textViewPoint;

        public ProductViewHolder(View itemView) {
            super(itemView);
            textDayAgo = itemView.findViewById(R.id.textDayAgo);
            textNmRider = itemView.findViewById(R.id.textNmRider);
            textViewPoint = itemView.findViewById(R.id.textViewPoint);
        }
    }
}
