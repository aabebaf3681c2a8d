/*
 * Shows the categories for one language, fetched from a remote endpoint, as a vertical list.
 * onCreate initialises the ad SDK, colours the status bar, sets the keyboard mode and asks for
 * storage write permission. It then calls setId, which wires the views and sends a Volley POST. A
 * progress dialog opens before the request and is closed on success, on error, or at once when
 * offline. The language id comes from the launching intent's "id" extra: it is sent as a request
 * parameter and handed to the adapter, whose rows then open StatusShowActivity.
 */
package com.galderia.whatsappstatus;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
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
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity{

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Created in showDialog; closeDialog relies on showDialog having run first, which setId
     * ensures.
     */
    ProgressDialog pd;
    LinearLayout ivBack;
    RecyclerView rvVertical;
    private ImageView ivShare;
    Banner startAppBanner1;
    /**
     * Filled by the response handler and passed to the adapter as the same list object. It is
     * never cleared, so each response appends to it.
     */
    ArrayList<CatogoryModel>catogeryList = new ArrayList<>();
    /**
     * Created only when the network check passes, so it stays null offline; onDestroy checks for
     * that.
     */
    private RequestQueue queue;
    /**
     * Ad object whose onPause and onResume are forwarded from this activity's lifecycle.
     */
    private StartAppAd startAppAd = new StartAppAd(HomeActivity.this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that inflated views pick up the configured
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialises the ad SDK before setId shows the banner, and turns off its splash screen.
        StartAppSDK.init(this,getString(R.string.start_app_id),true);
        StartAppAd.disableSplash();

        // A permitAll policy stops StrictMode from flagging disk or network work on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            // Setting the status bar colour needs API 21. Any exception is only printed, so a
            // styling failure does not stop the screen from opening.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.catogeryList_bg));
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // setSoftInputMode replaces the whole mode, so STATE_HIDDEN is given again with ADJUST_PAN.
        this
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The permission request is asynchronous, so setId runs straight away without waiting for
        // the user's answer.
        setPermission();

        setId();
    }

    private void setPermission() {
        // Runtime permission checks apply from API 23; on older versions the permission is granted
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            }
        }
    }

    private void setId() {
        // The dialog opens before any branch runs; the success, error and offline paths each close
        // it.
        showDialog();

        ivShare = findViewById(R.id.ivShare);

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Animation animUpDown = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.updown);
        ivShare.startAnimation(animUpDown);

        startAppBanner1 = findViewById(R.id.startAppBanner1);
        startAppBanner1.showBanner();

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animBubble = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.bubble_effect);
                ivShare.startAnimation(animBubble);

                // Plain-text share with a fixed message and store link; the chooser lets the user
                // pick the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "Having trouble thinking what you want to put on your status?\n" +
                                        "Well, We are here to help you with that...\n"+
                                        " Just Open the Amazing WhatsApp Status : \n"+
                                        "https://play.google.com/store/apps/details?id=com.galderia.whatsappstatus");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "For Whats app Status"));
            }
        });

        rvVertical = findViewById(R.id.rvVertical);
        // Decides whether to send the request at all; when offline, the else branch shows a toast
        // instead.
        if (Utils.isNetworkAvaliable(HomeActivity.this)){
            queue = Volley.newRequestQueue(HomeActivity.this);
            // POST whose form body comes from getParams below; the response body is parsed as a
            // JSON array.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "http://statusapi.example/gamestatus/category_display_api.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("HomeActvty @ Response: ",response.toString());
                    closeDialog();
                    try {
                        // Each element gives an id and a name; optString returns "" when a key is
                        // missing. For example, [{"id":"3","name":"Love"}] yields one model with
                        // strId "3" and strText "Love".
                        JSONArray jsonArray = new JSONArray(response.toString());
                        for (int i=0;i<jsonArray.length();i++){
                            CatogoryModel category = new CatogoryModel();

                            category.setStrId(jsonArray.optJSONObject(i).optString("id"));
                            category.setStrText(jsonArray.optJSONObject(i).optString("name"));
                            catogeryList.add(category);
                        }

                        // The layout manager and adapter are attached only after parsing, so the
                        // list stays empty until a response arrives.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvVertical.setLayoutManager(linearLayoutManager);
                        // Passing true makes a row click open StatusShowActivity. The language id
                        // is read from the same intent extra that the request sends.
                        HomeActivityAdapter adapter = new HomeActivityAdapter(HomeActivity.this,catogeryList,true,
                                getIntent().getExtras().getString("id"));
                        rvVertical.setAdapter(adapter);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only the dialog is closed; the list stays empty and no message is
                    // shown.
                    closeDialog();
                }
            }){
                // Volley calls this when it builds the request body, so the intent extra is read
                // at send time. limit is sent as the string "4".
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("limit","4");
                    params.put("language_id",getIntent().getExtras().getString("id"));
                    Log.e("HomeActvty @ Params: ",String.valueOf(params));
                    return params;
                }
            };
            queue.add(stringRequest);
        }
        else {
            // Offline path: no request is queued and queue remains null.
            closeDialog();
            Toast.makeText(HomeActivity.this, "something went wrong with your internet",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void showDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd.show();
    }

    private void closeDialog() {
        // Dismisses and then cancels the same dialog.
        pd.dismiss();
        pd.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the ivBack click listener set in setId.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the ad object in step with the activity's pause and resume.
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
        // Stops the queue's dispatchers when the activity is destroyed; the null check covers the
        // offline path, where no queue was made.
        if (queue != null) {
            queue.stop();
        }
    }
}
