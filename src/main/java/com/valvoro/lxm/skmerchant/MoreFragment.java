/*
 * Builds the management screen: a set of coloured menu entries that each open a separate activity
 * when tapped. onCreateView inflates the layout once and caches it in rootView, so later calls
 * return the same view tree and skip all setup. initMenuItems looks up the entries, gives each a
 * rounded background and routes every click to this fragment's onClick. onClick tells entries
 * apart by comparing the clicked view by reference against the stored fields. The two message
 * entries open the same activity and differ only in the "type" extra, 0 or 1.
 */
package com.valvoro.lxm.skmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvoro.lxm.skmerchant.manage.SKCheckstandActivity;
import com.valvoro.lxm.skmerchant.manage.SKGroupBuyingActivity;
import com.valvoro.lxm.skmerchant.manage.SKInStoreOrderActivity;
import com.valvoro.lxm.skmerchant.manage.SKLeaveAMessageActivity;
import com.valvoro.lxm.skmerchant.manage.SKScanTheQRCodeActivity;
import com.valvoro.lxm.util.own.UiHelper;

public class MoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, cast from getActivity() on first view creation; it supplies initTitleBar,
     * dpToPx and scaleSize to the setup code.
     */
    private MainActivity mainActivity;

    private LinearLayout orderLayout;
    private LinearLayout scanLayout;
    private LinearLayout groupBuyingLayout;
    private LinearLayout checkstandLayout;
    private LinearLayout inactiveEntryLayout;
    private LinearLayout messageLayout;
    private LinearLayout messageReplyLayout;
    private LinearLayout extraEntryLayout;
    private RelativeLayout titleBar;

    /**
     * Cached inflated view; non-null means setup has already run, so a re-created fragment view
     * reuses this tree instead of inflating again.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            // Must be set before initMenuItems and the margin code below, which both call helpers
            // on it.
            mainActivity = (MainActivity) getActivity();

            rootView = inflater.inflate(R.layout.fragment_more, container, false);

            titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
            initMenuItems(rootView);

            // On KitKat and above the title bar's params are replaced with wrap-content width and
            // height and a top margin of dpToPx(50); below KitKat the layout's own params stay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, mainActivity.dpToPx(50), 0, 0);
                titleBar.setLayoutParams(layoutParams);
            }
        }
        return rootView;
    }

    /**
     * Only l1, l2, l3, l4, l6 and l7 are looked up, coloured and given listeners.
     */
    private void initMenuItems(View rootView) {

        // Title bar with text only: both icon arguments are null.
        mainActivity.initTitleBar(rootView, null, "管 理", null);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.l1);
        // Each entry gets a rounded-rectangle background with corner size scaleSize(10) and its
        // own colour; setBackgroundDrawable is the older form of setting a view background.
        orderLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#f85c44"));

        scanLayout = (LinearLayout) rootView.findViewById(R.id.l2);
        scanLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#66ccff"));

        groupBuyingLayout = (LinearLayout) rootView.findViewById(R.id.l3);
        groupBuyingLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#ffaa66"));

        checkstandLayout = (LinearLayout) rootView.findViewById(R.id.l4);
        checkstandLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#fec446"));

        messageLayout = (LinearLayout) rootView.findViewById(R.id.l6);
        messageLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#ff873d"));

        messageReplyLayout = (LinearLayout) rootView.findViewById(R.id.l7);
        messageReplyLayout.setBackgroundDrawable(UiHelper.createRoundRectDrawable(mainActivity.scaleSize(10), "#19b471"));

        // All six entries share this fragment as their listener, so onClick must tell them apart
        // by reference.
        orderLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        groupBuyingLayout.setOnClickListener(this);
        checkstandLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        messageReplyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch compares against a field set in initMenuItems; a view matching no branch, or
        // matching an empty branch, does nothing.
        if (view == orderLayout) {
            startActivity(new Intent(getActivity(), SKInStoreOrderActivity.class));
        } else if (view == scanLayout) {
            startActivity(new Intent(getActivity(), SKScanTheQRCodeActivity.class));
        } else if (view == groupBuyingLayout) {
            startActivity(new Intent(getActivity(), SKGroupBuyingActivity.class));
        } else if (view == checkstandLayout) {
            startActivity(new Intent(getActivity(), SKCheckstandActivity.class));

        } else if (view == inactiveEntryLayout) {

        } else if (view == messageLayout) {
            // The "type" extra is the only difference between this entry and the next: 0 here, 1
            // for the reply entry.
            startActivity(new Intent(getActivity(), SKLeaveAMessageActivity.class).putExtra("type", 0));
        } else if (view == messageReplyLayout) {
            startActivity(new Intent(getActivity(), SKLeaveAMessageActivity.class).putExtra("type", 1));

        } else if (view == extraEntryLayout) {

        }
    }
}
