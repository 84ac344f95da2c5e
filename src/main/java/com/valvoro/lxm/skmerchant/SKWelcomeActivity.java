/*
 * Entry screen, shown fullscreen. It shows three guide pages on the first launch of a new version
 * code, or whenever the "type" extra is 1. Otherwise it goes straight to MainActivity if a session
 * exists. With no session it sets the push alias to the text "null" and starts WelcomeThread.
 * jumpHandler opens the login screen when it receives any message.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valvoro.lxm.util.JPushBroadcastReceiver;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.ViewPagerAdapter;

import java.util.ArrayList;

public class SKWelcomeActivity extends SKBaseActivity{

    ViewPager vp;
    /**
     * Created with the activity on the main thread, so its messages run on the UI thread.
     */
    Handler jumpHandler=new WelcomeJumpHandler(this);
    /**
     * 1 means the guide is only being viewed again: the pages are shown, but the login button is
     * hidden.
     */
    int launchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_skwelcome);
        launchType=getIntent().getIntExtra("type",0);
        initViews();
    }

    private void initViews(){
        vp = (ViewPager)findViewById(R.id.vp);
        // isNewVersion is checked first and stores the current version, so the guide appears once
        // per version code even when launchType is 1.
        if(isNewVersion()||launchType==1) {
            showGuidePages();
        }else{
            enterApp();
        }
    }

    private void enterApp(){
        if(MerchantApi.session==null){
            JPushBroadcastReceiver.setAlias(this,"null");
            new WelcomeThread(this).start();
        }else{
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    private boolean isNewVersion(){
        boolean isNewVersion=false;
        try {
            // If the package cannot be found, the method returns false and the guide is skipped.
            PackageInfo packageInfo=getPackageManager().getPackageInfo("com.valvoro.lxm.skmerchant",0);
            SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
            // The default is 0, so a fresh install with versionCode 1 or higher counts as new.
            // With stored 5 and current 6, it returns true and stores 6.
            int oldVersion=sp.getInt("VERSION_KEY", 0);
            int currentVersion=packageInfo.versionCode;
            if(currentVersion>oldVersion){
                // commit writes synchronously, so the new version is saved before the guide
                // appears.
                sp.edit().putInt("VERSION_KEY",currentVersion).commit();
                isNewVersion=true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isNewVersion;
    }

    private void showGuidePages(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // The first page keeps the layout's default image; pages 2 and 3 replace it.
        View page1 = inflater.inflate(R.layout.layout_welcome_guide, null);
        View page2 = inflater.inflate(R.layout.layout_welcome_guide, null);
        ((ImageView)page2.findViewById(R.id.img)).setImageDrawable(getResources().getDrawable(R.mipmap.guide_page2));
        View page3 = inflater.inflate(R.layout.layout_welcome_guide, null);
        ((ImageView)page3.findViewById(R.id.img)).setImageDrawable(getResources().getDrawable(R.mipmap.guide_page3));
        Button login = ((Button)page3.findViewById(R.id.but));
        login.setVisibility(View.VISIBLE);
        login.setOnClickListener(new WelcomeLoginClickListener(this));
        ArrayList<View> views = new ArrayList<>();
        views.add(page1);
        views.add(page2);
        views.add(page3);
        vp.setAdapter(new ViewPagerAdapter(views));
        // Runs after the listener is set, so a type 1 launch ends the guide on page 3 with no way
        // to login from it.
        if (launchType == 1) {
            login.setVisibility(View.GONE);
        }
    }
}
