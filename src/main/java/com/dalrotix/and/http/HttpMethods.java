/*
 * Signs and sends each backend API request as an RxJava chain and converts the reply into a model
 * object for the caller's Subscriber. Each API method first puts its arguments into a map and
 * passes it to genParams. genParams signs those values with a random nonce and then leaves only
 * the nonce and signature in the map; the raw arguments travel to the service method separately.
 * Most replies go through HttpResultFunc, or through an inline checkSign-and-code check, and then
 * a fastjson parse. One shared instance comes from getInstance, and the latest nonce and signature
 * sit in two instance fields.
 */
package com.dalrotix.and.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renterio.library.ui.popup.ImageBean;
import com.renterio.library.utils.core.RandomUtils;
import com.renterio.library.utils.core.Signature;
import com.dalrotix.and.base.BaseHttpMethods;
import com.dalrotix.and.base.BaseHttpResult;
import com.dalrotix.and.data.AssetLog;
import com.dalrotix.and.data.AssetsInfo;
import com.dalrotix.and.data.Avatar;
import com.dalrotix.and.data.AwardDay;
import com.dalrotix.and.data.Banner;
import com.dalrotix.and.data.BondList;
import com.dalrotix.and.data.CheckPhone;
import com.dalrotix.and.data.ConstantQuery;
import com.dalrotix.and.data.Distribution;
import com.dalrotix.and.data.JsonListObject;
import com.dalrotix.and.data.JsonPlanListObj;
import com.dalrotix.and.data.MonthIncome;
import com.dalrotix.and.data.Notice;
import com.dalrotix.and.data.Plan;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.data.PreAddIncIntPlan;
import com.dalrotix.and.data.PreRecharge;
import com.dalrotix.and.data.PreWitchdraw;
import com.dalrotix.and.data.ProjectInfo;
import com.dalrotix.and.data.ProjectRecord;
import com.dalrotix.and.data.ProjectSummary;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.Recharge;
import com.dalrotix.and.data.RechargeSign;
import com.dalrotix.and.data.RedPackCheckPhones;
import com.dalrotix.and.data.RedPackFriend;
import com.dalrotix.and.data.SendFindRedPack;
import com.dalrotix.and.data.Share;
import com.dalrotix.and.data.TradeDetail;
import com.dalrotix.and.data.Update;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.UserIncIntPlanList;
import com.dalrotix.and.data.UserInterest;
import com.dalrotix.and.data.ValidPayPwd;
import com.dalrotix.and.data.VticketObject;
import com.dalrotix.and.data.WeekYield;
import com.dalrotix.and.data.Witchdraw;
import com.dalrotix.and.data.preValidCard;

import rx.functions.Func1;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 包含所有Api的调用
 */

public class HttpMethods extends BaseHttpMethods implements HttpContract.Methods {

    /**
     * Turns the caller's map into the request's signing fields and returns that same map object.
     * It requests a 32-length random string from RandomUtils, passes the map, the key string and
     * that nonce to Signature.getSign, and only then clears the map and writes nonceStr and sign.
     * The order matters: getSign must see the business values before clear() removes them, because
     * clearing first would sign an empty map. For example, {phone=X} goes in and the same HashMap
     * comes out holding exactly nonceStr and sign.
     */
    protected HashMap<String, String> genParams(final HashMap<String, String> params) {
        // A new nonce is drawn on every call, so two requests with identical arguments still get
        // different signatures.
        randomNumber = RandomUtils.getRandomNumbersAndLetters(32);
        sign = Signature.getSign(params, "SIGN_KEY_PLACEHOLDER", randomNumber);
        // After this the map carries no business values. Every caller therefore also passes its
        // arguments to the service method individually.
        params.clear();
        params.put("nonceStr", randomNumber);
        params.put("sign", sign);
        return params;
    }

    /**
     * Private, so the only instance is the one SingletonHolder builds. super() runs the base-class
     * constructor before anything here.
     */
    private HttpMethods() {
        super();
    }

