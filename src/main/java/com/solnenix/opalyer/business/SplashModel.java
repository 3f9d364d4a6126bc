/*
 * Talks to the payment backend through getStringSync calls and parses each JSON reply. getCfgInfo
 * fetches the endpoint URLs and stores them in static OrgConfigPath fields that every other method
 * reads, so it has to succeed before the others are called. The signed calls join their fields
 * into a query string in a fixed order, append a fixed suffix, pass it through LSign.getMD5 and
 * send the result as sign next to the plain fields. Every method catches its own exceptions and
 * reports failure only through its return value: null, an array of nulls, or 2.
 */
package com.solnenix.opalyer.business;

import android.text.TextUtils;

import com.solnenix.opalyer.network.data.DParamValue;
import com.solnenix.opalyer.network.data.UrlParam;
import com.solnenix.opalyer.network.orgokhttp.webfac.DefaultHttp;
import com.solnenix.opalyer.rbrs.utils.DeviceUtils;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.opalyer.rbrs.utils.TimeUtils;
import com.solnenix.opalyer.root.orglog.OLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.box.logical.LSign;

import org.json.JSONObject;

public class SplashModel {
    private String TAG = "SplashModel";

    /**
     * 获取配置文件
     */
    public String getCfgInfo() {
        // The config request carries no parameters, so the map stays empty.
        HashMap<String, String> hashMap = new HashMap<>();
        String result = null;
        try {
            String rs = new DefaultHttp().createGet().url(OrgConfigPath.orgBaseUrl).setParam(hashMap).getStringSync();
            JSONObject jsonObject = new JSONObject(rs);
            // The fields are assigned one at a time, so if a later key such as
            // android_google_callback is missing, the earlier paths keep their new values even
            // though the method returns null.
            OrgConfigPath.pathGenerate = jsonObject.getString("create_order");
            OrgConfigPath.pathGetCode = jsonObject.getString("get_code");
            OrgConfigPath.pathGetUserATs = jsonObject.getString("get_token_and_ts");
            OrgConfigPath.pathNotify = jsonObject.getString("android_huantv_callback");
            OrgConfigPath.pathQueryOrder = jsonObject.getString("get_goods_report");
            OLog.d("-------SplashModel----getCfgInfo", "pathNotify  " + OrgConfigPath.pathNotify);
            OrgConfigPath.PayCallback = jsonObject.getString("android_google_callback");
            // "OK" is reached only after all six keys were read; any network or JSON error leaves
            // result null.
            result = "OK";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取code
     */
    public String getCode(String uid, String channel_id) {

        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000, the same value that is
        // sent as time and signed.
        long time = TimeUtils.getCurTimeMillis() / 1000;

        List<DParamValue> params = new ArrayList<>();
        params.add(new DParamValue("alone", "android"));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("time", time + "");
        hashMap.put("channel_id", channel_id);
        hashMap.put("game_id", "510822");
        // The signed string lists its keys alphabetically as channel_id, game_id, time, uid, and
        // uses the same values as the map, so changing one without the other makes sign differ
        // from the sent fields.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("channel_id=" + channel_id
                + "&game_id=510822"
                + "&time=" + time
                + "&uid=" + uid);
        stringBuffer.append("SIGN_KEY_PLACEHOLDER");
        String sign = LSign.getMD5(stringBuffer.toString());
        // source, plat_name and paltform are added after sign was computed, so they are sent but
        // not covered by it.
        hashMap.put("source", "google_play");
        hashMap.put("plat_name", "google_play");
        hashMap.put("paltform", "2");

        try {
            hashMap.put("sign", sign);
            String rs = new DefaultHttp().createPostEncrypt().url(OrgConfigPath.pathGetCode).setExpress(UrlParam.getHashValues(params)).setParam(hashMap).getStringSync();
            OLog.i("------SplashModel--getCode---", " getCode " + rs);
            JSONObject js = new JSONObject(rs);
            // Only status 1 yields the code; any other status, a missing data.code or an exception
            // ends in null.
            if (js.getInt("status") == 1) {
                return js.getJSONObject("data").getString("code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 用户信息
     */
    public String[] getUserATs(String channel_id) {

        long time = TimeUtils.getCurTimeMillis() / 1000;
        // params stays empty here, unlike in getCode.
        List<DParamValue> params = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channel_id", channel_id);
        hashMap.put("game_id", "510822");
        hashMap.put("time", time + "");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("channel_id=" + channel_id
                + "&game_id=510822"
                + "&time=" + time);
        stringBuffer.append("SIGN_KEY_PLACEHOLDER");
        String sign = LSign.getMD5(stringBuffer.toString());
        hashMap.put("sign", sign);

        try {
            String rs = new DefaultHttp().createGet().url(OrgConfigPath.pathGetUserATs).setExpress(UrlParam.getHashValues(params)).setParam(hashMap).getStringSync();
            OLog.i("------SplashModel--getUserATs---", " getUserATs " + rs);
            JSONObject js = new JSONObject(rs);
            if (js.getInt("status") == 1) {
                JSONObject data = js.getJSONObject("data");
                // Index 0 holds token and index 1 holds ts; any status other than 1 or any error
                // returns null instead of an array.
                return new String[]{data.getString("token"), data.getString("ts")};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取订单号
     */
    public String[] getGenerateOrder(String code, String token, String channel_id, String ts, String number) {
        List<DParamValue> params = new ArrayList<>();
        params.add(new DParamValue("alone", "android"));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ts", ts + "");
        hashMap.put("token", token);
        hashMap.put("code", code);
        hashMap.put("game_id", "510822");
        hashMap.put("goods_id", "9999");
        hashMap.put("goods_num", number);
        hashMap.put("channel_id", channel_id);
        hashMap.put("channel_type", "2");
        // The eight signed keys are in alphabetical order, and here an '&' comes before the
        // trailing suffix, unlike in the other methods.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("channel_id=" + channel_id);
        stringBuffer.append("&channel_type=2");
        stringBuffer.append("&code=" + code);
        stringBuffer.append("&game_id=510822");
        stringBuffer.append("&goods_id=9999");
        stringBuffer.append("&goods_num=" + number);
        stringBuffer.append("&token=" + token);
        stringBuffer.append("&ts=" + ts + "&ORDER_SIGN_KEY_PLACEHOLDER");
        String sign = LSign.getMD5(stringBuffer.toString());
        // ip_addr holds DeviceUtils.getDeviceId() and is added after signing, so it is outside the
        // sign.
        hashMap.put("ip_addr", DeviceUtils.getDeviceId());

        hashMap.put("sign", sign);

        // The array is always returned, never null: on failure its three slots stay null, so
        // callers must test orders[0] (order), with orders[1] the price and orders[2] the goods
        // name.
        String[] orders = new String[3];
        try {
            String rs = new DefaultHttp().createPostEncrypt().url(OrgConfigPath.pathGenerate).setExpress(UrlParam.getHashValues(params)).setParam(hashMap).getStringSync();
            JSONObject jsonObject = new JSONObject(rs);
            OLog.i("--------SplashModel--getGenerateOrder---", "----getGenerateOrder " + jsonObject);
            if (jsonObject.getInt("status") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                String order = data.getString("order");
                String price = data.getString("price");
                String goods_name = data.getString("goods_name");
                orders[0] = order;
                orders[1] = price;
                orders[2] = goods_name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orders;
    }


    /**
     * 查询订单
     */
    public String quertOrder(String uid, String channel_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        // channel_id is sent as plat_id and the game id as gindex; the same four values go both
        // into the map and into params.
        hashMap.put("plat_id", channel_id);
        hashMap.put("goods_id", "1");
        hashMap.put("gindex", "510822");
        List<DParamValue> params = new ArrayList<>();
        params.add(new DParamValue("uid", uid));
        params.add(new DParamValue("plat_id", channel_id));
        params.add(new DParamValue("goods_id", "1"));
        params.add(new DParamValue("gindex", "510822"));
        StringBuffer stringBuffer = new StringBuffer();
        // Unlike the other signed strings, these keys are not alphabetical but run uid, plat_id,
        // goods_id, gindex, in the order they were put in params.
        stringBuffer.append("uid=" + uid
                + "&plat_id=" + channel_id
                + "&goods_id=1"
                + "&gindex=510822");
        stringBuffer.append("SIGN_KEY_PLACEHOLDER");
        String sign = LSign.getMD5(stringBuffer.toString());
        try {
            hashMap.put("sign", sign);
            String rs = new DefaultHttp().createGet().url(OrgConfigPath.pathQueryOrder).setExpress(UrlParam.getHashValues(params)).setParam(hashMap).getStringSync();
            JSONObject jsonObject = new JSONObject(rs);
            if (jsonObject.getInt("status") == 1) {
                String s = jsonObject.getJSONArray("data").getString(0);
                if (!TextUtils.isEmpty(s)) {
                    // The parsed value is thrown away; this only checks that the first data entry
                    // is an integer, so a value like "abc" throws, is caught and yields null.
                    Integer.valueOf(s);
                    return s;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 支付结果上报到服务器
     */
    public int sendServerNotry(String code, String hutoken, String channel_id, String ts, String uid, String cgOrder, String googleOrder, int jiage, String googID) {


        StringBuffer stringBuffer = new StringBuffer();
        // Signed fields in this order: token, ts, gindex, cg_order_id, trade_no, ext (the uid),
        // plat_id, coin_num, code; goods_id, channel_type and total_fee are sent unsigned.
        stringBuffer.append("token=" + hutoken
                + "&ts=" + ts
                + "&gindex=510822");
        stringBuffer.append("&cg_order_id=" + cgOrder
                + "&trade_no=" + googleOrder
                + "&ext=" + uid);
        stringBuffer.append("&plat_id=" + channel_id
                + "&coin_num=" + jiage / 100
                + "&code=" + code);
        stringBuffer.append("SIGN_KEY_PLACEHOLDER");
        String sign = LSign.getMD5(stringBuffer.toString());

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", hutoken);
        hashMap.put("ts", ts);
        hashMap.put("gindex", "510822");
        hashMap.put("cg_order_id", cgOrder);
        hashMap.put("trade_no", googleOrder);
        hashMap.put("ext", uid);
        hashMap.put("plat_id", channel_id);
        // jiage / 100 is integer division: jiage 650 gives coin_num 6, both here and in the signed
        // string, while total_fee keeps 650.
        hashMap.put("coin_num", jiage / 100 + "");
        hashMap.put("code", code);
        hashMap.put("sign", sign);
        hashMap.put("goods_id", "9999");
        hashMap.put("channel_type", "2");
        hashMap.put("total_fee", jiage + "");
        try {
            String rs = new DefaultHttp().createGet().url(OrgConfigPath.PayCallback).setParam(hashMap).getStringSync();
            JSONObject js = new JSONObject(rs);
            // Returns 1 only for status 1; every other reply or error falls through to 2, never 0.
            if (js.getInt("status") == 1) {
                OLog.d("DSDS", "购买上报成功");
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        OLog.d("DSDS", "购买上报失败");
        return 2;
    }
}
