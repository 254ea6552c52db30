package com.jaldano.diamondcalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.diamondcalculator.adspro.AdCallback;
import com.jaldano.diamondcalculator.adspro.AdConfig;
import com.jaldano.diamondcalculator.adspro.MyBanner;
import com.jaldano.diamondcalculator.adspro.MyInterstitial;

public class MainActivity extends AppCompatActivity {

    Button btn_hack;
    EditText edt_name, edt_kc, edt_vang, edt_theluc;
    TextView tv_status;
    private AlertDialog dialog;
    Toast mToast;

    private MyBanner banner;
    private MyInterstitial interstitial;
    private RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        btn_hack = (Button) findViewById(R.id.hack);


        adContainer = (RelativeLayout) findViewById(R.id.adContainer);


        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_name.setText(PreferenceUtils.getString(getApplicationContext(), "name"));
        tv_status = (TextView) findViewById(R.id.tv_status);
        edt_kc = (EditText) findViewById(R.id.kc);
        edt_vang = (EditText) findViewById(R.id.vang);
        edt_theluc = (EditText) findViewById(R.id.theluc);
        if (!ConnectionUlti.isOnline(this)) {
            tv_status.setText("Please turn on the network connection");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.red));

        } else {
            if (PreferenceUtils.getLong(getApplicationContext(), "time") != 0) {
                // 32 hours since the last saved request
                if ((System.currentTimeMillis() - PreferenceUtils.getLong(getApplicationContext(), "time")) > 115200000L) {
                    createDialogLoi();

                } else {
                    if (PreferenceUtils.getBoolean(getApplicationContext(), "ok")) {
                        tv_status.setText("Calculating");
                        edt_name.setText(PreferenceUtils.getString(getApplicationContext(), "hack"));
                        edt_kc.setText(PreferenceUtils.getString(getApplicationContext(), "kc"));
                        edt_vang.setText(PreferenceUtils.getString(getApplicationContext(), "vang"));
                        edt_theluc.setText(PreferenceUtils.getString(getApplicationContext(), "theluc"));
                    }

                }
            }


            btn_hack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //truong hop dung AdPro
                    if (interstitial != null) {
                        interstitial.showAd(new AdCallback() {
                            @Override
                            public void doNext() {
                                if (tv_status.getText().toString().equals("OFFLINE")) {
                                    makeToast("Error connecting to server.");

                                } else if (edt_name.getText().toString().equals("") || edt_name.getText().toString().equals(null)) {
                                    makeToast("Enter Username");

                                } else {
                                    PreferenceUtils.putBoolean(getApplicationContext(), "ok", true);
                                    PreferenceUtils.putString(getApplicationContext(), "hack", edt_name.getText().toString());
                                    PreferenceUtils.putLong(getApplicationContext(), "time", System.currentTimeMillis());
                                    PreferenceUtils.putString(getApplicationContext(), "kc", edt_kc.getText().toString());
                                    PreferenceUtils.putString(getApplicationContext(), "vang", edt_vang.getText().toString());
                                    PreferenceUtils.putString(getApplicationContext(), "theluc", edt_theluc.getText().toString());
                                    createDialogRate();
                                    tv_status.setText("Calculating");
                                }
                            }
                        });
                    } else {


                        tv_status.setText("Calculating");
                        if (tv_status.getText().toString().equals("OFFLINE")) {
                            makeToast("Error connecting to server.");

                        } else if (edt_name.getText().toString().equals("") || edt_name.getText().toString().equals(null)) {
                            makeToast("Enter Username");

                        } else {
                            PreferenceUtils.putBoolean(getApplicationContext(), "ok", true);
                            PreferenceUtils.putString(getApplicationContext(), "hack", edt_name.getText().toString());
                            PreferenceUtils.putLong(getApplicationContext(), "time", System.currentTimeMillis());
                            PreferenceUtils.putString(getApplicationContext(), "kc", edt_kc.getText().toString());
                            PreferenceUtils.putString(getApplicationContext(), "vang", edt_vang.getText().toString());
                            PreferenceUtils.putString(getApplicationContext(), "theluc", edt_theluc.getText().toString());
                            createDialogRate();

                        }


                    }

                }
            });

        }


        setupBanner();
        setupInterstitial();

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

    public void makeToast(String s) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(MainActivity.this, s, Toast.LENGTH_SHORT);
        mToast.show();
    }

    private void createDialogLoi() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loi, null);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setCancelable(false);
        TextView txtmgs = (TextView) dialogView.findViewById(R.id.hacktv);
        txtmgs.setText("Error. Server App is overloaded .Please try again");
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        Button btnhuy = (Button) dialogView.findViewById(R.id.btnhuy);
        btnhuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putBoolean(getApplicationContext(), "ok", false);
                PreferenceUtils.putString(getApplicationContext(), "hack", "");
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putBoolean(getApplicationContext(), "ok", false);
                PreferenceUtils.putString(getApplicationContext(), "hack", "");
                dialog.dismiss();
            }
        });


        builderDialog.setView(dialogView);
        dialog = builderDialog.create();
        dialog.show();

    }

    private void createDialogRate() {
        View rateView = LayoutInflater.from(this).inflate(R.layout.rate_dialog, null);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setCancelable(false);
        Button btnRate = (Button) rateView.findViewById(R.id.btnRate);
        Button btnCancel = (Button) rateView.findViewById(R.id.btnrateCancel);
        RatingBar ratingBar = (RatingBar) rateView.findViewById(R.id.ratingBar1);
        TextView tvMessage = (TextView) rateView.findViewById(R.id.txtMessage);
        tvMessage.setText("Please wait for results after 24 hours");
        ratingBar.setProgress(10);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(in);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builderDialog.setView(rateView);
        dialog = builderDialog.create();
        dialog.show();
    }
}
