/*
 * Binds a list of models to rows. Each row shows either an image loaded by Picasso, when the text
 * contains ".jpg" or ".png", or the text itself. The value flag chooses what a click does: true
 * opens StatusShowActivity with id, name and lang_id extras, and false opens a full-screen dialog
 * with copy, share and close buttons. Sharing an image downloads it on a background thread,
 * inserts it into MediaStore and shares the resulting content Uri; text is shared as plain text.
 * The list is kept by reference, and every row plays a grow-in animation each time it is bound.
 */
package com.galderia.whatsappstatus;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.MyViewHolder>{

    /**
     * Same list object the caller filled; it is not copied.
     */
    private ArrayList<CatogoryModel> catogeryList;
    private Context mContext;
    /**
     * true means a row click opens StatusShowActivity; false means it opens the in-place status
     * dialog.
     */
    private boolean value;
    /**
     * Forwarded as the "lang_id" extra when a row opens StatusShowActivity.
     */
    private String strLangId;

    public HomeActivityAdapter(Context homeActivity,ArrayList<CatogoryModel> catogeryList, boolean value,
                               String lang_id) {
        this.catogeryList = catogeryList;
        this.mContext = homeActivity;
        this.value=value;
        this.strLangId=lang_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_catogery, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (catogeryList.get(position).getStrText().contains(".jpg")||
                catogeryList.get(position).getStrText().contains(".png")){
            Picasso.with(mContext).load(catogeryList.get(position).getStrText()).error(R.mipmap.ic_launcher).into(holder.ivStatus);
            // Both branches set both visibilities because holders are recycled; otherwise a reused
            // row could keep the previous item's view showing.
            holder.tvName.setVisibility(View.GONE);
            holder.ivStatus.setVisibility(View.VISIBLE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvName.setText(catogeryList.get(position).getStrText());
        }

        // The arrow is made visible in both branches, whatever value is.
        if (!value){
            holder.ivArraow.setVisibility(View.VISIBLE);
        }else{
            holder.ivArraow.setVisibility(View.VISIBLE);
        }

        // The listener uses the position captured at bind time to find its item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View yourClickView) {
                // Click feedback: a single fade from 0.7 to full opacity over 400 ms.
                Animation animation = new AlphaAnimation(0.7F,1.0F);
                animation.setDuration(400);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(0);
                holder.itemView.startAnimation(animation);

                if (value){
                    mContext.startActivity(new Intent(mContext,StatusShowActivity.class).putExtra("id",
                            catogeryList.get(position).getStrId()).putExtra("name",
                            catogeryList.get(position).getStrText()).putExtra("lang_id",strLangId));
                }else {
                    // Full-screen dialog built fresh on each click, using the PauseDialog style
                    // and the show_dialog layout.
                    final Dialog statusDialog = new Dialog(mContext, R.style.PauseDialog);
                    statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    statusDialog.setContentView(R.layout.show_dialog);

                    // The window background is made transparent and the window is stretched to
                    // fill the screen in both directions.
                    statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    statusDialog.getWindow().setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    final TextView tvStatus = statusDialog.findViewById(R.id.tvStatus);
                    final ImageView ivStatus = statusDialog.findViewById(R.id.ivStatus);
                    final ImageView tvCopy = statusDialog.findViewById(R.id.tvCopy);
                    final ImageView tvShare = statusDialog.findViewById(R.id.tvShare);
                    final ImageView ivClose = statusDialog.findViewById(R.id.ivClose);

                    // One animation instance is started on both the copy and share buttons.
                    Animation animUpDown = AnimationUtils.loadAnimation(mContext, R.anim.updown);
                    tvCopy.startAnimation(animUpDown);
                    tvShare.startAnimation(animUpDown);

                    // Same image test as in binding. Copy is hidden for images because there is no
                    // text to copy.
                    if (catogeryList.get(position).getStrText().contains(".jpg")||
                            catogeryList.get(position).getStrText().contains(".png")){
                        Picasso.with(mContext).load(catogeryList.get(position).getStrText()).error(R.mipmap.ic_launcher).into(ivStatus);
                        ivStatus.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        tvCopy.setVisibility(View.GONE);
                    }else {
                        tvStatus.setVisibility(View.VISIBLE);
                        ivStatus.setVisibility(View.GONE);
                        tvCopy.setVisibility(View.VISIBLE);
                        tvStatus.setText(catogeryList.get(position).getStrText());
                    }

                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                            tvCopy.startAnimation(animBubble);
                            // Below API 11 the older android.text clipboard is used; from then on,
                            // a ClipData labelled "Copied Text" is set as the primary clip. Both
                            // store the trimmed text.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager clipboard = (ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(tvStatus.getText().toString().trim());
                            } else {
                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                android.content.ClipData clip = android.content.ClipData
                                        .newPlainText("Copied Text",
                                                tvStatus.getText().toString().trim());
                                clipboard.setPrimaryClip(clip);
                            }
                            Toast.makeText(mContext,"Succefully Copy Text",Toast.LENGTH_LONG).show();
                        }
                    });

                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                            ivClose.startAnimation(animBubble);

                            // Closing waits 300 ms so the bubble animation can play. The image is
                            // cleared before the dialog is dismissed and cancelled.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivStatus.setImageResource(0);
                                    statusDialog.dismiss();
                                    statusDialog.cancel();
                                }
                            },300);

                        }
                    });

                    tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                            tvShare.startAnimation(animBubble);
                            // Same image test again; it chooses between a downloaded image share
                            // and a plain-text share.
                            if (catogeryList.get(position).getStrText().contains(".jpg")||
                                    catogeryList.get(position).getStrText().contains(".png")){
                                // The download runs on a new thread to keep network I/O off the UI
                                // thread. The chooser is also started from that thread, using
                                // mContext.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                            share.putExtra(android.content.Intent.EXTRA_TEXT, "Hey download this image From WhtsappStatus");
                                            try {
                                                // The stream is decoded into a Bitmap and closed.
                                                // insertImage then writes it to MediaStore with an
                                                // empty title and returns a content URI string,
                                                // which is parsed and attached as the stream extra.
                                                URL url = new URL(catogeryList.get(position).getStrText());
                                                InputStream inputStream = url.openConnection().getInputStream();
                                                Bitmap image = BitmapFactory.decodeStream(inputStream);
                                                inputStream.close();
                                                // Writing to the shared image store relies on the
                                                // storage permission that HomeActivity asks for.
                                                String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), image, "", null);
                                                Uri screenshotUri = Uri.parse(path);
                                                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                                share.setType("image/*");
                                                mContext.startActivity(Intent.createChooser(share, "Share image via..."));
                                            } catch (IOException e) {
                                                // If the download or decode throws an IOException,
                                                // it is only printed and no share is started.
                                                System.out.println(e);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();
                            }else {
                                // Text share with a fixed subject, the trimmed dialog text, and a
                                // chooser title taken from a string resource.
                                Intent sharingIntent = new Intent(
                                        android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                        "Subject Here");
                                sharingIntent
                                        .putExtra(android.content.Intent.EXTRA_TEXT,
                                                tvStatus.getText().toString().trim());
                                mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_using)));
                            }
                        }
                    });

                    // A touch outside the dialog does not close it, so it closes only through
                    // ivClose or the back key.
                    statusDialog.setCanceledOnTouchOutside(false);
                    statusDialog.show();
                }
            }
        });

        // Runs on every bind, including rebinds while scrolling, so rows animate each time they
        // reappear.
        setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows no rows.
        return catogeryList.size();
    }

    private void setScaleAnimation(View view) {
        // X scale stays at 1 while Y grows from 0 to 1, with the pivot at the left edge and bottom
        // edge of the view. The row grows upward from its bottom over 500 ms and is not held at
        // the end state.
        Animation ani = new ScaleAnimation(1.0f, 1.0f,
                0, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        ani.setFillAfter(false);
        ani.setDuration(500);
        view.startAnimation(ani);
    }

    /**
     * An inner (non-static) class, so it can use the adapter's mContext to load its animation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivArraow,ivStatus;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName=itemView.findViewById(R.id.tvName);
            ivArraow =itemView.findViewById(R.id.ivArrow);
            ivStatus =itemView.findViewById(R.id.ivStatus);
            // The arrow animation starts once, when the holder is created, not on each bind.
            Animation animUpDown = AnimationUtils.loadAnimation(mContext, R.anim.updown);
            ivArraow.startAnimation(animUpDown);
        }
    }
}