    /**
     * Nonce from the most recent genParams call. Each request overwrites it, so it describes only
     * the last signed call.
     */
    protected String randomNumber;
    /**
     * Signature from the most recent genParams call, computed together with randomNumber and
     * overwritten in the same step.
     */
    protected String sign;

    //获取单例
    public static HttpMethods getInstance() {
        // The JVM loads SingletonHolder, and so constructs INSTANCE, on the first call here, and
        // never again afterwards.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: keeping the field in a nested class delays building HttpMethods until
     * getInstance first reads it.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Checks a phone number. The phone is signed through the map and also sent as its own
     * argument, and HttpResultFunc's data string is parsed into CheckPhone.
     */
    @Override
    public void checkPhone(Subscriber subscriber, final String phone) {
        // The double-brace form makes an anonymous HashMap subclass whose instance initializer
        // runs put. genParams then clears and refills that same object. The same pattern recurs in
        // the methods below.
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("phone", phone);
        }});
        // The chain runs as service call, then HttpResultFunc (which yields a String), then the
        // fastjson parse. The whole chain is handed to toSubscribe with the subscriber.
        toSubscribe(mService.checkPhone(map, phone)
                .map(new HttpResultFunc())
                .map(new Func1<String, CheckPhone>() {
                    @Override
                    public CheckPhone call(String checkPhone) {
                        return JSON.parseObject(checkPhone, CheckPhone.class);
                    }
                }), subscriber);
    }

    /**
     * Emits the reply's code string instead of parsed data. A reply that fails checkSign produces
     * an empty string rather than an error, so a subscriber must treat "" as a failed check. A
     * signed code other than OK becomes a ResultException, which RxJava delivers to onError.
     */
    @Override
    public void sendValidCode(Subscriber subscriber, final String vticket, final String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("vticket", vticket);
            put("type", type);
        }});
        toSubscribe(mService.sendValidCode(map, vticket, type)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        // Only a reply that passes checkSign is inspected at all; otherwise the
                        // initial "" is what the chain emits.
                        if (checkSign(httpResult)) {
                            // A null code would throw NullPointerException here, because equals is
                            // called on the code and not on the literal.
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // This is always "OK" at this point, since every other signed code
                            // threw just above.
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Signs vticket, code, device, jpushId and channel, sends the same five as separate arguments,
     * and parses the data into a User.
     */
    @Override
    public void login(Subscriber subscriber, final String vticket, final String code, final String device, final String jpushId, final String channel) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("vticket", vticket);
            put("code", code);
            put("device", device);
            put("jpushId", jpushId);
            put("channel", channel);
        }});
        toSubscribe(mService.login(map, vticket, code, device, jpushId, channel)
                .map(new HttpResultFunc())
                .map(new Func1<String, User>() {
                    @Override
                    public User call(String res) {
                        return JSON.parseObject(res, User.class);
                    }
                }), subscriber);
    }

    /**
     * Sends token and version, both signed, and parses the data into AssetsInfo.
     */
    @Override
    public void assetsInfo(Subscriber subscriber, final String token, final String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("version", version);
        }});
        toSubscribe(mService.assetsInfo(map, token, version)
                .map(new HttpResultFunc())
                .map(new Func1<String, AssetsInfo>() {
                    @Override
                    public AssetsInfo call(String s) {
                        return JSON.parseObject(s, AssetsInfo.class);
                    }
                }), subscriber);
    }

    /**
     * Fetches banners of one type and checks the reply inline instead of using HttpResultFunc. A
     * failed checkSign yields an empty list instead of an error, so an empty result can come from
     * no banners or from a rejected signature.
     */
    @Override
    public void banner(Subscriber subscriber, String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("type", type);
        }});
        toSubscribe(mService.banner(map, type)
                .map(new Func1<BaseHttpResult, List<Banner>>() {
                    @Override
                    public List<Banner> call(BaseHttpResult httpResult) {
                        List<Banner> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // The data is parsed in two steps. The data string first becomes a
                            // JsonListObject wrapper, and then the array in its list field is
                            // parsed into Banner objects.
                            JsonListObject jsonListObject = JSON.parseObject(httpResult.data, JsonListObject.class);
                            result = JSONArray.parseArray(jsonListObject.list, Banner.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Takes no business parameters, so the nonce and signature are computed over an empty map; the
     * empty {} body adds nothing. Replies are unpacked exactly like banner, but into Notice.
     */
    @Override
    public void notices(Subscriber subscriber) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {});
        toSubscribe(mService.notice(map)
                .map(new Func1<BaseHttpResult, List<Notice>>() {
                    @Override
                    public List<Notice> call(BaseHttpResult httpResult) {
                        List<Notice> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // Same wrapper-then-array parse as banner: data goes to
                            // JsonListObject, and its list field goes to a Notice list.
                            JsonListObject jsonListObject = JSON.parseObject(httpResult.data, JsonListObject.class);
                            result = JSONArray.parseArray(jsonListObject.list, Notice.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Sends dataToken, signed and as a separate argument, and parses the data into ConstantQuery.
     */
    @Override
    public void constantQuery(Subscriber subscriber, String dataToken) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("dataToken", dataToken);
        }});
        toSubscribe(mService.constantQuery(map, dataToken)
                .map(new HttpResultFunc())
                .map(new Func1<String, ConstantQuery>() {
                    @Override
                    public ConstantQuery call(String constantQuery) {
                        return JSON.parseObject(constantQuery, ConstantQuery.class);
                    }
                }), subscriber);
    }

    /**
     * Signs and sends token, name, idCard, number and phone, and parses the data into the
     * preValidCard model.
     */
    @Override
    public void preValidCard(Subscriber subscriber, final String token, final String name, final String idCard, final String number, final String phone) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("name", name);
            put("idCard", idCard);
            put("number", number);
            put("phone", phone);
        }});
        toSubscribe(mService.preValidCard(map, token, name, idCard, number, phone)
                .map(new HttpResultFunc())
                .map(new Func1<String, preValidCard>() {
                    @Override
                    public preValidCard call(String preValidCard) {
                        // The String parameter shares the model's name. preValidCard.class still
                        // refers to the type, because a class literal always names a type and
                        // never a variable.
                        return JSON.parseObject(preValidCard, preValidCard.class);
                    }
                }), subscriber);
    }

    /**
     * Sends token, vticket and code. Like sendValidCode, it emits "OK" on success, "" when
     * checkSign fails, and a ResultException for any other signed code.
     */
    @Override
    public void bindCard(Subscriber subscriber, final String token, final String vticket, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("code", code);
        }});
        toSubscribe(mService.bindCard(map, token, vticket, code)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Sends the token and parses the data into the same User model that login produces.
     */
    @Override
    public void userInfo(Subscriber subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.userInfo(map, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, User>() {
                    @Override
                    public User call(String userInfo) {
                        return JSON.parseObject(userInfo, User.class);
                    }
                }), subscriber);
    }

    /**
     * Sends fpwd and spwd as given; this method does not compare them. It emits "OK", "" or a
     * ResultException, following the sendValidCode pattern.
     */
    @Override
    public void setPayPwd(Subscriber subscriber, final String token, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.setPayPwd(map, token, fpwd, spwd)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Checks a payment password. Unlike the other inline handlers, it treats PAYPWD_ERROR as a
     * normal reply: its data is parsed into ValidPayPwd exactly as for OK. The subscriber
     * therefore gets a model in both cases and must read its fields to tell them apart.
     */
    @Override
    public void validPayPwd(Subscriber subscriber, final String token, final String payPwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("payPwd", payPwd);
        }});
        toSubscribe(mService.validPayPwd(map, token, payPwd)
                .map(new Func1<BaseHttpResult, ValidPayPwd>() {
                    @Override
                    public ValidPayPwd call(BaseHttpResult httpResult) {
                        // This is the value emitted when checkSign fails: a new ValidPayPwd with
                        // default fields, not null.
                        ValidPayPwd result = new ValidPayPwd();
                        if (checkSign(httpResult)) {
                            // The code is read once and compared twice below. As elsewhere, a null
                            // code would throw NullPointerException at equals.
                            String code = httpResult.code;
                            // 支付密码错误时同样返回校验结果
                            if (code.equals("PAYPWD_ERROR")) {
                                result = JSON.parseObject(httpResult.data, ValidPayPwd.class);
                            } else {
                                // Any signed code other than PAYPWD_ERROR and OK ends the chain
                                // with a ResultException.
                                if (!code.equals("OK")) {
                                    throw new ResultException(httpResult);
                                }
                                result = JSON.parseObject(httpResult.data, ValidPayPwd.class);
                            }
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Sends token, vticket, fpwd and spwd. It emits "OK", "" or a ResultException, like the other
     * code-only handlers.
     */
    @Override
    public void modifyPayPwd(Subscriber subscriber, final String token, final String vticket, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.modifyPayPwd(map, token, vticket, fpwd, spwd)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Sends the nickname with the token and returns only the outcome code, using the same "OK", ""
     * or exception rule.
     */
    @Override
    public void setNickname(Subscriber subscriber, final String token, final String nickname) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("nickname", nickname);
        }});
        toSubscribe(mService.setNickname(map, token, nickname)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Signs avatar and filename along with the token, sends them as separate arguments, and parses
     * the data into Avatar.
     */
    @Override
    public void setAvatar(Subscriber subscriber, final String token, final String avatar, final String filename) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("avatar", avatar);
            put("filename", filename);
        }});
        toSubscribe(mService.setAvatar(map, token, avatar, filename)
                .map(new HttpResultFunc())
                .map(new Func1<String, Avatar>() {
                    @Override
                    public Avatar call(String avatar) {
                        return JSON.parseObject(avatar, Avatar.class);
                    }
                }), subscriber);
    }

    /**
     * bankId is a long. It is signed as its decimal text (1024 becomes "1024") but reaches the
     * service as the long itself. amount and payPwd stay Strings.
     */
    @Override
    public void rechargeSign(Subscriber subscriber, final String token, final long bankId, final String amount, final String payPwd, final String device) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            // String.valueOf gives the same decimal form the service will send, so the signed
            // value and the sent value agree.
            put("bankId", String.valueOf(bankId));
            put("amount", amount);
            put("payPwd", payPwd);
            put("device", device);
        }});
        toSubscribe(mService.rechargeSign(map, token, bankId, amount, payPwd, device)
                .map(new HttpResultFunc())
                .map(new Func1<String, RechargeSign>() {
                    @Override
                    public RechargeSign call(String rechargeSign) {
                        return JSON.parseObject(rechargeSign, RechargeSign.class);
                    }
                }), subscriber);
    }

    /**
     * rid is converted to text for signing the same way bankId is in rechargeSign, and is passed
     * to the service as a long. The data is parsed into Recharge.
     */
    @Override
    public void recharge(Subscriber subscriber, final String token, final long rid, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("rid", String.valueOf(rid));
            put("code", code);
        }});
        toSubscribe(mService.recharge(map, token, rid, code)
                .map(new HttpResultFunc())
                .map(new Func1<String, Recharge>() {
                    @Override
                    public Recharge call(String recharge) {
                        return JSON.parseObject(recharge, Recharge.class);
                    }
                }), subscriber);
    }

    /**
     * Here bankId is already a String, unlike rechargeSign and preRecharge, where it is a long.
     * All six arguments are signed and parsed into Witchdraw.
     */
    @Override
    public void withdraw(Subscriber subscriber, final String token, final String amount, final String vticket, final String bankId, final String payPwd, final String device) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("amount", String.valueOf(amount));
            put("bankId", bankId);
            put("payPwd", payPwd);
            put("vticket", vticket);
            put("device", device);
        }});
        toSubscribe(mService.withdraw(map, token, amount, vticket, bankId, payPwd, device)
                .map(new HttpResultFunc())
                .map(new Func1<String, Witchdraw>() {
                    @Override
                    public Witchdraw call(String witchdraw) {
                        return JSON.parseObject(witchdraw, Witchdraw.class);
                    }
                }), subscriber);
    }

    /**
     * The empty double-brace map gives genParams nothing to sign besides the nonce. The reply is
     * parsed into ProjectSummary.
     */
    @Override
    public void projectSummary(Subscriber subscriber) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
        }});
        toSubscribe(mService.projectSummary(map)
                .map(new HttpResultFunc())
                .map(new Func1<String, ProjectSummary>() {
                    @Override
                    public ProjectSummary call(String projectSummary) {
                        return JSON.parseObject(projectSummary, ProjectSummary.class);
                    }
                }), subscriber);
    }

    /**
     * pid is signed as decimal text and sent as a long. The data is parsed into ProjectInfo.
     */
    @Override
    public void projectInfo(Subscriber subscriber, final long pid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("pid", String.valueOf(pid));
        }});
        toSubscribe(mService.projectInfo(map, pid)
                .map(new HttpResultFunc())
                .map(new Func1<String, ProjectInfo>() {
                    @Override
                    public ProjectInfo call(String projectInfo) {
                        return JSON.parseObject(projectInfo, ProjectInfo.class);
                    }
                }), subscriber);
    }

    /**
     * Paged request: pid, pno and timestamp are signed as decimal text, for example pno 2 becomes
     * "2", and sent with their numeric types. The data is parsed into ProjectRecord.
     */
    @Override
    public void projectRecord(Subscriber subscriber, final long pid, final int pno, final long timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("pid", String.valueOf(pid));
            put("pno", String.valueOf(pno));
            put("timestamp", String.valueOf(timestamp));
        }});
        toSubscribe(mService.projectRecord(map, pid, pno, timestamp)
                .map(new HttpResultFunc())
                .map(new Func1<String, ProjectRecord>() {
                    @Override
                    public ProjectRecord call(String projectRecord) {
                        return JSON.parseObject(projectRecord, ProjectRecord.class);
                    }
                }), subscriber);
    }

    /**
     * A plain HashMap with no anonymous subclass. genParams treats it the same as the double-brace
     * maps.
     */
    @Override
    public void weekYield(Subscriber subscriber) {
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.weekYield(map)
                .map(new HttpResultFunc())
                .map(new Func1<String, WeekYield>() {
                    @Override
                    public WeekYield call(String weekYield) {
                        return JSON.parseObject(weekYield, WeekYield.class);
                    }
                }), subscriber);
    }

    /**
     * No parameters; the signature covers only the nonce. The reply is parsed into MonthIncome.
     */
    @Override
    public void monthIncome(Subscriber subscriber) {
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.monthIncome(map)
                .map(new HttpResultFunc())
                .map(new Func1<String, MonthIncome>() {
                    @Override
                    public MonthIncome call(String monthIncome) {
                        return JSON.parseObject(monthIncome, MonthIncome.class);
                    }
                }), subscriber);
    }

    /**
     * pno and psize are ints converted to text for signing. timestamp is already a String here,
     * unlike the long in projectRecord. The data is parsed into AssetLog.
     */
    @Override
    public void assetLog(Subscriber subscriber, final String token, final String type, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("type", type);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mService.assetLog(map, token, type, pno, psize, timestamp)
                .map(new HttpResultFunc())
                .map(new Func1<String, AssetLog>() {
                    @Override
                    public AssetLog call(String assetLog) {
                        return JSON.parseObject(assetLog, AssetLog.class);
                    }
                }), subscriber);
    }

    /**
     * Sends the token and parses the data into QueryCard.
     */
    @Override
    public void queryCard(Subscriber subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.queryCard(map, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, QueryCard>() {
                    @Override
                    public QueryCard call(String queryCard) {
                        return JSON.parseObject(queryCard, QueryCard.class);
                    }
                }), subscriber);
    }

    /**
     * Same inline check and two-step list parse as banner, but the array under JsonListObject.list
     * becomes ImageBean objects. A failed checkSign gives an empty list.
     */
    @Override
    public void getImage(Subscriber subscriber, String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("type", type);
        }});
        toSubscribe(mService.getImage(map, type)
                .map(new Func1<BaseHttpResult, List<ImageBean>>() {
                    @Override
                    public List<ImageBean> call(BaseHttpResult httpResult) {
                        List<ImageBean> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            JsonListObject jsonListObject = JSON.parseObject(httpResult.data, JsonListObject.class);
                            result = JSONArray.parseArray(jsonListObject.list, ImageBean.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Sends the token and parses the data into PreWitchdraw.
     */
    @Override
    public void preWithdraw(Subscriber subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.preWithdraw(map, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, PreWitchdraw>() {
                    @Override
                    public PreWitchdraw call(String preWitchdraw) {
                        return JSON.parseObject(preWitchdraw, PreWitchdraw.class);
                    }
                }), subscriber);
    }

    /**
     * Signs bankId as decimal text and sends it as a long. The lambda parameter is named
     * preWitchdraw, but the parse target is PreRecharge.
     */
    @Override
    public void preRecharge(Subscriber subscriber, final String token, final long bankId) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("bankId", String.valueOf(bankId));
        }});
        toSubscribe(mService.preRecharge(map, token, bankId)
                .map(new HttpResultFunc())
                .map(new Func1<String, PreRecharge>() {
                    @Override
                    public PreRecharge call(String preWitchdraw) {
                        return JSON.parseObject(preWitchdraw, PreRecharge.class);
                    }
                }), subscriber);
    }

    /**
     * version comes first in both the map and the service call, and id is converted from long for
     * signing. The data is parsed into TradeDetail.
     */
    @Override
    public void tradeDetail(Subscriber subscriber, final String version, final String token, final long id) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("id", String.valueOf(id));
        }});
        toSubscribe(mService.tradeDetail(map, version, token, id)
                .map(new HttpResultFunc())
                .map(new Func1<String, TradeDetail>() {
                    @Override
                    public TradeDetail call(String s) {
                        return JSON.parseObject(s, TradeDetail.class);
                    }
                }), subscriber);
    }

    /**
     * Sends token and version and parses the data into Distribution.
     */
    @Override
    public void distribution(Subscriber subscriber, final String token, final String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("version", version);
        }});
        toSubscribe(mService.distribution(map, token, version)
                .map(new HttpResultFunc())
                .map(new Func1<String, Distribution>() {
                    @Override
                    public Distribution call(String s) {
                        return JSON.parseObject(s, Distribution.class);
                    }
                }), subscriber);
    }

    /**
     * pno is a long here, while assetLog and redpackFriend take an int. It is signed as decimal
     * text, and the data is parsed into BondList.
     */
    @Override
    public void bondList(Subscriber subscriber, final String token, final long pno) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("pno", String.valueOf(pno));
        }});
        toSubscribe(mService.bondList(map, token, pno)
                .map(new HttpResultFunc())
                .map(new Func1<String, BondList>() {
                    @Override
                    public BondList call(String s) {
                        return JSON.parseObject(s, BondList.class);
                    }
                }), subscriber);
    }

    /**
     * First of four password-recovery calls. This class keeps no state between them, so the caller
     * must pass each step's vticket into the next. This step parses the data into VticketObject.
     */
    @Override
    public void findPwdStep1(Subscriber subscriber, final String token, final String idCard) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("idCard", idCard);
        }});
        toSubscribe(mService.findPwdStep1(map, token, idCard)
                .map(new HttpResultFunc())
                .map(new Func1<String, VticketObject>() {
                    @Override
                    public VticketObject call(String s) {
                        return JSON.parseObject(s, VticketObject.class);
                    }
                }), subscriber);
    }

    /**
     * The data string from HttpResultFunc is thrown away. Any value that reaches this stage
     * becomes the constant "OK".
     */
    @Override
    public void findPwdStep2(Subscriber subscriber, final String token, final String vticket) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
        }});
        toSubscribe(mService.findPwdStep2(map, token, vticket)
                .map(new HttpResultFunc())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return "OK";
                    }
                }), subscriber);
    }

    /**
     * Sends token, vticket and code, and parses a fresh VticketObject from the data.
     */
    @Override
    public void findPwdStep3(Subscriber subscriber, final String token, final String vticket, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("code", code);
        }});
        toSubscribe(mService.findPwdStep3(map, token, vticket, code)
                .map(new HttpResultFunc())
                .map(new Func1<String, VticketObject>() {
                    @Override
                    public VticketObject call(String s) {
                        return JSON.parseObject(s, VticketObject.class);
                    }
                }), subscriber);
    }

    /**
     * Sends the new password pair with the vticket. As in step 2, the data is discarded and "OK"
     * is emitted.
     */
    @Override
    public void findPwdStep4(Subscriber subscriber, final String token, final String vticket, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.findPwdStep4(map, token, vticket, fpwd, spwd)
                .map(new HttpResultFunc())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return "OK";
                    }
                }), subscriber);
    }

    /**
     * Sends the token and parses the data into UserInterest.
     */
    @Override
    public void userInterest(Subscriber subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.userInterest(map, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, UserInterest>() {
                    @Override
                    public UserInterest call(String s) {
                        return JSON.parseObject(s, UserInterest.class);
                    }
                }), subscriber);
    }

    /**
     * No parameters beyond the nonce and signature. The data is parsed into Update.
     */
    @Override
    public void update(Subscriber subscriber) {
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.update(map)
                .map(new HttpResultFunc())
                .map(new Func1<String, Update>() {
                    @Override
                    public Update call(String update) {
                        return JSON.parseObject(update, Update.class);
                    }
                }), subscriber);
    }

    /**
     * Sends the token and parses the data into AwardDay.
     */
    @Override
    public void awardDay(Subscriber subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.awardDay(map, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, AwardDay>() {
                    @Override
                    public AwardDay call(String awardDay) {
                        return JSON.parseObject(awardDay, AwardDay.class);
                    }
                }), subscriber);
    }

    /**
     * Checks the reply inline. On OK, the data is parsed into JsonPlanListObj, and its plans field
     * is parsed again as a Plan array. A failed checkSign gives an empty list.
     */
    @Override
    public void listIncIntPlans(Subscriber subscriber, String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
        }});
        toSubscribe(mService.listIncIntPlans(map, version)
                .map(new Func1<BaseHttpResult, List<Plan>>() {
                    @Override
                    public List<Plan> call(BaseHttpResult httpResult) {
                        List<Plan> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // Both parses happen in one expression. If data or plans is missing,
                            // fastjson's behaviour on that null input decides the outcome.
                            result = JSONArray.parseArray(JSON.parseObject(httpResult.data, JsonPlanListObj.class).plans, Plan.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * pid is a String here, unlike the long in projectInfo. version, token and pid are signed, and
     * the data is parsed into PreAddIncIntPlan.
     */
    @Override
    public void preAddIncIntPlan(Subscriber subscriber, final String version, final String token, final String pid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pid", pid);
        }});
        toSubscribe(mService.preAddIncIntPlan(map, version, token, pid)
                .map(new HttpResultFunc())
                .map(new Func1<String, PreAddIncIntPlan>() {
                    @Override
                    public PreAddIncIntPlan call(String s) {
                        return JSON.parseObject(s, PreAddIncIntPlan.class);
                    }
                }), subscriber);
    }

    /**
     * Signs all five values, including amount and payPwd, and parses the reply into PlanInfo.
     */
    @Override
    public void addIncIntPlan(Subscriber subscriber, final String version, final String token, final String pid, final String amount, final String payPwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pid", pid);
            put("amount", amount);
            put("payPwd", payPwd);
        }});
        toSubscribe(mService.addIncIntPlan(map, version, token, pid, amount, payPwd)
                .map(new HttpResultFunc())
                .map(new Func1<String, PlanInfo>() {
                    @Override
                    public PlanInfo call(String s) {
                        return JSON.parseObject(s, PlanInfo.class);
                    }
                }), subscriber);
    }

    /**
     * The status argument is signed under the key "type" and passed to the service as its own
     * argument. pno and psize are converted from int, and the data is parsed into
     * UserIncIntPlanList.
     */
    @Override
    public void userIncIntPlanList(Subscriber subscriber, final String version, final String token, final String status, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            // The key here is "type", not "status", and genParams signs the map with whatever keys
            // it holds.
            put("type", status);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mService.userIncIntPlanList(map, version, token, status, pno, psize, timestamp)
                .map(new HttpResultFunc())
                .map(new Func1<String, UserIncIntPlanList>() {
                    @Override
                    public UserIncIntPlanList call(String s) {
                        return JSON.parseObject(s, UserIncIntPlanList.class);
                    }
                }), subscriber);
    }

    /**
     * Uses mServiceAct instead of mService. It emits the raw BaseHttpResult without checking its
     * code, so the subscriber must read code and data itself, and it emits null when checkSign
     * fails.
     */
    @Override
    public void preSendRedpack(Subscriber subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.preSendRedpack(map, version, token)
                .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        // The ternary sends null down the chain for a failed signature check, so
                        // subscribers must handle a null onNext value.
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    /**
     * Goes through mServiceAct but uses the HttpResultFunc path, and parses the data into
     * SendFindRedPack.
     */
    @Override
    public void sendRedPack(Subscriber subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.sendRedPack(map, version, token)
                .map(new HttpResultFunc())
                .map(new Func1<String, SendFindRedPack>() {
                    @Override
                    public SendFindRedPack call(String s) {
                        return JSON.parseObject(s, SendFindRedPack.class);
                    }
                }), subscriber);
    }

    /**
     * nid is already a String, and String.valueOf leaves a non-null value unchanged. Like
     * preSendRedpack, it emits the raw result or null.
     */
    @Override
    public void grabRedPack(Subscriber subscriber, final String version, final String token, final String nid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("nid", String.valueOf(nid));
        }});
        toSubscribe(mServiceAct.grabRedPack(map, version, token, nid)
                .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    /**
     * Same raw-result pattern as preSendRedpack: no code check, and null when checkSign fails.
     */
    @Override
    public void preFindRedpack(Subscriber subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.preFindRedpack(map, version, token)
                .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    /**
     * Same raw-result pattern. The subscriber gets the whole BaseHttpResult, whatever its code.
     */
    @Override
    public void findRedPack(Subscriber subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.findRedPack(map, version, token)
                .map(new Func1<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    /**
     * Paged request through mServiceAct. pno and psize are signed as decimal text, and timestamp
     * is sent as given. The data is parsed into RedPackFriend.
     */
    @Override
    public void redpackFriend(Subscriber subscriber, final String version, final String token, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mServiceAct.redpackFriend(map, version, token, pno, psize, timestamp)
                .map(new HttpResultFunc())
                .map(new Func1<String, RedPackFriend>() {
                    @Override
                    public RedPackFriend call(String s) {
                        return JSON.parseObject(s, RedPackFriend.class);
                    }
                }), subscriber);
    }

    /**
     * phones is sent as a single string, and this method does not split or format it. The data is
     * parsed into RedPackCheckPhones.
     */
    @Override
    public void redpackCheckPhones(Subscriber subscriber, final String version, final String token, final String phones) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("phones", phones);
        }});
        toSubscribe(mServiceAct.redpackCheckPhones(map, version, token, phones)
                .map(new HttpResultFunc())
                .map(new Func1<String, RedPackCheckPhones>() {
                    @Override
                    public RedPackCheckPhones call(String s) {
                        return JSON.parseObject(s, RedPackCheckPhones.class);
                    }
                }), subscriber);
    }

    /**
     * Uses mServiceAct with the inline code check. It emits "OK" on success, "" when checkSign
     * fails, and a ResultException for any other signed code.
     */
    @Override
    public void redpackAddFriend(Subscriber subscriber, final String version, final String token, final String vticket) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("vticket", vticket);
        }});
        toSubscribe(mServiceAct.redpackAddFriend(map, version, token, vticket)
                .map(new Func1<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        String result = "";
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    /**
     * Goes back to mService rather than mServiceAct. It signs version, token and type, and parses
     * the data into Share.
     */
    @Override
    public void share(Subscriber subscriber, final String version, final String token, final String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("type", type);
        }});
        toSubscribe(mService.share(map, version, token, type)
                .map(new HttpResultFunc())
                .map(new Func1<String, Share>() {
                    @Override
                    public Share call(String s) {
                        return JSON.parseObject(s, Share.class);
                    }
                }), subscriber);
    }
}
