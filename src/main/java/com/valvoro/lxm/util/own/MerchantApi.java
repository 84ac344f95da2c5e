/*
 * Builds OkHttp POST requests for the merchant server's endpoints but does not send them; the
 * caller executes each returned Request. Each public method appends an endpoint path to apiUrl,
 * fills a url-encoded or multipart form, and hands both to buildRequest. Almost every method adds
 * the field key read from the static session, so session must be assigned first or
 * session.getKey() throws NullPointerException; only login, getVersion, sendSms and
 * retrievePassword skip it. Password fields are RSA-encrypted with a public key read from the app
 * assets. Several methods copy every entry of a JSONObject, and sometimes a list of bitmaps, into
 * a multipart body.
 */
package com.valvoro.lxm.util.own;

import android.content.Context;
import android.graphics.Bitmap;

import com.valvoro.lxm.model.UserSession;
import com.valvoro.lxm.util.Codec;
import com.valvoro.lxm.util.RsaUtils;

import java.security.PublicKey;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the only shared state is apiUrl, host and session, which any caller
 * can reassign at runtime.
 */
public class MerchantApi {
    /**
     * API地址
     */
    public static String apiUrl = "https://merchant.example/index.php?s=/App/";
    /**
     * apiUrl is not built from host, so changing one leaves the other unchanged; every request URL
     * is read from apiUrl at call time.
     */
    public static String host = "https://merchant.example";

    /**
     * 登录者
     */
    public static UserSession session;

