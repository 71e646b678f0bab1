package com.aldavex.gemsandcoinsforshadowfight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.aldavex.gemsandcoinsforshadowfight.data.Tools;

/**
 * The Class LoadingActivity.
 *
 */


public class LoadingActivity extends Activity {
    /** The progress status. */
    private int progressStatus = 0;

    /** The handler. */
    private Handler handler = new Handler();

    /** The txt. */
    private String txt[] = {
            "",
            ">Preparing Generator!",
            ">Importing Packets!",
            ">@Shadow_Fight_2_Server -Imported.",
            ">@Shadow_Fight_2_Server_2015 -Imported.",
            ">@Shadow_Fight_2_Server_v1.27 -Imported.",
            ">@REQUIRE, @Shadow_Fight_2_SERVER*!",
            ">._Server.authenticate",
            ">Response:  Authenticated.",
            ">@NEXT, WAIT SERVER",
            ">Shadow_Fight_2_Server@COMUNICATE!",
            ">@REQUIRE, @Shadow_Fight_2_SERVER*!",
            ">._Server.authenticate()",
            ">USER IS CONNECTED!",
            ">SERVER RESPONSE IS OK.",
            ">ACCESS POINT: #FFx0554",
            ">MEMORY LOADED CORRECTLY",
            ">PREARING PACKETS #Shadow_Fight_2_SERVER_v1.27",
            ">C_ CONTAINS 15900 PACKETS",
            ">C_ LISTENING ON PORT 44",
            ">C_ IS COLLECTING TOKENS",
            ">C_ IS BACK WITH 80 TOKENS",
            ">C_ WAIT 50ms",
            ">C_ PACKING",
            ">C_ IS calculating x0x FOR KEYS",
            ">C_ IS calculating x0x FOR COINS",
            ">C_.plot_twist(x0x,x0x,x0x)",
            ">C_FINISHED",
            ">@SAVE FOR C_!",
            ">#MEMORY IS FREE",
            ">ACCESS TO SERVER!",
            ">SERVER RESPONSE IS READY.",
            ">ACCESS POINT: #ffX104",
            ">MEMORY LOADED CORRECTLY",
            ">PREPRARING TO INJECT #Shadow_Fight_2_SERVER_v1.27.C_",
            ">GENERATOR IS IN WAITING MODE",
            ">NOTES: CAN NOT VERIFY SESSION",
            ">WAITING FOR USER",
            "Congratulations! You have generated unlimited Gems & limitless Gold.",
            ""};

    /** The console. */
    private String console = "";


    /** The ad view. */
    private AdView mAdView;

    /** The p. */
    private int p = 0;

    /** The console and result text views. */
    private TextView tv_console, tv_result;

    /** The progress bar. */
    private ProgressBar progressBar;

    /** The result layout. */
    private LinearLayout linearResult;

    /** The tv_progress. */
    private TextView tv_progress;

    /** The scrollv1. */
    private ScrollView scrollv1;

    /** The btn_share. */
    private Button btn_share;

    /** The m interstitial ad. */
    private InterstitialAd mInterstitialAd;


    /** The player name, gems and gold passed from the main screen. */
    public String USER_PLAYER, USER_GEMS, USER_GOLD;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_layout);
        prepareAds();
        initControl();

        scrollv1.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                return true;

            }
        });


        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 39) {
                    progressStatus += 1;
                    final int step = progressStatus;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);

                            showProgressText(step);
                            showConsoleText(step);

                        }

                    });
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.share(LoadingActivity.this, USER_GEMS, USER_GOLD);
            }
        });
    }

    /**
     * Inits the control.
     */
    private void initControl() {

        tv_console = findViewById(R.id.tv_console);

        tv_result = findViewById(R.id.tv_result);
        scrollv1 = findViewById(R.id.scrollv1);

        progressBar = findViewById(R.id.progressBar1);

        tv_progress = findViewById(R.id.tv_progress);

        linearResult = findViewById(R.id.linearResult);

        btn_share = findViewById(R.id.btnShare);


        Intent intent = getIntent();
        USER_PLAYER = intent.getStringExtra(MainActivity.USER_PLAYER);
        USER_GEMS = intent.getStringExtra(MainActivity.USER_GEMS);
        USER_GOLD = intent.getStringExtra(MainActivity.USER_GOLD);

    }

    /**
     * Show progress text.
     *
     * @param progressStatus the step that was posted, read on the main thread in place of the field
     */
    private void showProgressText(int progressStatus) {

        if (progressStatus == 5 ) {
            tv_progress.setText("WORKING...");
        } else
            if (progressStatus == 10) {
            tv_progress.setText("Requesting Servers...");
        } else
            if (progressStatus == 15) {
            tv_progress.setText("Attemping Connection for " + USER_PLAYER + "...");
        } else
            if (progressStatus == 20) {
            tv_progress.setText("Waiting for Server...");
        } else
            if (progressStatus == 23) {
            tv_progress.setText("Connection established");
        } else
            if (progressStatus == 26) {
            tv_progress.setText("Connected to: " + USER_PLAYER + " \n Generating: " + USER_GEMS + " GEMS | " + USER_GOLD + " Gold ");
        } else
            if (progressStatus == 32) {
            tv_progress.setText("Generating resources...");
        } else
            if (progressStatus == 36) {
            tv_progress.setText("User verification : Success");
        } else
            if (progressStatus == 39) {
            tv_progress.setText("Congratulations!");

            progressBar.setVisibility(View.GONE);
            tv_result.setText(String.format(getResources().getString(R.string.tv_result), USER_GEMS, USER_GOLD));
            linearResult.setVisibility(View.VISIBLE);

            showInterstitial();
        }

    }

    /**
     * Show console text.
     *
     * @param progressStatus the step that was posted, read on the main thread in place of the field
     */
    private void showConsoleText(int progressStatus) {

        console = tv_console.getText().toString();
        tv_console.setText(console + " " + txt[progressStatus] + " \n \n");

        scrollv1.fullScroll(View.FOCUS_DOWN);
    }


    /**
     * Prepare ads.
     */
    private void prepareAds() {

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * Request new interstitial.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Show interstitial.
     */
    public void showInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        }

    }
}
