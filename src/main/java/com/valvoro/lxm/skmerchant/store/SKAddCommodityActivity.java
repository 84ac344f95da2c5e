/*
 * Drives a form for adding a goods item to a shop or, when the intent's "type" extra is 1, editing
 * an existing one. In edit mode the item is requested at start and fillForm copies it into the
 * text fields, switches and picture grid. The user then edits text, flips switches, picks a
 * category and adds pictures from the gallery or camera. The images list is handed to the picture
 * grid adapter and ends with one null placeholder, which each method here that changes the list
 * keeps at the end. Saving runs submit, which checks the required fields, then saveGoods, which
 * builds a JSON body and calls the create or update endpoint depending on mode.
 */
package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.ColorDividerDecoration;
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

public class SKAddCommodityActivity extends SKBaseActivity implements View.OnClickListener{
    EditText nameEdit;
    EditText goodsNoEdit;
    EditText priceEdit;
    EditText unitEdit;
    EditText tagEdit;
    EditText packPriceEdit;
    EditText stockEdit;
    EditText oriCostEdit;
    EditText memberCostEdit;
    EditText descEdit;
    TextView typeNameText;

    /**
     * Each switch's selected state is its on/off value: selected means on, all start selected in
     * initViews, and saveGoods turns each into "1" or "0".
     */
    LinearLayout statusToggle;
    LinearLayout packToggle;
    LinearLayout stockToggle;
    LinearLayout oriCostToggle;
    LinearLayout memberCostToggle;
    LinearLayout memberVipToggle;

    /**
     * Each panel holds the value field for one switch and is visible only while that switch is on;
     * onClick and fillForm change its visibility.
     */
    LinearLayout packPanel;
    LinearLayout stockPanel;
    LinearLayout oriCostPanel;
    LinearLayout memberCostPanel;

    LinearLayout typeLayout;

    Button deleteButton;
    //编辑模式时显示删除按钮

    ArrayList<Object> images;
    //商品图片，末尾放一个占位的null对象

    JSONArray categories; //当前商店所有的商品分类

