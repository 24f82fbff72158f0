/*
 * Binds a list of Cal_ProductShowtimes to RecyclerView rows inflated from layout_showtimes.
 * ProductViewHolder finds the four TextViews once per view, and onBindViewHolder fills them from
 * the entry at the row's position.
 */
package com.alvimex.jadwal.f1.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Cal_ProductShowtimesAdapter extends RecyclerView.Adapter<Cal_ProductShowtimesAdapter.ProductViewHolder> {

    private Context mCtx;
    private List<Cal_ProductShowtimes> productList;

    public Cal_ProductShowtimesAdapter(Context mCtx, List<Cal_ProductShowtimes> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_showtimes, null));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Cal_ProductShowtimes product = productList.get(position);
        // The numeric id is converted to text first, so id 3 shows as "3"; passing the int
        // straight to setText would make TextView treat it as a string resource id.
        holder.textDayAgo.setText(Integer.toString(product.getId()));
        holder.textViewDate.setText(product.getNm_date());
        // class_moto goes to the short-class view and qualifying to the race view.
        holder.textViewShortClass.setText(product.getClass_moto());
        holder.textViewRace.setText(product.getQualifying());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textDayAgo, textViewDate, textViewShortClass, textViewRace;

        public ProductViewHolder(View itemView) {
            super(itemView);
            textDayAgo = itemView.findViewById(R.id.textDayAgo);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewShortClass = itemView.findViewById(R.id.textViewShortClass);
            textViewRace = itemView.findViewById(R.id.textViewRace);
        }
    }
}
