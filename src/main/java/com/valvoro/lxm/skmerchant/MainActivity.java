/*
 * Main merchant screen with four bottom tabs. Each tab swaps one of four fragment instances, held
 * for the activity's whole life, into the fragment container. Creation registers the activity with
 * the application, fetches user info if the profile is missing, wires the tabs and lifts the
 * bottom bar above a navigation bar. The first tab switch is posted to the container through
 * MainTabSwitchThread. currentTab records the selected tab so that a click can restore the old
 * icon and highlight the new one.
 */
package com.valvoro.lxm.skmerchant;

import android.annotation.TargetApi;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKApplication;
import com.valvoro.lxm.util.own.SKBaseActivity;

/**
 * 商家端的主界面<br>
 *     1.{@link com.valvoro.lxm.skmerchant.OrderFragment},<br>
 *     2.{@link com.valvoro.lxm.skmerchant.StoreFragment},<br>
 *     3.{@link com.valvoro.lxm.skmerchant.MoreFragment},<br>
 *     4.{@link com.valvoro.lxm.skmerchant.HubFragment}.
 */
public class MainActivity extends SKBaseActivity implements View.OnClickListener {

    /**
     * currentTab is null until the first tab click.
     */
    ImageView tab1,currentTab;
    private ImageView tab2;
    private ImageView tab3;
    private ImageView tab4;
    private LinearLayout bottomBar;
    private LinearLayout fragmentContainer;
    /**
     * Created once, so state such as HubFragment's cached view survives tab switches.
     */
    OrderFragment orderFragment=new OrderFragment();
    private HubFragment hubFragment=new HubFragment();
    private MoreFragment manageFragment=new MoreFragment();
    private StoreFragment shopFragment=new StoreFragment();
    long lastBackPressTime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the removal in onDestroy.
        SKApplication.getInstance().addActivity(this);
        loadUserInfo();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long l=intent.getLongExtra("time",0);
        // A new intent always returns to the order tab and its first list. If the order tab is
        // already current, the click changes nothing, but selectTab(0) still runs. The swap runs
        // at once, so the order tab's restored pager state does not undo selectTab.
        tab1.performClick();
        getFragmentManager().executePendingTransactions();
        orderFragment.selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadUserInfo(){
        // Fetches only when no profile is loaded yet; UserInfoCallback handles the result, with a
        // loading dialog shown meanwhile.
        if(MerchantApi.session.getProfile()==null){
            RequestHelper.requestWithLoading(this, MerchantApi.getUserInfo(), new UserInfoCallback(this));
        }
    }

    private void initViews(){
        bottomBar=(LinearLayout)findViewById(R.id.bottom);
        fragmentContainer=(LinearLayout)findViewById(R.id.layout_fragment);
        tab1=(ImageView)findViewById(R.id.tv1);
        tab2 = (ImageView) findViewById(R.id.tv2);
        tab3 = (ImageView) findViewById(R.id.tv3);
        tab4 = (ImageView) findViewById(R.id.tv4);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
        if (hasNavigationBar(getWindowManager())) {
            int navigationBarHeight =getNavigationBarHeight(MainActivity.this);
            // The bar becomes 98dp tall, with a bottom margin equal to the navigation bar height,
            // so it sits above that bar.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpToPx(98));
            params.setMargins(0,0,0, navigationBarHeight);
            bottomBar.setLayoutParams(params);
            hubFragment.navigationBarOffset = dpToPx(25);
        }
        fragmentContainer.post(new MainTabSwitchThread(MainActivity.this));
    }

    /**
     * getRealMetrics needs API 17.
     */
    @TargetApi(17)
    private boolean hasNavigationBar(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    private static int getNavigationBarHeight(Context context){
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, so the height stays 0.
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if(identifier > 0){
            height = resources.getDimensionPixelSize(identifier);
        }

        return height;
    }

    @Override
    public void onClick(View v) {
        // A click on the current tab does nothing. On the first click currentTab is null, no icon
        // branch matches, and only the new tab is highlighted.
        if (v != currentTab) {
            if (currentTab == tab1)
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_memu));
            else if (currentTab == tab2)
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_shiop));
            else if (currentTab == tab3)
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_manage));
            else if (currentTab == tab4)
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_mi));

            // replace removes the shown fragment's view before adding the chosen one.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (v == tab1) {
                ft.replace(R.id.layout_fragment,orderFragment);
                currentTab = (ImageView) v;
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_memu2));
            } else if (v == tab2) {
                ft.replace(R.id.layout_fragment,shopFragment);
                currentTab=(ImageView) v;
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_shiop2));
            } else if (v == tab3) {
                ft.replace(R.id.layout_fragment,manageFragment);
                currentTab=(ImageView) v;
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_manage2));
            } else if (v == tab4) {
                ft.replace(R.id.layout_fragment,hubFragment);
                currentTab=(ImageView) v;
                currentTab.setImageDrawable(getResources().getDrawable(R.mipmap.tab_mi2));
            }
            // commit is asynchronous; onNewIntent forces it to finish with
            // executePendingTransactions.
            ft.commit();
        }
    }

    @Override
    protected void onDestroy() {
        SKApplication.getInstance().activities.remove(this);
        super.onDestroy();
    }
}
