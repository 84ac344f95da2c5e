/*
 * Screen with three tappable rows. One requests version info from the server, one opens a share
 * dialog with four animated icons, and one starts the welcome activity with a "type" extra of 1.
 * Clicks are routed by comparing the clicked view with the stored row layouts. The share dialog is
 * built anew on each tap. Sliding the icons in is done by SlideInThread and sliding them out by
 * SlideOutClickListener; both get this activity and the same four icons.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.skmerchant.SKWelcomeActivity;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

public class SKAboutSshiKeActivity extends SKBaseActivity implements View.OnClickListener {

    private LinearLayout checkUpdateLayout;
    private LinearLayout shareLayout;
    private LinearLayout guideLayout;

    int iconHeight;
    Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skabout_sshi_ke);
        initViews();
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "关 于", null);
        checkUpdateLayout = (LinearLayout) findViewById(R.id.l1);
        shareLayout = (LinearLayout) findViewById(R.id.l2);
        guideLayout = (LinearLayout) findViewById(R.id.l3);

        checkUpdateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so only these three layouts react, and any other view
        // falls through with no action.
        if (view == checkUpdateLayout) {
            checkUpdate();
        } else if (view == shareLayout) {
            showShareDialog();
        } else if (view == guideLayout) {
            startActivity(new Intent(this, SKWelcomeActivity.class).putExtra("type", 1));
        }
    }

    /**
     * 检查服务器版本
     */
    private void checkUpdate() {
        // The reply is handled by VersionCheckCallback, which is constructed with this activity.
        RequestHelper.requestWithLoading(this, MerchantApi.getVersion("0"), new VersionCheckCallback(this));
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_hub_fenxiang, null);
        // 获取布局中的四个后台图
        ImageView icon1 = (ImageView) contentLayout.findViewById(R.id.img1);
        ImageView icon2 = (ImageView) contentLayout.findViewById(R.id.img2);
        ImageView icon3 = (ImageView) contentLayout.findViewById(R.id.img3);
        ImageView icon4 = (ImageView) contentLayout.findViewById(R.id.img4);

        // The dialog is kept in a field so objects holding this activity can reach it later. Its
        // window fills the screen, so the icons sliding to mid-screen stay inside it.
        shareDialog = new Dialog(this, R.style.share_dialog);
        shareDialog.setContentView(contentLayout);
        // The dialog is shown before the slide-in is posted, so the animation starts on a window
        // that is already showing.
        shareDialog.show();

        // 加载布局然后执行动画移入
        contentLayout.post(new SlideInThread(this, icon1, icon2, icon3, icon4));

        // 给布局添加点击事件
        contentLayout.setOnClickListener(new SlideOutClickListener(this, icon1, icon2, icon3, icon4));
    }
}
