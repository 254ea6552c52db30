package com.jaldano.diamondcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jaldano.diamondcalculator.adspro.AdCallback;
import com.jaldano.diamondcalculator.adspro.AdConfig;
import com.jaldano.diamondcalculator.adspro.MyBanner;
import com.jaldano.diamondcalculator.adspro.MyInterstitial;

public class NameActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btn_start;
    private EditText edt_username;
    private MyBanner banner;
    private MyInterstitial interstitial;
    private RelativeLayout adContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity);

        adContainer = (RelativeLayout) findViewById(R.id.adContainer);

        setupBanner();
        setupInterstitial();
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        edt_username = (EditText) findViewById(R.id.username);
        if (PreferenceUtils.getBoolean(getApplicationContext(), "ok")) {
            Intent it = new Intent(NameActivity.this, MainActivity.class);
            startActivity(it);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        if (interstitial != null) {
            interstitial.showAd(new AdCallback() {
                @Override
                public void doNext() {
                    if (edt_username.getText().toString().length() != 0 && !edt_username.getText().toString().equals("null")) {
                        Intent intent = new Intent(NameActivity.this, MainActivity.class);
                        PreferenceUtils.putString(getApplicationContext(), "name", edt_username.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            if (edt_username.getText().toString().length() != 0 && !edt_username.getText().toString().equals("null")) {
                Intent intent = new Intent(NameActivity.this, MainActivity.class);
                intent.putExtra("name", edt_username.getText().toString());
                PreferenceUtils.putString(getApplicationContext(), "name", edt_username.getText().toString());
                startActivity(intent);
                finish();


            }
        }
    }

    private void setupInterstitial() {
        AdConfig adConfig = new AdConfig();
        adConfig.admobID = "YOUR_ADMOB_INTERSTITIAL_ID";
        adConfig.fanID = "YOUR_FAN_INTERSTITIAL_ID";
        adConfig.admobTestDeviceHash = "";
        adConfig.fanTestDeviceHash = "";
        adConfig.showAdmobFirst = false;
        interstitial = new MyInterstitial(this, adConfig);
        interstitial.loadAd();

    }

    private void setupBanner() {
        AdConfig adConfig = new AdConfig();
        adConfig.admobID = "YOUR_ADMOB_BANNER_ID";
        adConfig.fanID = "YOUR_FAN_BANNER_ID";
        adConfig.admobTestDeviceHash = "";
        adConfig.fanTestDeviceHash = "";
        adConfig.showAdmobFirst = false;
        banner = new MyBanner(this, adConfig, adContainer);
        banner.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.onResume();
        }

    }

    @Override
    protected void onPause() {
        if (banner != null) {
            banner.onPause();
        }
        if (interstitial != null) {
            interstitial.onDestroy();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (banner != null) {
            banner.onDestroy();
        }
        if (interstitial != null) {
            interstitial.onDestroy();
        }
        super.onDestroy();
    }
}
