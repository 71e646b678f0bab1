package com.aldavex.gemsandcoinsforshadowfight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * The Class MainActivity.
 */

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * The Constant USER_PLAYER.
     */
    public final static String USER_PLAYER = "com.aldavex.player";

    /**
     * The Constant USER_GEMS.
     */
    public final static String USER_GEMS = "com.aldavex.gems";

    /**
     * The Constant USER_GOLD.
     */
    public final static String USER_GOLD = "com.aldavex.gold";
    /**
     * The bt_gems_plus.
     */
    private ImageView bt_gems_plus;
    /**
     * The bt_gems_moins.
     */
    private ImageView bt_gems_moins;
    /**
     * The bt_gold_plus.
     */
    ImageView bt_gold_plus;
    /**
     * The bt_gold_moins.
     */
    ImageView bt_gold_moins;

    /**
     * The player, gems and gold input fields.
     */
    private EditText et_player, et_gems, et_gold;

    /**
     * The btn_generate.
     */
    private Button btn_generate;

    /**
     * The player, gems and gold values read from the inputs.
     */
    private String st_player, st_gems, st_gold;

    /**
     * The current gems and gold values and their limits.
     */
    private Integer GEMS_VALUE = 10000, GEMS_MAX_VALUE = 50000, GEMS_MIN_VALUE = 10000, GOLD_VALUE = 2000000, GOLD_MAX_VALUE = 6000000, GOLD_MIN_VALUE = 2000000;
    /**
     * The exit time.
     */
    private long exitTime = 0;

    /**
     * The ad view.
     */
    private AdView mAdView;

    /**
     * The m interstitial ad.
     */
    private InterstitialAd mInterstitialAd;


    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prepareAds();
        initControl();
    }

    /**
     * Inits the control.
     */
    private void initControl() {

        et_player = findViewById(R.id.et_player);

        btn_generate = findViewById(R.id.btnGenerate);

        et_gems = findViewById(R.id.et_gems);
        et_gems.setText("" + GEMS_VALUE);
        bt_gems_plus = findViewById(R.id.bt_gems_plus);
        bt_gems_moins = findViewById(R.id.bt_gems_moins);

        et_gold = findViewById(R.id.et_gold);
        et_gold.setText("" + GOLD_VALUE);
        bt_gold_plus = findViewById(R.id.bt_gold_plus);
        bt_gold_moins = findViewById(R.id.bt_gold_moins);

        bt_gems_moins.setOnClickListener(this);
        bt_gems_plus.setOnClickListener(this);
        bt_gold_plus.setOnClickListener(this);
        bt_gold_moins.setOnClickListener(this);
        btn_generate.setOnClickListener(this);
    }

    /**
     * Handles clicks on the buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_gems_moins:
                decrementGems(et_gems, 10000);
                break;
            case R.id.bt_gems_plus:
                incrementGems(et_gems, 10000);
                break;
            case R.id.bt_gold_moins:
                decrementGold(et_gold, 2000000);
                break;
            case R.id.bt_gold_plus:
                incrementGold(et_gold, 2000000);
                break;
            case R.id.btnGenerate:
                generate();
                break;
            default:
                break;
        }
    }

    /**
     * Generate.
     */
    private void generate() {


        st_player = et_player.getText().toString();
        st_gems = et_gems.getText().toString();
        st_gold = et_gold.getText().toString();

        if (st_player.trim().equals("") || st_player.trim() == null) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.notif_player_account), Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(getApplicationContext(),
                    LoadingActivity.class);
            i.putExtra(USER_PLAYER, st_player);
            i.putExtra(USER_GEMS, st_gems);
            i.putExtra(USER_GOLD, st_gold);
            showInterstitial();
            startActivity(i);
        }


    }

    /**
     * Increment gems.
     *
     * @param et the gems field
     * @param step the step
     */
    private void incrementGems(EditText et, Integer step) {

        if (GEMS_VALUE < GEMS_MAX_VALUE) {
            GEMS_VALUE += step;
            et.setText("" + GEMS_VALUE);
        }
        if (GEMS_VALUE >= GEMS_MAX_VALUE) {
            bt_gems_plus.setImageResource(R.drawable.bt_disabled_plus);
        }
        if (GEMS_VALUE > step) {
            bt_gems_moins.setImageResource(R.drawable.but_moins);
        }


    }

    /**
     * Decrement gems.
     *
     * @param et the gems field
     * @param step the step
     */
    private void decrementGems(EditText et, Integer step) {

        if (GEMS_VALUE > GEMS_MIN_VALUE) {
            GEMS_VALUE -= step;
            et.setText("" + GEMS_VALUE);
        }
        if (GEMS_VALUE <= GEMS_MIN_VALUE) {
            bt_gems_moins.setImageResource(R.drawable.bt_disabled_moins);
        }
        if (GEMS_VALUE > step) {
            bt_gems_plus.setImageResource(R.drawable.but_plus);
        }


    }

    /**
     * Increment gold.
     *
     * @param et the gold field
     * @param step the step
     */
    private void incrementGold(EditText et, Integer step) {

        if (GOLD_VALUE < GOLD_MAX_VALUE) {
            GOLD_VALUE += step;
            et.setText("" + GOLD_VALUE);
        }
        if (GOLD_VALUE >= GOLD_MAX_VALUE) {
            bt_gold_plus.setImageResource(R.drawable.bt_disabled_plus);
        }
        if (GOLD_VALUE > step) {
            bt_gold_moins.setImageResource(R.drawable.but_moins);
        }

    }

    /**
     * Decrement gold.
     *
     * @param et the gold field
     * @param step the step
     */
    private void decrementGold(EditText et, Integer step) {

        if (GOLD_VALUE > GOLD_MIN_VALUE) {
            GOLD_VALUE -= step;
            et.setText("" + GOLD_VALUE);
        }
        if (GOLD_VALUE <= GOLD_MIN_VALUE) {
            bt_gold_moins.setImageResource(R.drawable.bt_disabled_moins);
        }
        if (GOLD_VALUE > step) {
            bt_gold_plus.setImageResource(R.drawable.but_plus);
        }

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

    /**
     * Do exit app.
     */
    public void doExitApp() {

        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MainActivity.this,
                    R.string.press_again_exit_app, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();

        }
    }


    @Override
    public void onBackPressed() {
        doExitApp();
    }

}