    /**
     * 建立请求
     */
    private static Request buildRequest(String url, RequestBody requestBody) {
        // Every request is a POST. Request.Builder.url throws IllegalArgumentException when apiUrl
        // plus the path is not a valid http or https URL.
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * 登陆
     */
    public static Request login(Context context, String userName, String password) {

        // 地址
        String url = MerchantApi.apiUrl + "User/index/act/login";
        // 表单字段
        FormBody.Builder requestBodyBuilder = new FormBody.Builder()
                .add("user_name", userName);

        // The password is sent only in encrypted form: RSA-encrypt its bytes in the platform
        // default charset, apply Codec.encode to the cipher bytes, then apply Codec.encode again
        // to the bytes of that text.
        try {
            // The key file is opened and parsed on every call; failures in reading, parsing or
            // encrypting all end in the catch below.
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(password.getBytes(), publicKey));
            String encrypt = Codec.encode(encode.getBytes());
            requestBodyBuilder.add("password", encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            // The request is still built after a failure, with an empty password field, so the
            // caller gets a Request rather than an exception.
            requestBodyBuilder.add("password", "");
        }
        RequestBody requestBody = requestBodyBuilder.build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取已登录用户的信息
     */
    public static Request getUserInfo() {
        // A FormBody is sent url-encoded. Methods with a fixed set of text fields use it, while
        // methods that take a JSONObject or images use multipart.
        String url = MerchantApi.apiUrl + "User/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取商家分类信息
     */
    public static Request getShopCategories() {
        // Sends nothing beyond the session key.
        String url = MerchantApi.apiUrl + "Shop/cat";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取商家店铺信息
     */
    public static Request getShop() {
        String url = MerchantApi.apiUrl + "Shop";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 添加商家分类
     */
    public static Request createShopCategory(String typeName, String typeNo) {
        // Name and number are sent unchanged; updateShopCategory sends the same two fields plus
        // the id of the category to change.
        String url = MerchantApi.apiUrl + "Shop/cat/create";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_type_name", typeName)
                .add("shop_type_no", typeNo)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 修改商家分类
     */
    public static Request updateShopCategory(String typeId, String typeName, String typeNo) {
        String url = MerchantApi.apiUrl + "Shop/cat/update";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_type_id", typeId)
                .add("shop_type_name", typeName)
                .add("shop_type_no", typeNo)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 删除商家分类
     */
    public static Request destroyShopCategory(String typeId) {
        // Only the category id is needed beside the session key.
        String url = MerchantApi.apiUrl + "Shop/cat/destroy";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_type_id", typeId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取商家信息
     */
    public static Request getShopInfo(String shopId, String typeCode) {
        // typeCode is sent under the field name type; form names differ from parameter names here,
        // so copy the server-side names when adding fields.
        String url = MerchantApi.apiUrl + "Shop/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("type", typeCode)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 修改商家信息
     */
    public static Request updateShop(JSONObject jsonObject) {
        // The multipart body starts with the session key, followed by one text part for each
        // JSONObject entry, in the object's key order.
        String url = MerchantApi.apiUrl + "Shop/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                // keys.next() runs inside the try, so when getString throws for a key the iterator
                // has already moved on; that entry is logged and left out while the rest are still
                // sent.
                String key = keys.next();
                // addFormDataPart appends and never replaces, so an entry named key in the JSON
                // becomes a second key part rather than overriding the session key.
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 创建商家信息
     */
    public static Request createShop(JSONObject jsonObject) {
        // Builds the same body as updateShop; only the endpoint path differs.
        String url = MerchantApi.apiUrl + "Shop/create";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取营业信息
     */
    public static Request getShopDailyInfo(String shopId) {
        // shop_id selects which shop's business-hours data comes back.
        String url = MerchantApi.apiUrl + "Shop/daily/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 修改营业信息
     */
    public static Request updateShopDaily(String shopId, JSONObject jsonObject) {
        // Unlike updateShop, shop_id is its own argument and is added before the JSON entries; a
        // shop_id entry in the JSON would add a second part with that name.
        String url = MerchantApi.apiUrl + "Shop/daily/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        builder.addFormDataPart("shop_id", shopId);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取店铺公告
     */
    public static Request getShopNoticeInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/notice/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 修改店铺公告
     */
    public static Request updateShopNotice(JSONObject jsonObject) {
        // There is no shop_id argument, so any shop id must travel inside jsonObject.
        String url = MerchantApi.apiUrl + "Shop/notice/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取支付信息
     */
    public static Request getShopPaymentInfo(String shopId) {
        // Same key-plus-shop_id body as the other shop info getters.
        String url = MerchantApi.apiUrl + "Shop/payment/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 修改支付信息
     */
    public static Request updateShopPayment(JSONObject jsonObject) {
        // Same JSON-to-parts copy as updateShop, sent to the payment endpoint.
        String url = MerchantApi.apiUrl + "Shop/payment/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取邮寄定价信息
     */
    public static Request getShopSendPriceInfo(String shopId) {
        // Reads delivery pricing for one shop; the matching update method takes all its fields
        // from JSON.
        String url = MerchantApi.apiUrl + "Shop/send_price/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 修改邮寄定价信息
     */
    public static Request updateShopSendPrice(JSONObject jsonObject) {
        // Same JSON-to-parts copy as updateShop; no shop_id is added apart from what the JSON
        // holds.
        String url = MerchantApi.apiUrl + "Shop/send_price/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 行业列表
     */
    public static Request getIndustries() {
        // Takes no shop id; only the session key is sent.
        String url = MerchantApi.apiUrl + "Shop/industry";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取店铺的设置信息
     */
    public static Request getShopSettingInfo(String shopId) {
        String url = MerchantApi.apiUrl + "Shop/setting/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 修改店铺设置信息
     */
    public static Request updateShopSetting(String shopId, JSONObject jsonObject) {
        // Same layout as updateShopDaily: key, then shop_id, then every JSON entry.
        String url = MerchantApi.apiUrl + "Shop/setting/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        builder.addFormDataPart("shop_id", shopId);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 上传店铺图片
     */
    public static Request createShopImages(String shopId, JSONArray data) {
        String url = MerchantApi.apiUrl + "Shop/img/create";

        // All image parts carry the image/png type and a .png file name.
        MediaType mediaType = MediaType.parse("image/png");

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        builder.addFormDataPart("shop_id", shopId);

        // Parts are numbered from 1: element 0 becomes part img1 with file name shop_img_1.png,
        // and element 2 becomes img3 with shop_img_3.png.
        for (int i = 0; i < data.length(); i++) {
            try {
                // Elements must be Bitmap objects; only JSONException is caught, so any other
                // element type throws ClassCastException out of the method.
                Bitmap bitmap = (Bitmap) data.get(i);
                // CommonUtils.encode turns the bitmap into the part's content.
                RequestBody fileBody = RequestBody.create(mediaType, CommonUtils.encode(bitmap));
                builder.addFormDataPart("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MultipartBody body = builder.build();
        return buildRequest(url, body);
    }

    /**
     * 删除指定店铺图片
     */
    public static Request destroyShopImages(String shopId, JSONArray data) {
        String url = MerchantApi.apiUrl + "Shop/img/destroy";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        builder.addFormDataPart("shop_id", shopId);
        // Builds a comma-separated list: for [12, 40] the loop produces "12,40," and the trailing
        // comma is cut to give "12,40". For an empty array the length check skips the cut and img
        // is sent empty.
        String str = "";
        for (int i = 0; i < data.length(); i++) {
            try {
                // Each element is joined through its toString form, so numbers and strings both
                // work as ids.
                str += data.get(i) + ",";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (str.length() > 0)
            str = str.substring(0, str.length() - 1);
        // Writes the joined list to standard output on every call.
        System.out.println("删除图片：" + str);
        builder.addFormDataPart("img", str);
        MultipartBody body = builder.build();
        return buildRequest(url, body);
    }

    /**
     * 店铺图片列表
     */
    public static Request getShopImages(String shopId) {
        // Lists the images stored for one shop.
        String url = MerchantApi.apiUrl + "Shop/img";

        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取商品类别
     */
    public static Request getGoodsTypes(String shopId) {
        // Lists goods categories for one shop.
        String url = MerchantApi.apiUrl + "Goods/type";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 添加商品类别
     */
    public static Request createGoodsType(String... values) {
        // values is positional: [0] shop_id, [1] is_weekshow, [2] type_name, [3] tag, [4] week.
        // Fewer than five values throws ArrayIndexOutOfBoundsException, and any extra values are
        // ignored.
        String url = MerchantApi.apiUrl + "Goods/type/create";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", values[0])
                .add("is_weekshow", values[1])
                .add("type_name", values[2])
                .add("tag", values[3])
                .add("week", values[4])
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 修改商品类别
     */
    public static Request updateGoodsType(String... values) {
        // The order differs from createGoodsType: [0] is goods_type_id and shop_id moves to [5],
        // so six values are required.
        String url = MerchantApi.apiUrl + "Goods/type/update";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("goods_type_id", values[0])
                .add("is_weekshow", values[1])
                .add("type_name", values[2])
                .add("tag", values[3])
                .add("week", values[4])
                .add("shop_id", values[5])
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 删除商品类别
     */
    public static Request destroyGoodsType(String shopId, String goodsTypeId) {
        // shop_id and goods_type_id together pick the category to remove.
        String url = MerchantApi.apiUrl + "Goods/type/destroy";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("goods_type_id", goodsTypeId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取商品
     */
    public static Request getGoods(String shopId, String typeId) {
        // typeId limits the result to goods of one category within the shop.
        String url = MerchantApi.apiUrl + "Goods";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("type_id", typeId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 添加商品
     */
    public static Request createGoods(JSONObject jsonObject, JSONArray imgData) {
        // Combines the JSON copy from updateShop with the numbered image parts from
        // createShopImages; text parts come first, then img1 to imgN.
        String url = MerchantApi.apiUrl + "Goods/create";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MediaType mediaType = MediaType.parse("image/png");
        for (int i = 0; i < imgData.length(); i++) {
            try {
                // As in createShopImages, a non-Bitmap element throws ClassCastException, since
                // only JSONException is caught.
                Bitmap bitmap = (Bitmap) imgData.get(i);
                RequestBody fileBody = RequestBody.create(mediaType, CommonUtils.encode(bitmap));
                builder.addFormDataPart("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取商品详情
     */
    public static Request getGoodsInfo(String shopId, String goodsId) {
        // shop_id and goods_id together select the item to fetch.
        String url = MerchantApi.apiUrl + "Goods/info";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("goods_id", goodsId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 修改商品
     */
    public static Request updateGoods(JSONObject jsonObject, JSONArray imgData) {
        // Same body layout as createGoods; an empty imgData array sends only the text parts.
        String url = MerchantApi.apiUrl + "Goods/update";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MediaType mediaType = MediaType.parse("image/png");
        for (int i = 0; i < imgData.length(); i++) {
            try {
                Bitmap bitmap = (Bitmap) imgData.get(i);
                RequestBody fileBody = RequestBody.create(mediaType, CommonUtils.encode(bitmap));
                builder.addFormDataPart("img" + (i + 1), "shop_img_" + (i + 1) + ".png", fileBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 删除商品
     */
    public static Request destroyGoods(String shopId, String goodsId) {
        // The request goes to exactly this path string, so it must match the server route
        // character for character.
        String url = MerchantApi.apiUrl + "Goods/detroy";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("goods_id", goodsId)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取待处理订单
     */
    public static Request getAwaitOrders(String page) {
        // page is sent as text. The order list methods below differ only in endpoint path, so a
        // new list type needs only a new path.
        String url = MerchantApi.apiUrl + "Order/await";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取已处理订单
     */
    public static Request getHandledOrders(String page) {
        // Same key-and-page body as getAwaitOrders, for a different order state.
        String url = MerchantApi.apiUrl + "Order/handled";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取出菜成功订单
     */
    public static Request getSuccessOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/success";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取失败订单
     */
    public static Request getLostOrders(String page) {
        // The path segment here is lose, while the method is named getLostOrders.
        String url = MerchantApi.apiUrl + "Order/lose";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 搜索订单
     */
    public static Request searchOrders(JSONObject jsonObject) {
        // Search criteria come entirely from the JSON entries, copied as in updateShop.
        String url = MerchantApi.apiUrl + "Order/search";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 确认订单
     */
    public static Request confirmOrder(String shopId, String orderNo) {
        // shop_id and order_no together identify the order to accept.
        String url = MerchantApi.apiUrl + "Order/confirm";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("order_no", orderNo)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 拒绝订单
     */
    public static Request failOrder(String shopId, String orderNo, String reason) {
        // The reason is sent as failed_reason, the same field name workFailOrder uses.
        String url = MerchantApi.apiUrl + "Order/fail";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("order_no", orderNo)
                .add("failed_reason", reason)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 出菜完成订单
     */
    public static Request workSuccessOrder(String shopId, String orderNo) {
        // Marks an order as finished; same fields as confirmOrder.
        String url = MerchantApi.apiUrl + "Order/work_success";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("order_no", orderNo)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 出菜失败
     */
    public static Request workFailOrder(String shopId, String orderNo, String reason) {
        // Same fields as failOrder, sent to the work_fail endpoint.
        String url = MerchantApi.apiUrl + "Order/work_fail";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("shop_id", shopId)
                .add("order_no", orderNo)
                .add("failed_reason", reason)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 店内成功订单
     */
    public static Request getInShopSuccessOrders(String page) {
        // The in_shop endpoints mirror the order lists above with the same key-and-page body.
        String url = MerchantApi.apiUrl + "Order/in_shop_success";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 店内失败订单
     */
    public static Request getInShopFailOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_fail";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 店内已处理订单
     */
    public static Request getInShopHandledOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_handled";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 店内待处理订单
     */
    public static Request getInShopAwaitOrders(String page) {
        String url = MerchantApi.apiUrl + "Order/in_shop_await";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 店内搜索订单
     */
    public static Request searchInShopOrders(JSONObject jsonObject) {
        // Same JSON-driven search as searchOrders, aimed at the in-shop endpoint.
        String url = MerchantApi.apiUrl + "Order/search_in_shop";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 用户统计
     */
    public static Request getUserCount() {
        // Sends only the session key and takes no filter.
        String url = MerchantApi.apiUrl + "User/count";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 订单统计
     */
    public static Request getUserOrderCount(JSONObject jsonObject) {
        // Any filters for this statistic come from the JSON entries; an empty object sends only
        // the key.
        String url = MerchantApi.apiUrl + "User/order/count";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 营业额统计
     */
    public static Request getTurnover(JSONObject jsonObject) {
        // Same JSON-to-parts body as getUserOrderCount, for turnover figures.
        String url = MerchantApi.apiUrl + "User/turnover";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 客户统计
     */
    public static Request getCustomerCount(JSONObject jsonObject) {
        // Same body shape as the other statistics requests.
        String url = MerchantApi.apiUrl + "User/customer/count";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 销售额统计
     */
    public static Request getSales(JSONObject jsonObject) {
        // Same body shape as the other statistics requests, for sales figures.
        String url = MerchantApi.apiUrl + "User/sales";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                builder.addFormDataPart(key, jsonObject.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MultipartBody requestBody = builder.build();

        return buildRequest(url, requestBody);
    }

    /**
     * 获取消息通知
     */
    public static Request getMessages(String page) {
        // Paged message list; page is sent as text.
        String url = MerchantApi.apiUrl + "User/msg";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 删除消息通知
     */
    public static Request destroyMessage(String id) {
        // The message is chosen by id alone, together with the session key.
        String url = MerchantApi.apiUrl + "User/msg/destroy";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("id", id)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 设置消息通知状态
     */
    public static Request setMessageStatus(String id) {
        // Only the id is sent; the request carries no status value.
        String url = MerchantApi.apiUrl + "User/msg/status/setting";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey()) // 唯一身份标识
                .add("id", id)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 获取评论
     */
    public static Request getComments(String page) {
        // Paged list of comments.
        String url = MerchantApi.apiUrl + "Shopextend/comments";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 顾客咨询列表
     */
    public static Request getShopMessages(String page) {
        String url = MerchantApi.apiUrl + "Shopextend/message";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 详细回复信息
     */
    public static Request getMessageDetail(String shopId, String customerId, String page) {
        // shop_id and customer_id select one conversation, and page pages through its replies.
        String url = MerchantApi.apiUrl + "Shopextend/message/detail";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .add("customer_id", customerId)
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 回复咨询
     */
    public static Request answerMessage(String shopId, String customerId, String message) {
        // Sends the reply text under message to the conversation chosen by shop_id and
        // customer_id.
        String url = MerchantApi.apiUrl + "Shopextend/message/answer";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .add("customer_id", customerId)
                .add("message", message)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 回复评论
     */
    public static Request answerComment(String shopId, String commentId, String answer) {
        // The reply text goes under answer for the comment chosen by comment_id.
        String url = MerchantApi.apiUrl + "Shopextend/comments/answer";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("shop_id", shopId)
                .add("comment_id", commentId)
                .add("answer", answer)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 收银账号
     */
    public static Request getCashiers(String page) {
        // Paged list of cashier accounts.
        String url = MerchantApi.apiUrl + "Shopextend/cashier";
        RequestBody requestBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("page", page)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 版本信息
     */
    public static Request getVersion(String type) {
        // One of the requests without the session key, so it can be built before login while
        // session is still null.
        String url = MerchantApi.apiUrl + "Shopextend/version";
        RequestBody requestBody = new FormBody.Builder()
                .add("type", type)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 发送验证码
     */
    public static Request sendSms(String phone) {
        // Also built without the session key; only the phone number is sent.
        String url = MerchantApi.apiUrl + "Sms/send_sms";
        RequestBody requestBody = new FormBody.Builder()
                .add("phone", phone)
                .build();
        return buildRequest(url, requestBody);
    }

    /**
     * 找回密码
     */
    public static Request retrievePassword(Context context, String phone, String code, String password) {

        // Identifies the account by phone and verification code rather than session. The new
        // password goes through the same encryption as in login, and one result fills both
        // new_password_one and new_password_two.
        String url = MerchantApi.apiUrl + "User/retrieve_password";
        // Stays empty when reading the key or encrypting fails, and the request is still built
        // with both password fields empty.
        String pwd = "";
        try {
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(password.getBytes(), publicKey));
            pwd = Codec.encode(encode.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        FormBody.Builder builderBody = new FormBody.Builder()
                .add("phone", phone) // 唯一身份标识
                .add("param", code)
                .add("new_password_one", pwd)
                .add("new_password_two", pwd);
        RequestBody body = builderBody.build();
        return buildRequest(url, body);

    }

    /**
     * 更改密码
     */
    public static Request updatePassword(Context context, String oldPwd, String newPwd) {

        String url = MerchantApi.apiUrl + "User/password/update";
        String pwd = "";
        String pwd2 = "";
        // Both passwords share one key load. If encrypting the new one fails after the old one
        // succeeded, pwd holds the encrypted old password while pwd2 stays empty.
        try {
            PublicKey publicKey = RsaUtils.loadPublicKey(context.getAssets().open("key/rsa_public_key.pem"));
            String encode = Codec.encode(RsaUtils.encrypt(oldPwd.getBytes(), publicKey));
            pwd = Codec.encode(encode.getBytes());


            // The new password is encrypted on its own, and the one result is sent twice below as
            // new_password_one and new_password_two.
            String encodeNew = Codec.encode(RsaUtils.encrypt(newPwd.getBytes(), publicKey));
            pwd2 = Codec.encode(encodeNew.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        FormBody.Builder builderBody = new FormBody.Builder()
                .add("key", session.getKey())
                .add("password", pwd)
                .add("new_password_one", pwd2)
                .add("new_password_two", pwd2);
        RequestBody body = builderBody.build();
        return buildRequest(url, body);


    }

    /**
     * 设置接单提示
     */
    public static Request updateSetting(String voiceSet, String vibrateSet) {
        // A null argument leaves its field out, so either setting can be changed alone; the
        // vibrate field is sent under the name vibrates_set.
        String url = MerchantApi.apiUrl + "User/setting/update";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        if (voiceSet != null) {
            builder.addFormDataPart("voice_set", voiceSet);
        }
        if (vibrateSet != null) {
            builder.addFormDataPart("vibrates_set", vibrateSet);
        }
        MultipartBody body = builder.build();
        return buildRequest(url, body);
    }

    /**
     * 获取设置信息
     */
    public static Request getSetting() {
        // Uses a multipart body even though only the key is sent, unlike the getters above that
        // use FormBody.
        String url = MerchantApi.apiUrl + "User/setting";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());

        MultipartBody body = builder.build();
        return buildRequest(url, body);
    }

    /**
     * 提交意见
     */
    public static Request submitSuggestions(String suggestions) {
        // The suggestion text is sent as one multipart text part after the key.
        String url = MerchantApi.apiUrl + "User/suggestions";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("key", session.getKey());
        builder.addFormDataPart("suggestions", suggestions);

        MultipartBody body = builder.build();
        return buildRequest(url, body);
    }

}
