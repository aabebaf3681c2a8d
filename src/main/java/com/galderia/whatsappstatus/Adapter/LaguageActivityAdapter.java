/*
 * Shows a list of CatogoryModel entries as RecyclerView rows, each displaying the entry's text.
 * Tapping a row opens HomeActivity with that entry's id as the "id" extra. Each bind plays a
 * half-second grow-in animation on the row, and each new holder starts the updown animation on its
 * arrow image.
 */
package com.galderia.whatsappstatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderia.whatsappstatus.CatogoryModel;
import com.galderia.whatsappstatus.HomeActivity;
import com.galderia.whatsappstatus.LanguageStatusActivity;
import com.galderia.whatsappstatus.R;

import java.util.ArrayList;

public class LaguageActivityAdapter extends RecyclerView.Adapter<LaguageActivityAdapter.MyViewHolader> {
    private Context mContext;
    private ArrayList<CatogoryModel> catogoryModels;
    public LaguageActivityAdapter(LanguageStatusActivity languageStatusActivity, ArrayList<CatogoryModel> catogeryList, boolean flag) {
        // The list is stored by reference rather than copied, so changes made to it appear only
        // after the adapter is notified.
        catogoryModels = catogeryList;
        mContext = languageStatusActivity;
    }

    @Override
    public MyViewHolader onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_language, parent, false);
        return new MyViewHolader(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolader holder, final int position) {
        holder.tvName.setText(catogoryModels.get(position).getStrText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the id comes from the entry
                // the row held at that bind.
                mContext.startActivity(new Intent(mContext, HomeActivity.class).putExtra("id", catogoryModels.get(position).getStrId()));
            }
        });


        // This runs on every bind, so rows that are scrolled back into view animate again.
        setScaleAnimation(holder.itemView);

    }


    @Override
    public int getItemCount() {
        return catogoryModels.size();
    }

    private void setScaleAnimation(View view) {
        // The X scale stays at 1.0 while the Y scale goes from 0 to 1. The pivot is at the left
        // and bottom edges, so the row grows upward from its bottom.
        Animation anim = new ScaleAnimation(
                1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        // Once the 500 ms animation ends, the row returns to its normal drawn state.
        anim.setFillAfter(false);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
    public class MyViewHolader extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivStatus, ivArraow;
        public MyViewHolader(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivArraow = itemView.findViewById(R.id.ivArrow);
            ivStatus = itemView.findViewById(R.id.ivStatus);

            // This runs once per holder rather than per bind, so a recycled row keeps its arrow's
            // existing animation.
            Animation animUpDown = AnimationUtils.loadAnimation(mContext, R.anim.updown);
            ivArraow.startAnimation(animUpDown);
        }


    }
}
