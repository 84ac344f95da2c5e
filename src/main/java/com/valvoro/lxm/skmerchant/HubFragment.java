/*
 * User-center tab. It builds its view once and caches it, so switching tabs reuses the same view
 * without refilling it. The header comes from the session profile. Swipe-to-refresh requests user
 * info with a loading dialog, and UserInfoRefreshCallback handles the result. The statistics,
 * notifier and settings entries each open their own activity.
 */
package com.valvoro.lxm.skmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valvoro.lxm.skmerchant.Hub.SKNotifierProPlusActivity;
import com.valvoro.lxm.skmerchant.Hub.SKSettingActivity;
import com.valvoro.lxm.skmerchant.Hub.SKStatisticsActivity;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;

/**
 * 用户中心页面：<br>
 *     1. 作为Fragment显示在{@link com.valvoro.lxm.skmerchant.MainActivity}<br>
 *     2. 所有点击事件都只做跳转动作
 */
public class HubFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener
{

    ViewGroup rootView;
    MainActivity mainActivity;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout titleBar;
    LinearLayout summaryPanel;
    private LinearLayout contentLayout;
    private LinearLayout statisticsEntry;/*营收概况入口*/
    private LinearLayout notifierEntry;/*通知中心入口*/
    private ImageView settingsEntry;
    /**
     * MainActivity sets this to 25dp in pixels when a navigation bar is present, and leaves it 0
     * otherwise.
     */
    int navigationBarOffset = 0;//整个fragment内容的初始位置

    public HubFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A replaced fragment gets onCreateView again when it is shown later; returning the cached
        // view keeps initViews and its listeners from running twice.
        if(rootView==null) {
            rootView = (ViewGroup)inflater.inflate(R.layout.fragment_hub, container, false);
            initViews();
        }
        return rootView;
    }

    private void initViews(){
        refreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(R.color.AppColor);
        refreshLayout.setOnRefreshListener(this);
        titleBar=(RelativeLayout)rootView.findViewById(R.id.title_bar);
        mainActivity=(MainActivity) getActivity();
        contentLayout =(LinearLayout)rootView.findViewById(R.id.rootview);
        summaryPanel =(LinearLayout)rootView.findViewById(R.id.l1);
        statisticsEntry =(LinearLayout)rootView.findViewById(R.id.l2);
        notifierEntry=(LinearLayout)rootView.findViewById(R.id.l3);
        statisticsEntry.setOnClickListener(this);
        notifierEntry.setOnClickListener(this);
        settingsEntry =(ImageView)rootView.findViewById(R.id.right_img);
        settingsEntry.setOnClickListener(this);
        // Queued on the panel's UI message queue, so TitleBarLayoutThread runs later rather than
        // during view setup.
        summaryPanel.post(new TitleBarLayoutThread(this));
        refreshUserInfo();
    }

    /**
     * Requires a non-null session profile whose avatar and VIP level are non-null, or a
     * NullPointerException follows.
     */
    final void refreshUserInfo(){
        ((TextView)rootView.findViewById(R.id.user_name)).setText(MerchantApi.session.getProfile().getUserName());
        ((TextView)rootView.findViewById(R.id.balance)).setText(MerchantApi.session.getProfile().getBalance());
        ((TextView)rootView.findViewById(R.id.sms_quota)).setText(MerchantApi.session.getProfile().getSmsQuota());
        // The text "null" marks a missing avatar. Otherwise Picasso loads host plus the path into
        // the head image.
        if(!MerchantApi.session.getProfile().getAvatar().equals("null")){
            ImageView img = (ImageView)rootView.findViewById(R.id.head_img);
            Picasso.with(getActivity())
                    .load(MerchantApi.host + MerchantApi.session.getProfile().getAvatar())
                    .into(img);
        }
        // A value that is not a number throws NumberFormatException. Levels 2, 3 and 4 map to the
        // platinum, gold and diamond badges; any other level leaves the badge view untouched.
        int vipLevel=Integer.valueOf(MerchantApi.session.getProfile().getVipLevel());
        if(vipLevel==2){
            ImageView vipLevelImg =(ImageView)rootView.findViewById(R.id.vip_img);
            vipLevelImg.setVisibility(View.VISIBLE);
            vipLevelImg.setImageDrawable(getResources().getDrawable(R.mipmap.platinum));
        }else if(vipLevel==3) {
            ImageView vipLevelImg =(ImageView)rootView.findViewById(R.id.vip_img);
            vipLevelImg.setVisibility(View.VISIBLE);
            vipLevelImg.setImageDrawable(getResources().getDrawable(R.mipmap.gold));
        }else if(vipLevel==4) {
            ImageView vipLevelImg =(ImageView)rootView.findViewById(R.id.vip_img);
            vipLevelImg.setVisibility(View.VISIBLE);
            vipLevelImg.setImageDrawable(getResources().getDrawable(R.mipmap.diamonds));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, so only the three views registered in initViews open an
        // activity.
        if(v == statisticsEntry){
            startActivity(new Intent(getActivity(), SKStatisticsActivity.class));
        }else if(v ==notifierEntry){
            startActivity(new Intent(getActivity(), SKNotifierProPlusActivity.class));
        }else if(v ==settingsEntry){
            startActivity(new Intent(getActivity(), SKSettingActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture's spinner is stopped by the callback, not here.
        fetchUserInfo(false);
    }

    private void fetchUserInfo(boolean refresh){
        RequestHelper.requestWithLoading(
                getActivity(),
                MerchantApi.getUserInfo(),
                new UserInfoRefreshCallback(this));
    }

}
