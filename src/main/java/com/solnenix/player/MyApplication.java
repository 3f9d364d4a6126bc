/*
 * Sets up process-wide services when the app starts: the statistics agent first, then the shared
 * user info, the config base URL, SDK parameters with an empty channel, and the Facebook and
 * mobile ads SDKs. Static fields hold state shared across the process, and exit closes the tracked
 * activities before ending the process.
 */
package com.solnenix.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.solnenix.opalyer.business.sdk.SDKParameter;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.opalyer.root.statistics.TCAgentData;
import com.solnenix.player.user.User;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    public static Context AppContext = null;//全局上下文,

    public static User appInfo;
    public static String ssoid = "";

    public SDKParameter parameter;
    public static final boolean facebookAvailable = true;
    String configUrl= "https://api.gameportal.example/m/cfg.php?device=android";
    @Override
    public void onCreate() {
        super.onCreate();
        TCAgentData.init(this);
        init();
    }

    public void init(){
        appInfo = new User();
        String channel="";
        // Writes a static field, so every reader of OrgConfigPath.orgBaseUrl in the process sees
        // this address.
        OrgConfigPath.orgBaseUrl = configUrl;
        parameter = new SDKParameter();
        parameter.channelId = channel;
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        //Ad init
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

    }
    /**
     * exit finishes only the activities present in this list.
     */
    public static List<Activity> allActivities = new ArrayList<>();
    public void exit(){
        for(Activity act : allActivities){
            // Skips null entries and activities already finishing, so finish is not requested
            // twice.
            if(act != null && !act.isFinishing()){
                act.finish();
            }
        }
        // Ends the process with status zero once each listed activity has been asked to finish.
        System.exit(0);
    }

}
