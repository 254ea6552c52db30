package com.jaldano.diamondcalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

public class SplashActivity extends Activity {
    private CountDownTimer countDownTimer;
    private int progress = 0;
    // xử lý mất mạng
    private SeekBar sb_check;
    private android.support.v7.app.AlertDialog.Builder dialogConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        sb_check = (SeekBar) findViewById(R.id.sb_check);
        checkNetwork();
        countDownTimer = new MyCountDownTimer(5000, 50);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sb_check.setProgress(progress);
            progress++;


        }

        @Override
        public void onFinish() {
            Intent it = new Intent(SplashActivity.this, NameActivity.class);
            startActivity(it);
            finish();

        }
    }

    // check mạng
    private void checkNetwork(){
        if (!ConnectionUlti.isOnline(SplashActivity.this)){
            dialogConnection = new AlertDialog.Builder(this);
            dialogConnection.setCancelable(false);
            dialogConnection.setTitle("Network Error");
            dialogConnection.setMessage("Check the network and try again");
            dialogConnection.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkNetwork();
                }
            });
            dialogConnection.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
            dialogConnection.show();
        }

    }
}
