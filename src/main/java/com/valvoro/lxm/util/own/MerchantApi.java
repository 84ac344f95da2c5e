package com.valvoro.lxm.util.own;

import a.ae;
import a.af;
import a.ak;
import a.am;
import a.w;

import android.content.Context;
import android.graphics.Bitmap;

import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.util.Codec;
import com.valvoro.lxm.util.RsaUtils;

import java.security.PublicKey;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantApi {
    /**
     * API地址
     */
    public static String apiUrl = "https://merchant.example/index.php?s=/App/";
    public static String host = "https://merchant.example";

    /**
     * 登录者
     */
    public static UserSession session;

    /**
     * 建立请求
     */
    private static ak buildRequest(String url, am requestBody) {
        return new ak.a_2()
                .a(url)
                .a(requestBody)
                .a();
    }

    /**
     * 登陆
     */
    public static ak login(Context context, String userName, String password) {

        // 地址
        String url = MerchantApi.apiUrl + "User/index/act/login";
        // 表单字段
        w.a_2 requestBodyBuilder = new w.a_2()
                .a("user_name", userName);

        try {
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(password.getBytes(), publicKey));
            String encrypt = Codec.encode(encode.getBytes());
            requestBodyBuilder.a("password", encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            requestBodyBuilder.a("password", "");
        }
        am requestBody = requestBodyBuilder.a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取已登录用户的信息
     */
    public static ak getUserInfo() {
        String url = MerchantApi.apiUrl + "User/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取商家分类信息
     */
    public static ak getShopCategories() {
        String url = MerchantApi.apiUrl + "Shop/cat";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取商家店铺信息
     */
    public static ak getShop() {
        String url = MerchantApi.apiUrl + "Shop";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 添加商家分类
     */
    public static ak createShopCategory(String typeName, String typeNo) {
        String url = MerchantApi.apiUrl + "Shop/cat/create";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_type_name", typeName)
                .a("shop_type_no", typeNo)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 修改商家分类
     */
    public static ak updateShopCategory(String typeId, String typeName, String typeNo) {
        String url = MerchantApi.apiUrl + "Shop/cat/update";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_type_id", typeId)
                .a("shop_type_name", typeName)
                .a("shop_type_no", typeNo)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 删除商家分类
     */
    public static ak destroyShopCategory(String typeId) {
        String url = MerchantApi.apiUrl + "Shop/cat/destroy";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_type_id", typeId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取商家信息
     */
    public static ak getShopInfo(String shopId, String typeCode) {
        String url = MerchantApi.apiUrl + "Shop/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("type", typeCode)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 修改商家信息
     */
    public static ak updateShop(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 创建商家信息
     */
    public static ak createShop(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/create";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取营业信息
     */
    public static ak getShopDailyInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/daily/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 修改营业信息
     */
    public static ak updateShopDaily(String shopId, JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/daily/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        builder.a("shop_id", shopId);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取店铺公告
     */
    public static ak getShopNoticeInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/notice/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 修改店铺公告
     */
    public static ak updateShopNotice(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/notice/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取支付信息
     */
    public static ak getShopPaymentInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/payment/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 修改支付信息
     */
    public static ak updateShopPayment(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/payment/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取邮寄定价信息
     */
    public static ak getShopSendPriceInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/send_price/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 修改邮寄定价信息
     */
    public static ak updateShopSendPrice(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/send_price/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 行业列表
     */
    public static ak getIndustries() {
        String url = MerchantApi.apiUrl + "Shop/industry";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取店铺的设置信息
     */
    public static ak getShopSettingInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/setting/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 修改店铺设置信息
     */
    public static ak updateShopSetting(String shopId, JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Shop/setting/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        builder.a("shop_id", shopId);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 上传店铺图片
     */
    public static ak createShopImages(String shopId, JSONArray data) {
        String url = MerchantApi.apiUrl + "Shop/img/create";

        ae mediaType = ae.a("image/png");

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        builder.a("shop_id", shopId);

        for (int i = 0; i < data.length(); i++) {
            try {
                Bitmap bitmap = (Bitmap) data.get(i);
                am fileBody = am.a(mediaType, ImageEncoder.encode(bitmap));
                builder.a("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        af body = builder.a();
        ak requestParams = MerchantApi.buildRequest(url, body);

        return requestParams;
    }

    /**
     * 删除指定店铺图片
     */
    public static ak destroyShopImages(String shopId, JSONArray data) {
        String url = MerchantApi.apiUrl + "Shop/img/destroy";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        builder.a("shop_id", shopId);
        String str = "";
        for (int i = 0; i < data.length(); i++) {
            try {
                str += data.get(i) + ",";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (str.length() > 0)
            str = str.substring(0, str.length() - 1);
        System.out.println("删除图片：" + str);
        builder.a("img", str);
        af body = builder.a();
        ak requestParams = MerchantApi.buildRequest(url, body);
        return requestParams;
    }

    /**
     * 店铺图片列表
     */
    public static ak getShopImages(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/img";

        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取商品类别
     */
    public static ak getGoodsTypes(String shopId) {
        String url = MerchantApi.apiUrl + "Goods/type";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 添加商品类别
     */
    public static ak createGoodsType(String... values) {
        String url = MerchantApi.apiUrl + "Goods/type/create";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", values[0])
                .a("is_weekshow", values[1])
                .a("type_name", values[2])
                .a("tag", values[3])
                .a("week", values[4])
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 修改商品类别
     */
    public static ak updateGoodsType(String... values) {
        String url = MerchantApi.apiUrl + "Goods/type/update";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("goods_type_id", values[0])
                .a("is_weekshow", values[1])
                .a("type_name", values[2])
                .a("tag", values[3])
                .a("week", values[4])
                .a("shop_id", values[5])
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 删除商品类别
     */
    public static ak destroyGoodsType(String shopId, String goodsTypeId) {
        String url = MerchantApi.apiUrl + "Goods/type/destroy";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("goods_type_id", goodsTypeId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取商品
     */
    public static ak getGoods(String shopId, String typeId) {
        String url = MerchantApi.apiUrl + "Goods";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("type_id", typeId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 添加商品
     */
    public static ak createGoods(JSONObject jsonObject, JSONArray imgData) {
        String url = MerchantApi.apiUrl + "Goods/create";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ae mediaType = ae.a("image/png");
        for (int i = 0; i < imgData.length(); i++) {
            try {
                Bitmap bitmap = (Bitmap) imgData.get(i);
                am fileBody = am.a(mediaType, ImageEncoder.encode(bitmap));
                builder.a("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取商品详情
     */
    public static ak getGoodsInfo(String shopId, String goodsId) {
        String url = MerchantApi.apiUrl + "Goods/info";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("goods_id", goodsId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 修改商品
     */
    public static ak updateGoods(JSONObject jsonObject, JSONArray imgData) {
        String url = MerchantApi.apiUrl + "Goods/update";
        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ae mediaType = ae.a("image/png");
        for (int i = 0; i < imgData.length(); i++) {
            try {
                Bitmap bitmap = (Bitmap) imgData.get(i);
                am fileBody = am.a(mediaType, ImageEncoder.encode(bitmap));
                builder.a("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 删除商品
     */
    public static ak destroyGoods(String shopId, String goodsId) {
        String url = MerchantApi.apiUrl + "Goods/detroy";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("goods_id", goodsId)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取待处理订单
     */
    public static ak getAwaitOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/await";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取已处理订单
     */
    public static ak getHandledOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/handled";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取出菜成功订单
     */
    public static ak getSuccessOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/success";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取失败订单
     */
    public static ak getLostOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/lose";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 搜索订单
     */
    public static ak searchOrders(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Order/search";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 确认订单
     */
    public static ak confirmOrder(String shopId, String orderNo) {
        String url = MerchantApi.apiUrl + "Order/confirm";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("order_no", orderNo)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 拒绝订单
     */
    public static ak failOrder(String shopId, String orderNo, String reason) {
        String url = MerchantApi.apiUrl + "Order/fail";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("order_no", orderNo)
                .a("failed_reason", reason)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 出菜完成订单
     */
    public static ak workSuccessOrder(String shopId, String orderNo) {
        String url = MerchantApi.apiUrl + "Order/work_success";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("order_no", orderNo)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 出菜失败
     */
    public static ak workFailOrder(String shopId, String orderNo, String reason) {
        String url = MerchantApi.apiUrl + "Order/work_fail";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("shop_id", shopId)
                .a("order_no", orderNo)
                .a("failed_reason", reason)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 店内成功订单
     */
    public static ak getInShopSuccessOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_success";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 店内失败订单
     */
    public static ak getInShopFailOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_fail";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 店内已处理订单
     */
    public static ak getInShopHandledOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_handled";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 店内待处理订单
     */
    public static ak getInShopAwaitOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_await";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 店内搜索订单
     */
    public static ak searchInShopOrders(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "Order/search_in_shop";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 用户统计
     */
    public static ak getUserCount() {
        String url = MerchantApi.apiUrl + "User/count";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 订单统计
     */
    public static ak getUserOrderCount(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "User/order/count";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 营业额统计
     */
    public static ak getTurnover(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "User/turnover";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 客户统计
     */
    public static ak getCustomerCount(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "User/customer/count";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 销售额统计
     */
    public static ak getSales(JSONObject jsonObject) {
        String url = MerchantApi.apiUrl + "User/sales";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.a(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        af requestBody = builder.a();

        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 获取消息通知
     */
    public static ak getMessages(String page) {
        String url = MerchantApi.apiUrl + "User/msg";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 删除消息通知
     */
    public static ak destroyMessage(String id) {
        String url = MerchantApi.apiUrl + "User/msg/destroy";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("id", id)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 设置消息通知状态
     */
    public static ak setMessageStatus(String id) {
        String url = MerchantApi.apiUrl + "User/msg/status/setting";
        am requestBody = new w.a_2()
                .a("key", session.getPhone()) // 唯一身份标识
                .a("id", id)
                .a();
        ak requestParams = buildRequest(url, requestBody);
        return requestParams;
    }

    /**
     * 获取评论
     */
    public static ak getComments(String page) {
        String url = MerchantApi.apiUrl + "Shopextend/comments";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 顾客咨询列表
     */
    public static ak getShopMessages(String page) {
        String url = MerchantApi.apiUrl + "Shopextend/message";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 详细回复信息
     */
    public static ak getMessageDetail(String shopId, String customerId, String page) {
        String url = MerchantApi.apiUrl + "Shopextend/message/detail";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a("customer_id", customerId)
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 回复咨询
     */
    public static ak answerMessage(String shopId, String customerId, String message) {
        String url = MerchantApi.apiUrl + "Shopextend/message/answer";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a("customer_id", customerId)
                .a("message", message)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 回复评论
     */
    public static ak answerComment(String shopId, String commentId, String answer) {
        String url = MerchantApi.apiUrl + "Shopextend/comments/answer";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("shop_id", shopId)
                .a("comment_id", commentId)
                .a("answer", answer)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 收银账号
     */
    public static ak getCashiers(String page) {
        String url = MerchantApi.apiUrl + "Shopextend/cashier";
        am requestBody = new w.a_2()
                .a("key", session.getPhone())
                .a("page", page)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 版本信息
     */
    public static ak getVersion(String type) {
        String url = MerchantApi.apiUrl + "Shopextend/version";
        am requestBody = new w.a_2()
                .a("type", type)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 发送验证码
     */
    public static ak sendSms(String phone) {
        String url = MerchantApi.apiUrl + "Sms/send_sms";
        am requestBody = new w.a_2()
                .a("phone", phone)
                .a();
        ak requestParams = buildRequest(url, requestBody);

        return requestParams;
    }

    /**
     * 找回密码
     */
    public static ak retrievePassword(Context context, String phone, String code, String password) {

        String url = MerchantApi.apiUrl + "User/retrieve_password";
        String pwd = "";
        try {
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(password.getBytes(), publicKey));
            pwd = Codec.encode(encode.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        w.a_2 builderBody = new w.a_2()
                .a("phone", phone) // 唯一身份标识
                .a("param", code)
                .a("new_password_one", pwd)
                .a("new_password_two", pwd);
        am body = builderBody.a();
        ak requestParams = buildRequest(url, body);
        return requestParams;

    }

    /**
     * 更改密码
     */
    public static ak updatePassword(Context context, String oldPwd, String newPwd) {

        String url = MerchantApi.apiUrl + "User/password/update";
        String pwd = "";
        String pwd2 = "";
        try {
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(oldPwd.getBytes(), publicKey));
            pwd = Codec.encode(encode.getBytes());


            String encodeNew = Codec.encode(RsaUtils.encrypt(newPwd.getBytes(), publicKey));
            pwd2 = Codec.encode(encodeNew.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        w.a_2 builderBody = new w.a_2()
                .a("key", session.getPhone())
                .a("password", pwd)
                .a("new_password_one", pwd2)
                .a("new_password_two", pwd2);
        am body = builderBody.a();
        ak requestParams = buildRequest(url, body);
        return requestParams;


    }

    /**
     * 设置接单提示
     */
    public static ak updateSetting(String voiceSet, String vibrateSet) {
        String url = MerchantApi.apiUrl + "User/setting/update";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        if (voiceSet != null) {
            builder.a("voice_set", voiceSet);
        }
        if (vibrateSet != null) {
            builder.a("vibrates_set", vibrateSet);
        }
        af body = builder.a();
        return buildRequest(url, body);
    }

    /**
     * 获取设置信息
     */
    public static ak getSetting() {
        String url = MerchantApi.apiUrl + "User/setting";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());

        af body = builder.a();
        return buildRequest(url, body);
    }

    /**
     * 提交意见
     */
    public static ak submitSuggestions(String suggestions) {
        String url = MerchantApi.apiUrl + "User/suggestions";

        af.a_2 builder = new af.a_2().a(af.e);
        builder.a("key", session.getPhone());
        builder.a("suggestions", suggestions);

        af body = builder.a();
        return buildRequest(url, body);
    }

}
