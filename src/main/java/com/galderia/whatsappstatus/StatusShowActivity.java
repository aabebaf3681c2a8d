/*
 * Shows the statuses of one category as a vertical list, where each row is either a text status or
 * an image loaded from a URL. onCreate styles the window and calls setId. setId opens a progress
 * dialog, shows a banner, sets the title from the "name" extra and, when a network is up, posts a
 * request built from the "id" and "lang_id" extras. Each object in the JSON array of the response
 * becomes a CatogoryModel in catogeryList, which is handed to the inner adapter. With the adapter
 * built here, tapping a row opens a full-screen dialog to copy or share that status and loads a
 * native ad, whose listener writes into the dialog's ad views through shared activity fields.
 */
package com.galderia.whatsappstatus;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StatusShowActivity extends AppCompatActivity {

    RecyclerView rvVertical;
    private ProgressDialog pd;
    private TextView tvName;
    private LinearLayout ivBack;
    /**
     * Filled by the response callback and passed by reference to the adapter, which reads it by
     * position; entries keep the order of the JSON array.
     */
    ArrayList<CatogoryModel> catogeryList = new ArrayList<>();
    /**
     * Built with the activity as context while the fields are initialised; it is told about pause
     * and resume in onPause and onResume.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Loaded again each time a status dialog opens; results arrive in nativeAdListener.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * The last native ad received. onReceiveAd replaces it only when a batch is not empty, so an
     * empty batch leaves an earlier ad in place.
     */
    private NativeAdDetails nativeAd = null;
    /**
     * ivNativAdd is reassigned from each newly opened dialog, so the ad listener fills the most
     * recently opened one.
     */
    private ImageView ivStartNative, ivNativAdd;
    private TextView tvStartstxt, tvNativAdd;

    Banner startAppBanner1 ;
    /**
     * Created only when the network check passes, so it stays null otherwise.
     */
    private RequestQueue queue;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to views inflated
        // in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_show);

        // The ad SDK is initialised with the app id from resources before any ad view is used, and
        // its splash ad is turned off for this screen.
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();
        // Status bar styling is wrapped in try, so a failure only logs a stack trace and the
        // screen still loads. The version check guards setStatusBarColor, which exists from API
        // 21.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // The window paints the status bar colour only when it draws system bar
                // backgrounds and translucent status is cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.catogeryList_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This call replaces the mode set just above, so the final mode is a hidden keyboard with
        // pan adjustment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must follow setContentView, because setId looks up views by id.
        setId();
    }

    /**
     * Binds the views and starts the only fetch of statuses. The progress dialog is shown first
     * and is closed on each way out: a response, a Volley error, or no network.
     */
    private void setId() {
        showDialog();
        startAppBanner1 = findViewById(R.id.startAppBanner1);
        startAppBanner1.showBanner();

        rvVertical = findViewById(R.id.rvVertical);
        tvName = findViewById(R.id.tvName);
        // The launching intent must carry extras; if getExtras() returns null, this line throws.
        tvName.setText(getIntent().getExtras().getString("name"));

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When neither mobile nor Wi-Fi is connected, no request is sent and the list stays empty.
        if (Utils.isNetworkAvaliable(StatusShowActivity.this)) {
            queue = Volley.newRequestQueue(this);
            // Volley delivers onResponse and onErrorResponse on the main thread, so both callbacks
            // can touch views directly.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://statusapi.example/gamestatus/category_statusimgae_api.php", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("StatusActivity @ Response: ", response.toString());
                    // The dialog is closed before parsing, so a malformed body that throws
                    // JSONException still clears the spinner.
                    closeDialog();
                    try {
                        // The body must be a top-level array of objects with "id" and "name" keys,
                        // and optString gives "" for a missing key. For example,
                        // [{"id":"7","name":"a.jpg"}] yields one model with id "7" and text
                        // "a.jpg", which the adapter shows as an image.
                        JSONArray jsonArray = new JSONArray(response.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CatogoryModel model = new CatogoryModel();
                            model.setStrId(jsonArray.optJSONObject(i).optString("id"));
                            model.setStrText(jsonArray.optJSONObject(i).optString("name"));
                            catogeryList.add(model);
                        }

                        // The layout manager and adapter are set only after parsing succeeds, so a
                        // failed parse leaves the RecyclerView without an adapter.
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(StatusShowActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvVertical.setLayoutManager(layoutManager);
                        // Passing false makes the adapter open the status dialog on tap instead of
                        // starting another StatusShowActivity.
                        StatusActivityAdapter rvVerticalAdapter = new StatusActivityAdapter(StatusShowActivity.this, catogeryList, false);
                        rvVertical.setAdapter(rvVerticalAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error is dropped once the dialog closes, and no message is shown to the
                    // user.
                    closeDialog();
                }
            }) {
                // Volley calls getParams when it builds the POST body and sends the map
                // form-encoded. The limit is fixed at "4", and the category and language come from
                // the intent extras at send time.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("limit", "4");
                    params.put("category_id", getIntent().getExtras().getString("id"));
                    params.put("language_id", getIntent().getExtras().getString("lang_id"));
                    Log.e("StatusActivity @ Params: ", String.valueOf(params));
                    return params;
                }
            };
            queue.add(stringRequest);
        } else {
            closeDialog();
            Toast.makeText(StatusShowActivity.this, "something went wrong with your internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call makes a new dialog and overwrites pd, so closeDialog reaches only the latest one.
     */
    private void showDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd.show();
    }

    /**
     * showDialog must have run first; otherwise pd is null.
     */
    private void closeDialog() {
        pd.dismiss();
        pd.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is null when setId found no network, because no request was ever queued.
        if (queue != null) {
            queue.stop();
        }
    }

    /**
     * A non-static inner class, so it can call activity methods such as checkSelfPermission and
     * reach nativeAdListener and the ad view fields.
     */
    public class StatusActivityAdapter extends RecyclerView.Adapter<StatusActivityAdapter.MyViewHolder> {
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private ImageView ivArraow, ivStatus;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                ivArraow = itemView.findViewById(R.id.ivArrow);
                ivStatus = itemView.findViewById(R.id.ivStatus);
                // The arrow animation starts once, when the holder is created, not on every bind.
                Animation animUpDown = AnimationUtils.loadAnimation(mContext, R.anim.updown);
                ivArraow.startAnimation(animUpDown);
            }
        }

        private ArrayList<CatogoryModel> catogeryList;
        private Context mContext;
        /**
         * Picks the tap behaviour: true starts another StatusShowActivity for the entry, and false
         * opens the status dialog.
         */
        private boolean value;

        public StatusActivityAdapter(Context context, ArrayList<CatogoryModel> catogeryList, boolean value) {
            this.catogeryList = catogeryList;
            this.mContext = context;
            this.value = value;
        }

        @Override
        public StatusActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_catogery, parent, false);
            return new StatusActivityAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final StatusActivityAdapter.MyViewHolder holder, final int position) {
            // An entry counts as an image when its text contains ".jpg" or ".png" anywhere. So
            // "x.png?s=1" is an image and "x.jpeg" is text. The same test decides the dialog
            // layout and the share path.
            if (catogeryList.get(position).getStrText().contains(".jpg") || catogeryList.get(position).getStrText().contains(".png")) {
                // If the load fails, the launcher icon is shown instead.
                Picasso.with(mContext).load(catogeryList.get(position).getStrText()).error(R.mipmap.ic_launcher).into(holder.ivStatus);
                // Both visibilities are set in both branches because holders are recycled, and a
                // holder last used for an image must get its text view back.
                holder.tvName.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvName.setText(catogeryList.get(position).getStrText());
            }
            if (!value) {
                holder.ivArraow.setVisibility(View.VISIBLE);
            } else {
                holder.ivArraow.setVisibility(View.VISIBLE);
            }

            // position is captured when the row is bound, and the listener reads catogeryList at
            // that index when the row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As tap feedback, the row fades from 70% to full opacity over 400 ms and
                    // plays once.
                    Animation animation = new AlphaAnimation(0.7f, 1.0f);
                    animation.setDuration(400);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(0);
                    holder.itemView.startAnimation(animation);
                    if (value) {
                        // Opens a new screen for the tapped entry, passing its id and text as the
                        // "id" and "name" extras.
                        mContext.startActivity(new Intent(mContext, StatusShowActivity.class).putExtra("id", catogeryList.get(position).getStrId()).putExtra("name", catogeryList.get(position).getStrText()));
                    } else {
                        // A title-less dialog with a transparent background fills the screen and
                        // holds the status, the copy, share and close buttons, and the native ad
                        // views.
                        final Dialog statusDialog = new Dialog(mContext, R.style.PauseDialog);
                        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        statusDialog.setContentView(R.layout.show_dialog);
                        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        statusDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        final TextView tvStatus = statusDialog.findViewById(R.id.tvStatus);
                        final ImageView ivStatus = statusDialog.findViewById(R.id.ivStatus);
                        final ImageView tvCopy = statusDialog.findViewById(R.id.tvCopy);
                        final ImageView tvShare = statusDialog.findViewById(R.id.tvShare);
                        final ImageView ivClose = statusDialog.findViewById(R.id.ivClose);
                        // These go into activity fields so nativeAdListener, which runs later, can
                        // find this dialog's ad views.
                        ivNativAdd = statusDialog.findViewById(R.id.ivNativAdd);
                        tvNativAdd = statusDialog.findViewById(R.id.tvNativAdd);

                        // Asks for one native ad with its image already downloaded at 340x340; the
                        // result is delivered to nativeAdListener.
                        startAppNativeAd.loadAd(new NativeAdPreferences()
                                        .setAdsNumber(1)                 // Load 1 Native Ad
                                        .setAutoBitmapDownload(true)     // Retrieve Images object
                                        .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE340X340), // Sets the size of the images
                                nativeAdListener);

                        Animation animUpDown = AnimationUtils.loadAnimation(mContext, R.anim.updown);
                        // One Animation instance drives both buttons.
                        tvCopy.startAnimation(animUpDown);
                        tvShare.startAnimation(animUpDown);

                        if (catogeryList.get(position).getStrText().contains(".jpg") || catogeryList.get(position).getStrText().contains(".png")) {
                            Picasso.with(mContext).load(catogeryList.get(position).getStrText()).error(R.mipmap.ic_launcher).into(ivStatus);
                            ivStatus.setVisibility(View.VISIBLE);
                            tvStatus.setVisibility(View.GONE);
                            // Copy is hidden for images, since it only copies the text view's
                            // content.
                            tvCopy.setVisibility(View.GONE);
                        } else {
                            tvStatus.setVisibility(View.VISIBLE);
                            ivStatus.setVisibility(View.GONE);
                            tvCopy.setVisibility(View.VISIBLE);
                            tvStatus.setText(catogeryList.get(position).getStrText());
                        }

                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                                tvCopy.startAnimation(animBubble);
                                // Below Honeycomb the older text ClipboardManager is used. From
                                // API 11 the content ClipboardManager takes a plain-text ClipData.
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(tvStatus.getText().toString().trim());
                                } else {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", tvStatus.getText().toString().trim());
                                    clipboard.setPrimaryClip(clip);
                                }
                                Toast.makeText(mContext, "Succefully Copy Status", Toast.LENGTH_LONG).show();
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                                ivClose.startAnimation(animBubble);
                                // The 300 ms delay lets the bubble animation play before the
                                // interstitial ad shows and the dialog closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {


                                        StartAppAd.showAd(mContext);
                                        // Clearing the drawable drops the view's reference to the
                                        // loaded image before the dialog goes away.
                                        ivStatus.setImageResource(0);
                                        statusDialog.dismiss();
                                        statusDialog.cancel();
                                    }
                                }, 300);

                            }
                        });

                        tvShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Animation animBubble = AnimationUtils.loadAnimation(mContext, R.anim.bubble_effect);
                                tvShare.startAnimation(animBubble);
                                // Images go through isStoragePermissionGranted, which downloads
                                // the file first. Text goes straight to a chooser as plain text
                                // with a fixed subject.
                                if (catogeryList.get(position).getStrText().contains(".jpg") || catogeryList.get(position).getStrText().contains(".png")) {
                                    isStoragePermissionGranted(position);
                                } else {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, tvStatus.getText().toString().trim());
                                    mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_using)));

                                }
                            }
                        });
                     // Touches outside the dialog do not close it, so the close button is the
                     // explicit way out.
                     statusDialog.setCanceledOnTouchOutside(false);
                     statusDialog.show();

                    }

                }
            });
            setScaleAnimation(holder.itemView);
        }



        /**
         * When write-storage permission is available, starts a background thread that downloads
         * the entry's image, inserts it into MediaStore and opens a share chooser with the
         * resulting content URI. Returns whether that thread was started; the caller in this
         * adapter ignores the result.
         */
        private boolean isStoragePermissionGranted(final int position) {

            boolean isstoragePermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This is the outer activity's checkSelfPermission, reached because the adapter is
                // an inner class.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.v("Permission: ", "Permission is granted");
                    isstoragePermission = true;
                    // The download runs on its own thread because Android rejects network access
                    // on the main thread.
                    Thread th = new Thread(new Runnable() {
                        public void run() {
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                try {
                                    URL url = new URL(catogeryList.get(position).getStrText());
                                    InputStream inputStream = url.openConnection().getInputStream();
                                    Bitmap screenshot = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    // insertImage stores the decoded bitmap in the shared image
                                    // collection and returns its URI as a string, which becomes
                                    // the EXTRA_STREAM of the share.
                                    String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), screenshot, "", null);
                                    Uri screenshotUri = Uri.parse(path);
                                    share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                    share.setType("image/*");
                                    mContext.startActivity(Intent.createChooser(share, "Share image via..."));
                                } catch (IOException exception) {
                                    System.out.println(exception);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    th.start();
                } else {
                    Log.v("Permission1: ", "Permission is revoked");
                    // Uses request code 1. The call returns at once, so nothing is shared on this
                    // tap.
                    ActivityCompat.requestPermissions(StatusShowActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    isstoragePermission = false;
                    // When the system reports that no rationale is needed, a dialog offers to open
                    // this app's settings page so the user can grant the permission there.
                    boolean showRationale = StatusShowActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRationale) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StatusShowActivity.this);
                        alertDialog.setMessage("Please Go to Setting And Allow Permission For Share Image")
                                .setCancelable(true)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // A "package" URI with this app's name makes the settings
                                        // action open this app's details screen.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 0);
                                    }
                                })
                                .show();
                    }
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                // Same download-and-share steps as the granted branch above, run on its own
                // thread.
                Thread th = new Thread(new Runnable() {
                    public void run() {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // Only this path adds a promotional text line next to the image.
                            share.putExtra(Intent.EXTRA_TEXT, "Hey download this image From WhtsappStatus :\n" + "https://play.google.com/store/apps/details?id=com.galderia.whatsappstatus");
                            try {
                                URL url = new URL(catogeryList.get(position).getStrText());
                                InputStream inputStream = url.openConnection().getInputStream();
                                Bitmap screenshot = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), screenshot, "", null);
                                Uri screenshotUri = Uri.parse(path);
                                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                share.setType("image/*");
                                mContext.startActivity(Intent.createChooser(share, "Share image via..."));
                            } catch (IOException exception) {
                                System.out.println(exception);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
                th.start();

                Log.v("Permission: ", "Permission is granted");
                isstoragePermission = true;
            }

            return isstoragePermission;
        }

        @Override
        public int getItemCount() {
            return catogeryList.size();
        }

        private void setScaleAnimation(View view) {
            // Each bound row grows vertically from zero to full height over 500 ms, pivoting on
            // its bottom edge (pivotY 1 relative to itself). fillAfter is false, so no transform
            // remains afterwards.
            Animation anim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setFillAfter(false);
            anim.setDuration(500);
            view.startAnimation(anim);
        }
    }

    /**
     * One listener shared by every dialog. On success it keeps the first ad of the batch, records
     * an impression and, when a dialog has set the ad views, fills them with the ad's image and
     * title. Failures are ignored, so the views keep their layout defaults.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {

            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Set native ad
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            // nativeAd may still hold an ad from an earlier load when this batch was empty.
            if (nativeAd != null) {
                nativeAd.sendImpression(StatusShowActivity.this);
                if ((ivNativAdd != null) && (tvNativAdd != null)) {
                    ivNativAdd.setEnabled(true);
                    tvNativAdd.setEnabled(true);
                    ivNativAdd.setImageBitmap(nativeAd.getImageBitmap());
                    tvNativAdd.setText(nativeAd.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
        }

    };
}
