package com.valvoro.lxm.skmerchant.store;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "lists" holds the grid entries, with a null placeholder always kept last. "deletedImages" collects
 * entries for deletion and starts empty on each load.
 */
public class SKStorePictureActivity extends SKBaseActivity {

    private RecyclerView recyclerview;
    BaseListAdapter adapter;
    ArrayList<Object> lists;
    JSONArray deletedImages;

    String shop_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_picture);
        initToolbar();
        loadPictures();
    }

    private void loadPictures() {
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            shop_id = json.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lists = new ArrayList<>();
        deletedImages = new JSONArray();
        RequestHelper.requestWithLoading(this,
                MerchantApi.getShopImages(shop_id),
                new PictureListCallback(this));
    }

    /**
     * Three-column vertical staggered grid. The adapter shares "lists", so later edits show after
     * a refresh.
     */
    final void initAdapter() {
        adapter = new PictureAdapter(this, this, R.layout.item_store_image, lists);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                3,
                StaggeredGridLayoutManager.VERTICAL
        );
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    private void initToolbar() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "店铺图片", R.mipmap.preservation);
        // right-hand title bar button
        findViewById(100).setOnClickListener(new PictureSubmitClickListener(this));
    }

    /**
     * Deletion and upload are separate requests with no ordering between them. Deletion is sent
     * only when "deletedImages" is non-empty.
     */
    final void savePictures() {
        // Counts this save's requests only: one that never answered must not hold back the reload.
        pending = 0;
        if (deletedImages.length() >= 1) {
            pending++;
            RequestHelper.requestWithLoading(this,
                    MerchantApi.destroyShopImages(shop_id, deletedImages),
                    new DeletePictureCallback(this));
        }

        JSONArray newImages = new JSONArray();

        // the last list entry is the "add picture" placeholder
        for (int i = 0; i < lists.size()-1; i++) {
            Object obj = lists.get(i);
            // Only Bitmaps added in this session are uploaded. Any other entries are skipped.
            if(obj instanceof Bitmap) {
                newImages.put(obj);
            }
        }

        if (newImages.length() > 0) {
            pending++;
            RequestHelper.requestWithLoading(this,
                    MerchantApi.createShopImages(shop_id, newImages),
                    new AddPictureCallback(this));
        }
    }

    /** Requests of the latest save not yet answered. */
    int pending;

    /**
     * Called by both save callbacks. When the last one has answered, the grid is loaded again
     * from the server, which also empties "deletedImages" and drops the uploaded Bitmaps.
     */
    final void saveAnswered() {
        if (--pending == 0) {
            loadPictures();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bm = null;

        if(requestCode == 0 && data!=null) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                InputStream in = cr.openInputStream(uri);
                bm = BitmapFactory.decodeStream(in);
                if (in != null) in.close();
                int degrees = CommonUtils.readPictureDegree(CommonUtils.getRealPathFromUri(this, uri));
                if(degrees!=0) {
                    bm = CommonUtils.rotateBitmap(bm, degrees);
                }
            } catch (IOException e) {
                UiHelper.makeToast(this, "找不到文件").show();
            }
        }
        else if (requestCode == 1 && resultCode == RESULT_OK){
            try {
                String path = Environment.getExternalStorageDirectory() + "/skspt.png";
                bm = BitmapFactory.decodeFile(path);

                int degrees = CommonUtils.readPictureDegree(path);
                if (degrees != 0) {
                    UiHelper.makeToast(this, degrees + "").show();
                    bm = CommonUtils.rotateBitmap(bm, degrees);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(bm != null) {
            // 256 * 1024 = 262,144 bytes. Anything larger is passed through zoomBitmap with 512
            // by 512.
            if (CommonUtils.getBitmapSize(bm) > 256 * 1024) {
                bm = CommonUtils.zoomBitmap(bm, 512, 512);
            }

            // Requires "lists" to be non-empty. The placeholder is removed, the bitmap appended,
            // and null re-added so the placeholder stays last.
            lists.remove(lists.size() - 1);

            lists.add(bm);
            lists.add(null);
            adapter.notifyDataSetChanged();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
