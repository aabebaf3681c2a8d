/*
 * Shows a progress dialog and, when the device reports a network, posts a form request through
 * Volley. The JSON array it returns becomes a list of id/name models bound to a vertical
 * RecyclerView. The response and error callbacks both close the dialog, and the no-network branch
 * closes it at once with a toast, so each path that opens it also dismisses it. setId runs from
 * onCreate after the layout, ad SDK and window setup, and the request queue it creates is stopped
 * in onDestroy. A floating share icon sends a plain-text invitation through the system chooser,
 * and a back press hands control to the ad SDK before finishing the task's activities.
 */
package com.galderia.whatsappstatus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.galderia.whatsappstatus.Adapter.LaguageActivityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LanguageStatusActivity extends AppCompatActivity {

    private RecyclerView rvVertical;
    private ImageView ivShare;
    private Banner startAppBanner1;

    /**
     * Filled only by the response callback, one model per JSON element in response order; the
     * adapter receives this same list object.
     */
    private ArrayList<CatogoryModel> catogeryList = new ArrayList<>();
    private ProgressDialog pd;
    /**
     * Constructed during field initialisation with the activity itself as context, so it exists
     * before onCreate runs.
     */
    private StartAppAd startAppAd =  new StartAppAd(this);
    /**
     * Stays null when no network was found at startup, which is why onDestroy checks it before
     * stopping.
     */
    private RequestQueue queue;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets the Calligraphy library apply its fonts to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_status);
        // The ad SDK is initialised before setId, because setId calls showBanner on the banner
        // view from the layout.
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();

        // permitAll lifts every StrictMode thread check for the main thread from this point on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //for setting status bar color
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Colouring the status bar needs Lollipop or later, so older devices keep their
                // default bar.
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.catogeryList_bg));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The second call replaces the first mode, so it gives the hidden state again with
        // adjust-pan.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setId();
    }

    private void setId() {
        // The dialog is created first so that pd is already set before any of the three paths
        // calls closeDialog.
        showDialog();

        rvVertical = findViewById(R.id.rvVertical);
        ivShare = findViewById(R.id.ivShare);
        Animation animUpDown = AnimationUtils.loadAnimation(this,R.anim.updown);
        ivShare.startAnimation(animUpDown);
        startAppBanner1 = findViewById(R.id.startAppBanner1);
        startAppBanner1.showBanner();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animBubble = AnimationUtils.loadAnimation(LanguageStatusActivity.this,R.anim.bubble_effect);
                ivShare.startAnimation(animBubble);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Having trouble thinking what you want to put on your status?\nWell, We are here to help you with that...\n Just Open the Amazing WhatsApp Status : \nhttps://play.google.com/store/apps/details?id=com.galderia.whatsappstatus");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "For Whats app Status"));
            }
        });
        // With no network, no queue is created and the list stays empty; only the toast is shown.
        if (Utils.isNetworkAvaliable(this)) {
            queue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.status-app.example/gamestatus/language_api.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Language  @ Response: ", response.toString());
                            closeDialog();
                            try {
                                // The body must be a top-level JSON array. For example,
                                // [{"language_id":"3","language_name":"X"}] yields one model with
                                // id "3" and text "X", and missing keys give empty strings through
                                // optString. On a parse failure the catch leaves the RecyclerView
                                // with no layout manager or adapter.
                                JSONArray jsonArray = new JSONArray(response.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CatogoryModel category = new CatogoryModel();
                                    category.setStrId(jsonArray.optJSONObject(i).optString("language_id"));
                                    category.setStrText(jsonArray.optJSONObject(i).optString("language_name"));
                                    catogeryList.add(category);
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LanguageStatusActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvVertical.setLayoutManager(linearLayoutManager);
                                LaguageActivityAdapter adapter = new LaguageActivityAdapter(LanguageStatusActivity.this, catogeryList, true);
                                rvVertical.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request only closes the dialog; the user gets no message
                            // and the list stays empty.
                            closeDialog();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Volley sends the map from getParams as the form-encoded body of this POST,
                    // so every request carries limit=4.
                    params.put("limit", "4");
                    Log.e("Language @ Params: ", String.valueOf(params));
                    return params;
                }
            };
            // Volley delivers both callbacks on the main thread, which is why they can touch
            // rvVertical and pd directly.
            queue.add(stringRequest);
        } else {
            closeDialog();
            Toast.makeText(this, "something went wrong with your internet", Toast.LENGTH_LONG).show();
        }
    }


    private void showDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd.show();
    }

    private void closeDialog() {
        pd.dismiss();
        pd.cancel();
    }

    /**
     * finishAffinity needs API 16, which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        // The ad SDK acts on the back press first; finishAffinity then closes this activity and
        // those below it in the task that share its affinity.
        startAppAd.onBackPressed(this);
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Stopping the queue halts its dispatch threads, so no further requests from it are
            // processed once the activity is gone.
            queue.stop();
        }
    }
}
