/*
 * Checks for a newer app build from SKAboutSshiKeActivity. It compares the server's version_no
 * with this package's versionCode, read through PackageManager. If they differ, it fills the
 * layout_version dialog with both versions and the update time and content, wires the cancel and
 * update buttons, and shows the dialog. If they match, it shows a toast instead.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements RequestHelper.SuccessCallback {

    final SKAboutSshiKeActivity activity;

    VersionCheckCallback(SKAboutSshiKeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject data) {
        try {
            JSONObject obj = data.getJSONObject("data");
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.valvoro.lxm.skmerchant",0);
            String remoteVersion = obj.getString("version_no");
            // versionCode becomes a decimal string so it can be compared with the server's text.
            String localVersion = packageInfo.versionCode+"";
            // This is a text inequality, not an ordering, so a server number lower than the local
            // one also opens the dialog.
            if (!remoteVersion.equals(localVersion)) {
                Dialog dialog = UiHelper.createDialog(activity, R.layout.layout_version, null);
                TextView t1 = (TextView)dialog.findViewById(R.id.t1);
                t1.setText("当前版本："+localVersion);
                TextView t2 = (TextView)dialog.findViewById(R.id.t2);
                t2.setText("最新版本："+remoteVersion);
                TextView t3 = (TextView)dialog.findViewById(R.id.t3);
                t3.setText("更新时间："+obj.getString("update_time"));
                TextView t4 = (TextView)dialog.findViewById(R.id.t4);
                t4.setText("更新内容："+obj.getString("update_content"));
                Button cancelButton = (Button)dialog.findViewById(R.id.but);
                // The cancel button's listener gets this callback and the dialog.
                cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
                // A missing load_address throws at this point, before the dialog is shown.
                final String uri = obj.getString("load_address");
                Button updateButton = (Button)dialog.findViewById(R.id.but2);
                // The update button's listener gets the address and the dialog.
                updateButton.setOnClickListener(new ViewLinkClickListener(this, uri, dialog));

                dialog.show();
            }
            else{
                UiHelper.makeToast(activity,"当前已是最新版本").show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

}
