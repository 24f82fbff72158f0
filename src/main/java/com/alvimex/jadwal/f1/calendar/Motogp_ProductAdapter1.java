/*
 * Shows a list of Motogp_Product1 rows in a RecyclerView. onCreateViewHolder inflates
 * layout_result3 and the holder looks up its TextViews once. onBindViewHolder then copies one
 * row's getters into those views by list position. getItemCount reports the list size. The list
 * reference is kept, not copied, so later changes to it appear only after the adapter is notified.
 */
package com.alvimex.jadwal.f1.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Motogp_ProductAdapter1 extends RecyclerView.Adapter<Motogp_ProductAdapter1.ProductViewHolder> {


    //this context we will use to inflate the layout
    private Context mCtx;

    //we are storing all the products in a list
    private List<Motogp_Product1> productList;

    //getting the context and product list with constructor
    public Motogp_ProductAdapter1(Context mCtx, List<Motogp_Product1> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null root, the item layout is not attached to the parent or sized against it
        // here.
        View view = inflater.inflate(R.layout.layout_result3, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        //getting the product of the specified position
        Motogp_Product1 product = productList.get(position);

        //binding the data with the viewholder views
        holder.textDayAgo.setText(product.getPosisi());
        // Six of the eight row values are bound: id and nm_result are never shown, and the
        // position text goes into the view named textDayAgo.
        holder.textNmRider.setText(product.getNm_rider());
        holder.textViewNmTeam.setText(product.getNm_team());
        holder.textViewNmNation.setText(product.getNation());
        holder.textViewNo.setText(product.getNo_rider());
        holder.textViewPoint.setText(product.getPoint());

    }


    @Override
    public int getItemCount() {
        // Reads the list on every call, so a null list passed to the constructor fails here.
        return productList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView textDayAgo, textNmRider,textViewNmTeam,textViewNmNation,textViewNo,textViewPoint ,textRaces;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Lookups run once per holder and are reused on each bind; an id absent from the
            // layout leaves its field null, and setText on it would throw.
            textDayAgo        = itemView.findViewById(R.id.textDayAgo);
            textNmRider       = itemView.findViewById(R.id.textNmRider);
            textViewNmTeam    = itemView.findViewById(R.id.textViewNmTeam);
            textViewNmNation  = itemView.findViewById(R.id.textViewNmNation);
            textViewNo        = itemView.findViewById(R.id.textViewNo);
            textViewPoint     = itemView.findViewById(R.id.textViewPoint);
            textRaces     = itemView.findViewById(R.id.textRaces);
        }

    }
}