    int mode; //模式，正常添加0，编辑1
    String shopId; //商店id
    String goodsId; //商品id，编辑模式时有值
    /**
     * Category id sent as type_id; fillForm sets it from the loaded item.
     */
    String typeId;
    /**
     * Shown in the delete confirmation message; it is set only in edit mode.
     */
    String goodsName;
    /**
     * Starts empty in initData; saveGoods joins whatever ids it holds into the comma-separated
     * del_img value on update.
     */
    JSONArray deletedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skadd_commodity);
        // initData must run first because initViews reads mode to choose the title and to decide
        // whether to show the delete button.
        initData();
        initViews();
    }

    private void initData(){
        shopId = getIntent().getStringExtra("shop_id");
        mode = getIntent().getIntExtra("type",0);
        if(mode==1){
            goodsId = getIntent().getStringExtra("goods_id");
            goodsName = getIntent().getStringExtra("goods_name");
            loadGoodsDetail();
        }
        images = new ArrayList<>();
        deletedImages = new JSONArray();
        images.add(null);

    }

    private void loadGoodsDetail(){
        RequestHelper.requestWithLoading(this, MerchantApi.getGoodsInfo(shopId, goodsId), new GoodsInfoCallback(this));
    }

    private void loadGoodsTypes(){
        RequestHelper.requestWithLoading(this, MerchantApi.getGoodsTypes(shopId), new GoodsTypeCallback(this));
    }

    /**
     * fillForm dereferences images, imageList and the views, so it must not run before onCreate
     * has finished. Switches all start on, so only those whose flag is not "1" are changed here.
     * getString throws on a missing key; the exception is logged, and the fields after that key
     * keep their previous values.
     */
    void fillForm(JSONObject object){
        try {
            // removeAll with itself empties the list while keeping the same list object that was
            // passed to the adapter, which is then notified.
            images.removeAll(images);
            //重新添加商品展示图片
            JSONArray array = object.getJSONArray("goods_img");

            for(int i=0;i<array.length();i++){
                images.add(array.get(i));
            }
            images.add(null);
            imageList.getAdapter().notifyDataSetChanged();

            nameEdit.setText(object.getString("goods_name"));
            goodsNoEdit.setText(object.getString("goods_no"));
            priceEdit.setText(object.getString("goods_price"));
            unitEdit.setText(object.getString("unit"));
            tagEdit.setText(object.getString("goods_tag"));
            descEdit.setText(object.getString("goods_desc"));
            packPriceEdit.setText(object.getString("pack_price"));
            stockEdit.setText(object.getString("stock"));
            oriCostEdit.setText(object.getString("ori_cost"));
            memberCostEdit.setText(object.getString("member_cost"));
            typeNameText.setText(object.getString("type_name"));
            typeId = object.getString("type_id");

            // The status switch goes through performClick, so onClick runs its slide animation and
            // relabeling, and its toast also appears.
            if(!object.getString("status").equals("1"))
                statusToggle.performClick(); //这里用来改下按钮的图标
            // This calls toggleSwitch directly, not onClick, so the matching panel is hidden here.
            if(!object.getString("pack_set").equals("1")) {
                CommonUtils.toggleSwitch(packToggle,null,0L);
                packPanel.setVisibility(View.GONE);
            }
            if(!object.getString("stock_status").equals("1")) {
                CommonUtils.toggleSwitch(stockToggle,null,0L);
                stockPanel.setVisibility(View.GONE);
            }
            if(!object.getString("ori_cost_set").equals("1")) {
                CommonUtils.toggleSwitch(oriCostToggle,null,0L);
                oriCostPanel.setVisibility(View.GONE);
            }
            if(!object.getString("member_cost_set").equals("1")) {
                CommonUtils.toggleSwitch(memberCostToggle,null,0L);
                memberCostPanel.setVisibility(View.GONE);
            }
            // member_vip has no value panel, so only the switch changes.
            if(!object.getString("member_vip").equals("1"))
                CommonUtils.toggleSwitch(memberVipToggle,null,0L);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews(){

        if(mode==1){
            initTitleBar(findViewById(android.R.id.content),R.mipmap.order_black,"修改商品",R.mipmap.preservation);
        }
        else
            initTitleBar(findViewById(android.R.id.content),R.mipmap.order_black,"添加商品",R.mipmap.preservation);

        // The title bar's right button is looked up by the fixed id 100 after initTitleBar.
        findViewById(100).setOnClickListener(new SubmitGoodsClickListener(this));

        nameEdit = (EditText) findViewById(R.id.e1);
        goodsNoEdit = (EditText) findViewById(R.id.e2);
        priceEdit = (EditText) findViewById(R.id.e3);
        unitEdit = (EditText) findViewById(R.id.e4);
        tagEdit = (EditText) findViewById(R.id.e5);
        packPriceEdit = (EditText) findViewById(R.id.e6);
        stockEdit = (EditText) findViewById(R.id.e7);
        oriCostEdit = (EditText) findViewById(R.id.e8);
        memberCostEdit = (EditText) findViewById(R.id.e9);
        descEdit = (EditText) findViewById(R.id.e10);
        typeNameText = (TextView) findViewById(R.id.tv_spfl);

        statusToggle = (LinearLayout) findViewById(R.id.open1);
        packToggle = (LinearLayout) findViewById(R.id.open2);
        stockToggle = (LinearLayout) findViewById(R.id.open3);
        oriCostToggle = (LinearLayout) findViewById(R.id.open4);
        memberCostToggle = (LinearLayout) findViewById(R.id.open5);
        memberVipToggle = (LinearLayout) findViewById(R.id.open6);
        packPanel = (LinearLayout) findViewById(R.id.open11);
        stockPanel = (LinearLayout) findViewById(R.id.open12);
        oriCostPanel = (LinearLayout) findViewById(R.id.open13);
        memberCostPanel = (LinearLayout) findViewById(R.id.open14);

        statusToggle.setOnClickListener(this);
        packToggle.setOnClickListener(this);
        stockToggle.setOnClickListener(this);
        oriCostToggle.setOnClickListener(this);
        memberCostToggle.setOnClickListener(this);
        memberVipToggle.setOnClickListener(this);

        //开关默认是启用状态
        statusToggle.setSelected(true);
        packToggle.setSelected(true);
        stockToggle.setSelected(true);
        oriCostToggle.setSelected(true);
        memberCostToggle.setSelected(true);
        memberVipToggle.setSelected(true);

        typeLayout = (LinearLayout) findViewById(R.id.l1);
        typeLayout.setOnClickListener(this);

        // The delete button is wired only in edit mode; in add mode deleteButton stays null, so
        // onClick's delete branch cannot match a view.
        if(mode==1){
            deleteButton = (Button) findViewById(R.id.but);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
        }

        initImageList();
    }

    /**
     * Requires at least one picture (besides the trailing placeholder), and description, name,
     * number, price, unit, tag and category text to be non-empty. Pack price, stock and cost
     * fields are not checked.
     */
    final void submit(){

        //添加一个图片的判断
        if(images.size()<2||descEdit.getText().toString().equals("")||nameEdit.getText().toString().equals("")||goodsNoEdit.getText().toString().equals("")||priceEdit.getText().toString().equals("")||unitEdit.getText().toString().equals("")||tagEdit.getText().toString().equals("")||typeNameText.getText().toString().equals(""))
            UiHelper.makeToast(this, "商品信息不完整").show();
        else{
            saveGoods();
        }
    }

    /**
     * Text fields are sent as typed strings. Each optional value is added only while its switch is
     * on; for example, stock switched off gives stock_status "0" and no stock key. New Bitmaps
     * travel separately from the JSON body in both modes.
     */
    private void saveGoods(){
        JSONArray newImages = new JSONArray();
        // Only Bitmap entries are uploaded, and the last element (the placeholder) is skipped.
        // Entries that came from goods_img are not re-sent. Example: [serverImg, bitmap, null]
        // gives newImages one element.
        for(int i=0;i<images.size()-1;i++){ //要过滤掉占位的null
            Object o = images.get(i);
            if(o instanceof Bitmap)
                newImages.put(o);
        }

        JSONObject goods = new JSONObject();

        try {
            goods.put("shop_id", shopId);
            goods.put("goods_tag", tagEdit.getText().toString());
            goods.put("goods_desc", descEdit.getText().toString());
            goods.put("goods_name", nameEdit.getText().toString());
            goods.put("goods_no", goodsNoEdit.getText().toString());
            goods.put("goods_price", priceEdit.getText().toString());
            goods.put("unit", unitEdit.getText().toString());

            goods.put("type_name", typeNameText.getText().toString());
            goods.put("type_id", typeId);

            if(statusToggle.isSelected())
                goods.put("status", "1");
            else
                goods.put("status", "0");

            if(packToggle.isSelected()){
                goods.put("pack_set", "1");
                goods.put("pack_price", packPriceEdit.getText().toString());
            }
            else{
                goods.put("pack_set","0");
            }

            if(stockToggle.isSelected()){
                goods.put("stock_status", "1");
                goods.put("stock", stockEdit.getText().toString());
            }
            else{
                goods.put("stock_status", "0");
            }

            if(oriCostToggle.isSelected()){
                goods.put("ori_cost_set", "1");
                goods.put("ori_cost", oriCostEdit.getText().toString());
            }
            else{
                goods.put("ori_cost_set", "0");
            }

            if(memberCostToggle.isSelected()){
                goods.put("member_cost_set", "1");
                goods.put("member_cost", memberCostEdit.getText().toString());
            }
            else{
                goods.put("member_cost_set", "0");
            }

            if(memberVipToggle.isSelected()){
                goods.put("member_vip", "1");
            }
            else{
                goods.put("member_vip", "0");
            }

            if(mode==1){
                String oldImgStr = "";
                // Example: deleted ids [12, 15] build "12,15," and the substring drops the
                // trailing comma to give "12,15"; with no entries, del_img is the empty string.
                if(deletedImages.length()>0){
                    for(int i=0;i<deletedImages.length();i++){
                        oldImgStr += deletedImages.get(i)+",";
                    }
                    oldImgStr = oldImgStr.substring(0,oldImgStr.length()-1);
                }
                //将要删除的图片id拼接成字符串
                goods.put("del_img",oldImgStr);

                goods.put("goods_id",goodsId);
                RequestHelper.requestWithLoading(this, MerchantApi.updateGoods(goods, newImages), new UpdateGoodsCallback(this));
            }
            else{
                //此处发送添加信息
                RequestHelper.requestWithLoading(this, MerchantApi.createGoods(goods, newImages), new CreateGoodsCallback(this));
            }
            System.out.println("保存商品信息："+goods);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RecyclerView imageList;
    BaseListAdapter imageAdapter;

    /**
     * Three-column vertical staggered grid over the images list, with two ColorDividerDecoration
     * instances, one vertical and one horizontal, each given 10 and the app background color.
     */
    private void initImageList(){
        imageAdapter = new PictureGridAdapter(this,this,R.layout.item_store_image,images);
        imageList = (RecyclerView) findViewById(R.id.recyclerview);
        imageList.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        imageList.setAdapter(imageAdapter);
        imageList.addItemDecoration(new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL,10,getResources().getColor(R.color.AppBackgroundColor)));
        imageList.addItemDecoration(new ColorDividerDecoration(this,LinearLayoutManager.HORIZONTAL,10,getResources().getColor(R.color.AppBackgroundColor)));
    }

    //处理相册或相机返回的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is a gallery pick read through the ContentResolver from the returned URI,
        // taken whenever data is non-null. Request code 1 is a camera shot read from skspt.png in
        // external storage, taken only on RESULT_OK. Both rotate the bitmap by the angle
        // readPictureDegree reports for the file path.
        Bitmap bm = null;

        // 外界的程序访问ContentProvider所提供数据 可以通过ContentResolver接口
        if(requestCode == 0&& data!=null){
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                InputStream in = cr.openInputStream(uri);
                bm = BitmapFactory.decodeStream(in);
                if (in != null) in.close();

                //根据图片路径读取旋转角度，以得到正确的方向
                String path = CommonUtils.getRealPathFromUri(this, uri);
                int digree = CommonUtils.readPictureDegree(path);
                if(digree!=0){
                    bm = CommonUtils.rotateBitmap(bm,digree);
                }

            } catch (IOException e) {
                UiHelper.makeToast(this,"找不到文件。").show();
            }
        }
        //相机拍摄之后返回的（取消时不读上次留下的文件）
        else if(requestCode==1&&resultCode==RESULT_OK){

            try{
                // "skspt.png"为自定义的路径
                String path = Environment.getExternalStorageDirectory() + "/skspt.png";
                bm = BitmapFactory.decodeFile(path);
                int digree = CommonUtils.readPictureDegree(path);
                if(digree!=0){
                    UiHelper.makeToast(this,digree+"").show();
                    bm = CommonUtils.rotateBitmap(bm,digree);
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Only when a bitmap was obtained: one whose getBitmapSize exceeds 256 * 1024 = 262144 is
        // passed to zoomBitmap with 512f, 512f, and a smaller one is added as decoded.
        if(bm!=null) {
            //将图片压缩到指定大小
            Bitmap bm2 = (CommonUtils.getBitmapSize(bm) > 256 * 1024
                    ? CommonUtils.zoomBitmap(bm, 512f, 512f) : bm);
            // Removing the last element drops the null placeholder, then the new picture and a
            // fresh placeholder are appended. Example: [p1, null] becomes [p1, bm2, null].
            images.remove(images.size() - 1);
            images.add(bm2);
            images.add(null);
            imageAdapter.notifyDataSetChanged();
            // The superclass is notified only when a picture was added.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatches by view identity against the fields set in initViews.
     */
    @Override
    public void onClick(View view) {

        if(view==typeLayout){
            // While categories is null a tap only requests the types; once categories holds data,
            // taps open the picker without a request.
            if(categories==null)
                loadGoodsTypes();
            else
                showTypePicker();
        }
        else if(view==statusToggle){
            // The status switch expects its label at child 0 and its image at child 1. Turning it
            // off slides the image 50dp left over 300 ms and moves the label 50dp right at once.
            // Turning it on reverses both moves. Each case also swaps the background and label
            // text and shows a toast.
            ImageView imageView = (ImageView) statusToggle.getChildAt(1);
            TextView textView = (TextView) statusToggle.getChildAt(0);
            if(statusToggle.isSelected()){
                statusToggle.setSelected(false);
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0, 0 - dpToPx(50));
                animator.setDuration(300);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, "translationX", 0, dpToPx(50));
                animator2.setDuration(0);
                animator2.start();
                textView.setText("下架");
                statusToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner6));
                UiHelper.makeToast(this,"商品状态已下架").show();
            }
            else{
                statusToggle.setSelected(true);
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0 - dpToPx(50), 0);
                animator.setDuration(300);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, "translationX", dpToPx(50), 0);
                animator2.setDuration(0);
                animator2.start();
                textView.setText("上架");
                statusToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner5));
                UiHelper.makeToast(this,"商品状态已上架").show();
            }
        }
        else if(view==packToggle){
            // Visibility is decided from the selection read before toggleSwitch runs: a selected
            // switch is being turned off, so its panel hides.
            if(packToggle.isSelected()){
                packPanel.setVisibility(View.GONE);
            }
            else{
                packPanel.setVisibility(View.VISIBLE);
            }
            CommonUtils.toggleSwitch(packToggle,"打包费",300L);
        }
        else if(view==stockToggle){
            if(stockToggle.isSelected()){
                stockPanel.setVisibility(View.GONE);
            }
            else{
                stockPanel.setVisibility(View.VISIBLE);
            }
            CommonUtils.toggleSwitch(stockToggle,"库存状态",300L);
        }
        else if(view==oriCostToggle){
            if(oriCostToggle.isSelected()){
                oriCostPanel.setVisibility(View.GONE);
            }
            else{
                oriCostPanel.setVisibility(View.VISIBLE);
            }
            CommonUtils.toggleSwitch(oriCostToggle,"原价",300L);
        }
        else if(view==memberCostToggle){
            if(memberCostToggle.isSelected()){
                memberCostPanel.setVisibility(View.GONE);
            }
            else{
                memberCostPanel.setVisibility(View.VISIBLE);
            }
            CommonUtils.toggleSwitch(memberCostToggle,"会员价",300L);
        }
       else if(view==memberVipToggle){
            // member_vip has no panel, so only the switch itself changes.
            CommonUtils.toggleSwitch(memberVipToggle,"会员专享",300L);
        }
        else if(view==deleteButton){
            // The confirmation text embeds goodsName.
            new DeleteGoodsTask(this,this,"确定要删除  "+goodsName+"？").show();
        }
    }

    /**
     * Builds the picker entries from each category's type_name in array order; an entry that fails
     * to parse is logged and left out.
     */
    final void showTypePicker(){
        ArrayList<String> types = new ArrayList<>();
        for(int i=0;i<categories.length();i++){
            try {
                types.add(((JSONObject) categories.get(i)).getString("type_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new GoodsTypePicker(this,this,types,"商品分类").show();
    }
}
