/*
 * Entry activity: onCreate publishes itself through MyApplication's static AppContext and
 * allActivities, makes a progress dialog, and loads the server configuration with SplashModel on a
 * new thread, off the main thread. Its dialog methods may be called from any thread, as each posts
 * to the UI thread.
 */
package com.solnenix.independent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.player.MyApplication;

public class UnityMainAcitivity extends Activity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GaPlay later casts this to Activity for billing.
        MyApplication.AppContext = this;
        MyApplication.allActivities.add(this);
        progressDialog = new ProgressDialog(this);
        // 获取服务器配置
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SplashModel().getCfgInfo();
            }
        }).start();
    }

    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }
}
