/*
 * Builds and checks MD5 request signatures: parameters are sorted by name, non-blank ones are
 * joined as key=value&, the secret is appended as key=..., and the MD5 result from DigestUtils is
 * uppercased. wrap adds a random 32-character nonceStr to an outgoing map, then signs it and
 * stores the result under sign. checkSign recomputes the signature over a received map, including
 * its nonceStr, and compares it with the received sign. All signing paths share transAndSort.
 */
package com.renterio.library.utils.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Signature {
    /**
     * 按参数名排序拼接后追加 key，取 MD5 大写作为签名
     *
     * @param parameters
     * @param password
     * @return
     */
    public static String getSign(Map<String, String> parameters, String password) {
        String unsigned = transAndSort(parameters);
        String finalstring = unsigned + "key=" + password;
        LogUtil.info("加密前" + unsigned);
        String sign = DigestUtils.md5(finalstring).toUpperCase();
        LogUtil.info("=======" + unsigned + sign);
        return sign;
    }

    // 获取到随机串，再处理待加密数据
    public static String getSign(Map<String, String> parameters
            , String password, String nonce_str) {
        // This writes into the caller's map and overwrites any existing nonceStr, so the given
        // nonce is part of the signed string.
        parameters.put("nonceStr", nonce_str);
        String unsigned = transAndSort(parameters);
        String finalstring = unsigned + "key=" + password;
        LogUtil.info("加密前" + unsigned);
        String sign = DigestUtils.md5(finalstring).toUpperCase();
        LogUtil.info("=======" + unsigned + sign);

        return sign;
    }

    public static String getSign4Obj(Map<String, String> obj, String password) {
        Map<String, String> map = new HashMap<String, String>();
        for (String key : obj.keySet()) {
            Object ob = obj.get(key);
            // Any value that is not a String is turned into JSON text before it is signed.
            if (ob instanceof String) {
                map.put(key, (String) ob);
            } else {
                map.put(key, JSON.toJSONString(ob));
            }
        }
        String finalstring = transAndSort(map) + "key=" + password;
        String sign = DigestUtils.md5(finalstring).toUpperCase();
        return sign;
    }

    public static Map<String, String> wrap(HashMap<String, String> param, String apikey) {
        // The nonce is added before signing so the signature covers it; sign is added afterwards
        // so it is not part of its own input.
        param.put("nonceStr", RandomUtils.getRandomNumbersAndLetters(32));
        String sign = Signature.getSign4Obj(param, apikey);
        param.put("sign", sign);
        return param;
    }

    private static String transAndSort(Map<String, String> parameters) {
        StringBuilder finalstringSB = new StringBuilder();
        // TreeMap orders keys by natural String order, so {b=2, a=1, c=""} gives "a=1&b=2&", and
        // the blank c is left out.
        Map<String, String> treeMap = new TreeMap<String, String>(parameters);
        for (String key : treeMap.keySet()) {
            String value = treeMap.get(key);
            if (!StringUtils.isBlank(value)) {
                finalstringSB.append(key + "=" + value + "&");
            }
        }
        return finalstringSB.toString();
    }

    public static boolean checkSign(Map<String, String> map, String password) {
        LogUtil.info(JSON.toJSONString(map));
        String serversign = map.get("sign");// 获取服务器的签名
        String noncestr = map.get("nonceStr");// 获取服务器签名随机字符串
        boolean result = false;
        if (TextUtils.isEmpty(serversign) || TextUtils.isEmpty(noncestr)) {
            LogUtil.info("API返回的数据签名数据不存在，有可能被第三方篡改!!!");
            return false;
        }
        LogUtil.info("服务器回包里面的签名是:" + serversign);
        // Setting sign to blank works because transAndSort skips blank values, which keeps the
        // received signature out of the recomputed one.
        map.put("sign", "");//清掉返回数据对象里面的Sign数据（不能把这个数据也加进去进行签名）
        String mysign = getSign(map, password, noncestr);

        // MessageDigest.isEqual compares the whole arrays, and its running time does not depend on
        // where they first differ.
        if (!MessageDigest.isEqual(mysign.getBytes(StandardCharsets.UTF_8),
                serversign.getBytes(StandardCharsets.UTF_8))) {
            LogUtil.info("API返回的数据签名验证不通过，有可能被第三方篡改!!!");
            result = false;
        } else {
            LogUtil.info("恭喜，API返回的数据签名验证通过!!!");
            result = true;
        }
        return result;
    }
}
