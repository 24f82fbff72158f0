/*
 * Feeds a RecyclerView from a list of Cal_ProductCalendar entries, with the list length setting
 * the row count. Each row is inflated from layout_calendar, and ProductViewHolder looks up its six
 * TextViews once. onBindViewHolder then writes the entry at the row's position into them. The
 * constructor stores the list reference itself, so later changes to that list appear only after
 * the adapter is notified or set again.
 */
package com.alvimex.jadwal.f1.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Cal_ProductCalendarAdapter extends RecyclerView.Adapter<Cal_ProductCalendarAdapter.ProductViewHolder> {

    private Context mCtx;
    private List<Cal_ProductCalendar> productList;

    public Cal_ProductCalendarAdapter(Context mCtx, List<Cal_ProductCalendar> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public Cal_ProductCalendarAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row view is inflated with no parent, and viewType is ignored, so every row uses
        // the same layout.
        return new ProductViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_calendar, null));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, so this get stays inside the list
        // as long as the list is not shrunk without notifying the adapter.
        Cal_ProductCalendar product = productList.get(position);
        holder.textNmCal.setText(product.getNm_cal());
        holder.textViewNmCircuit.setText(product.getNm_circuit());
        holder.textViewNmNation.setText(product.getNm_nation());
        holder.textViewDate.setText(product.getDate());
        holder.textViewRaceGp.setText(product.getRace_gp());
        holder.textDayAgo.setText(product.getDayago());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textNmCal, textViewNmCircuit, textViewNmNation, textViewDate, textViewRaceGp, textDayAgo;

        public ProductViewHolder(View itemView) {
            super(itemView);
            textNmCal = itemView.findViewById(R.id.textNmCal);
            textViewNmCircuit = itemView.findViewById(R.id.textViewNmCircuit);
            textViewNmNation = itemView.findViewById(R.id.textViewNmNation);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewRaceGp = itemView.findViewById(R.id.textViewRaceGp);
            textDayAgo = itemView.findViewById(R.id.textDayAgo);
        }
    }
}
