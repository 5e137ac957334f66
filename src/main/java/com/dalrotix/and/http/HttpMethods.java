package com.dalrotix.and.http;

import com.a.a.a_2;
import com.a.a.b_2;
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

import d.c.d_2;
import d.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 包含所有Api的调用
 */

public class HttpMethods extends BaseHttpMethods implements HttpContract.Methods {

    /**
     * Signs the given fields and then replaces them with only nonceStr and sign. The map passed in
     * is changed in place and the same object is returned. Callers must put every field in before
     * calling, because anything added afterwards is not signed.
     */
    protected HashMap<String, String> genParams(final HashMap<String, String> params) {
        // A new nonce of length 32 is requested on every call, so two requests with the same
        // fields still get different signatures.
        randomNumber = RandomUtils.getRandomNumbersAndLetters(32);
        // The signature is computed over the fields while they are still in the map. Moving the
        // clear above this line would sign an empty map.
        sign = Signature.getSign(params, "SIGN_KEY_PLACEHOLDER", randomNumber);
        // After signing, the field values are dropped from the map. That is why every call below
        // passes them to the service a second time as separate arguments.
        params.clear();
        params.put("nonceStr", randomNumber);
        params.put("sign", sign);
        // The map now holds exactly two entries, nonceStr and sign. The fields were put in under
        // other keys, so neither entry collides with them.
        return params;
    }

    /**
     * Private, so the only instance is the one made by SingletonHolder.
     */
    private HttpMethods() {
        super();
    }

    /**
     * Both fields hold the values from the most recent genParams call and are overwritten by the
     * next one. Read them only right after that call if they are needed.
     */
    protected String randomNumber;
    protected String sign;

    //获取单例
    public static HttpMethods getInstance() {
        // The instance is created the first time this runs, when SingletonHolder is initialised.
        // The JVM runs that class initialisation only once, even with several threads.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Holder class idiom. Loading HttpMethods alone does not build the instance.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    @Override
    public void checkPhone(k subscriber, final String phone) {
        // The double-brace map is an anonymous HashMap subclass. Its initializer runs before
        // genParams, so phone is signed.
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("phone", phone);
        }});
        // HttpResultFunc runs first, and only its String output reaches the step that builds the
        // CheckPhone. Swapping the two stages would not type-check.
        toSubscribe(mService.checkPhone(map, phone)
                .b(new HttpResultFunc())
                .b(new d_2<String, CheckPhone>() {
                    @Override
                    public CheckPhone call(String checkPhone) {
                        return a_2.a(checkPhone, CheckPhone.class);
                    }
                }), subscriber);
    }

    @Override
    public void sendValidCode(k subscriber, final String vticket, final String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("vticket", vticket);
            put("type", type);
        }});
        // This chain has no HttpResultFunc. The signature and code checks are done inline on the
        // raw BaseHttpResult.
        toSubscribe(mService.sendValidCode(map, vticket, type)
                .b(new d_2<BaseHttpResult, String>() {
                    @Override
                    public String call(BaseHttpResult httpResult) {
                        // Stays empty when the signature check fails, so the subscriber gets an
                        // empty string rather than an error in that case.
                        String result = "";
                        if (checkSign(httpResult)) {
                            // Any code other than OK becomes a ResultException that carries the
                            // whole result, so the caller can read the server's code.
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // Only reached when the code is OK, so a signed success always yields
                            // the text OK.
                            result = httpResult.code;
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void login(k subscriber, final String vticket, final String code, final String device, final String jpushId, final String channel) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("vticket", vticket);
            put("code", code);
            put("device", device);
            put("jpushId", jpushId);
            put("channel", channel);
        }});
        toSubscribe(mService.login(map, vticket, code, device, jpushId, channel)
                .b(new HttpResultFunc())
                .b(new d_2<String, User>() {
                    @Override
                    public User call(String res) {
                        return a_2.a(res, User.class);
                    }
                }), subscriber);
    }

    @Override
    public void assetsInfo(k subscriber, final String token, final String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("version", version);
        }});
        toSubscribe(mService.assetsInfo(map, token, version)
                .b(new HttpResultFunc())
                .b(new d_2<String, AssetsInfo>() {
                    @Override
                    public AssetsInfo call(String s) {
                        return a_2.a(s, AssetsInfo.class);
                    }
                }), subscriber);
    }

    @Override
    public void banner(k subscriber, String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("type", type);
        }});
        toSubscribe(mService.banner(map, type)
                .b(new d_2<BaseHttpResult, List<Banner>>() {
                    @Override
                    public List<Banner> call(BaseHttpResult httpResult) {
                        // The default is an empty list, not null, so callers can iterate the
                        // result without a null check even when checkSign is false.
                        List<Banner> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // The items are read from the list field of a JsonListObject built
                            // from data. A signed OK reply without that field is not handled here.
                            JsonListObject jsonListObject = a_2.a(httpResult.data, JsonListObject.class);
                            result = b_2.b(jsonListObject.list, Banner.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void notices(k subscriber) {
        // An empty anonymous subclass, so genParams signs no fields and the request carries only
        // nonceStr and sign.
        HashMap<String, String> map = genParams(new HashMap<String, String>() {});
        toSubscribe(mService.notice(map)
                .b(new d_2<BaseHttpResult, List<Notice>>() {
                    @Override
                    public List<Notice> call(BaseHttpResult httpResult) {
                        List<Notice> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            JsonListObject jsonListObject = a_2.a(httpResult.data, JsonListObject.class);
                            result = b_2.b(jsonListObject.list, Notice.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void constantQuery(k subscriber, String dataToken) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("dataToken", dataToken);
        }});
        toSubscribe(mService.constantQuery(map, dataToken)
                .b(new HttpResultFunc())
                .b(new d_2<String, ConstantQuery>() {
                    @Override
                    public ConstantQuery call(String constantQuery) {
                        return a_2.a(constantQuery, ConstantQuery.class);
                    }
                }), subscriber);
    }

    @Override
    public void preValidCard(k subscriber, final String token, final String name, final String idCard, final String number, final String phone) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("name", name);
            put("idCard", idCard);
            put("number", number);
            put("phone", phone);
        }});
        toSubscribe(mService.preValidCard(map, token, name, idCard, number, phone)
                .b(new HttpResultFunc())
                .b(new d_2<String, preValidCard>() {
                    @Override
                    public preValidCard call(String preValidCard) {
                        return a_2.a(preValidCard, preValidCard.class);
                    }
                }), subscriber);
    }

    @Override
    public void bindCard(k subscriber, final String token, final String vticket, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("code", code);
        }});
        toSubscribe(mService.bindCard(map, token, vticket, code)
                .b(new d_2<BaseHttpResult, String>() {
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

    @Override
    public void userInfo(k subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.userInfo(map, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, User>() {
                    @Override
                    public User call(String userInfo) {
                        return a_2.a(userInfo, User.class);
                    }
                }), subscriber);
    }

    @Override
    public void setPayPwd(k subscriber, final String token, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.setPayPwd(map, token, fpwd, spwd)
                .b(new d_2<BaseHttpResult, String>() {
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

    @Override
    public void validPayPwd(k subscriber, final String token, final String payPwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("payPwd", payPwd);
        }});
        toSubscribe(mService.validPayPwd(map, token, payPwd)
                .b(new d_2<BaseHttpResult, ValidPayPwd>() {
                    @Override
                    public ValidPayPwd call(BaseHttpResult httpResult) {
                        // When the signature check fails, the subscriber receives this empty
                        // ValidPayPwd instead of an error.
                        ValidPayPwd result = new ValidPayPwd();
                        if (checkSign(httpResult)) {
                            // Read once because both branches below compare it.
                            String code = httpResult.code;
                            // 支付密码错误时同样返回校验结果
                            if (code.equals("PAYPWD_ERROR")) {
                                result = a_2.a(httpResult.data, ValidPayPwd.class);
                            } else {
                                // Every code apart from PAYPWD_ERROR and OK is turned into a
                                // ResultException.
                                if (!code.equals("OK")) {
                                    throw new ResultException(httpResult);
                                }
                                result = a_2.a(httpResult.data, ValidPayPwd.class);
                            }
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void modifyPayPwd(k subscriber, final String token, final String vticket, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.modifyPayPwd(map, token, vticket, fpwd, spwd)
                .b(new d_2<BaseHttpResult, String>() {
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

    @Override
    public void setNickname(k subscriber, final String token, final String nickname) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("nickname", nickname);
        }});
        toSubscribe(mService.setNickname(map, token, nickname)
                .b(new d_2<BaseHttpResult, String>() {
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

    @Override
    public void setAvatar(k subscriber, final String token, final String avatar, final String filename) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("avatar", avatar);
            put("filename", filename);
        }});
        toSubscribe(mService.setAvatar(map, token, avatar, filename)
                .b(new HttpResultFunc())
                .b(new d_2<String, Avatar>() {
                    @Override
                    public Avatar call(String avatar) {
                        return a_2.a(avatar, Avatar.class);
                    }
                }), subscriber);
    }

    @Override
    public void rechargeSign(k subscriber, final String token, final long bankId, final String amount, final String payPwd, final String device) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            // The long is signed as its decimal text, for example 12 becomes "12". The raw long is
            // passed to the service separately.
            put("bankId", String.valueOf(bankId));
            put("amount", amount);
            put("payPwd", payPwd);
            put("device", device);
        }});
        toSubscribe(mService.rechargeSign(map, token, bankId, amount, payPwd, device)
                .b(new HttpResultFunc())
                .b(new d_2<String, RechargeSign>() {
                    @Override
                    public RechargeSign call(String rechargeSign) {
                        return a_2.a(rechargeSign, RechargeSign.class);
                    }
                }), subscriber);
    }

    @Override
    public void recharge(k subscriber, final String token, final long rid, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("rid", String.valueOf(rid));
            put("code", code);
        }});
        toSubscribe(mService.recharge(map, token, rid, code)
                .b(new HttpResultFunc())
                .b(new d_2<String, Recharge>() {
                    @Override
                    public Recharge call(String recharge) {
                        return a_2.a(recharge, Recharge.class);
                    }
                }), subscriber);
    }

    @Override
    public void withdraw(k subscriber, final String token, final String amount, final String vticket, final String bankId, final String payPwd, final String device) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            // amount is already a String, so String.valueOf makes no difference except on null,
            // which becomes the four-letter text null in the signed map.
            put("amount", String.valueOf(amount));
            put("bankId", bankId);
            put("payPwd", payPwd);
            put("vticket", vticket);
            put("device", device);
        }});
        toSubscribe(mService.withdraw(map, token, amount, vticket, bankId, payPwd, device)
                .b(new HttpResultFunc())
                .b(new d_2<String, Witchdraw>() {
                    @Override
                    public Witchdraw call(String witchdraw) {
                        return a_2.a(witchdraw, Witchdraw.class);
                    }
                }), subscriber);
    }

    @Override
    public void projectSummary(k subscriber) {
        // An empty double-brace initializer, so the signature covers no fields, the same as the
        // plain HashMap used by weekYield.
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
        }});
        toSubscribe(mService.projectSummary(map)
                .b(new HttpResultFunc())
                .b(new d_2<String, ProjectSummary>() {
                    @Override
                    public ProjectSummary call(String projectSummary) {
                        return a_2.a(projectSummary, ProjectSummary.class);
                    }
                }), subscriber);
    }

    @Override
    public void projectInfo(k subscriber, final long pid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("pid", String.valueOf(pid));
        }});
        toSubscribe(mService.projectInfo(map, pid)
                .b(new HttpResultFunc())
                .b(new d_2<String, ProjectInfo>() {
                    @Override
                    public ProjectInfo call(String projectInfo) {
                        return a_2.a(projectInfo, ProjectInfo.class);
                    }
                }), subscriber);
    }

    @Override
    public void projectRecord(k subscriber, final long pid, final int pno, final long timestamp) {
        // All three numbers are signed as decimal text, for example pno 1 as "1". The same values
        // go to the service in their numeric form.
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("pid", String.valueOf(pid));
            put("pno", String.valueOf(pno));
            put("timestamp", String.valueOf(timestamp));
        }});
        toSubscribe(mService.projectRecord(map, pid, pno, timestamp)
                .b(new HttpResultFunc())
                .b(new d_2<String, ProjectRecord>() {
                    @Override
                    public ProjectRecord call(String projectRecord) {
                        return a_2.a(projectRecord, ProjectRecord.class);
                    }
                }), subscriber);
    }

    @Override
    public void weekYield(k subscriber) {
        // A plain HashMap with no fields. genParams still adds nonceStr and sign.
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.weekYield(map)
                .b(new HttpResultFunc())
                .b(new d_2<String, WeekYield>() {
                    @Override
                    public WeekYield call(String weekYield) {
                        return a_2.a(weekYield, WeekYield.class);
                    }
                }), subscriber);
    }

    @Override
    public void monthIncome(k subscriber) {
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.monthIncome(map)
                .b(new HttpResultFunc())
                .b(new d_2<String, MonthIncome>() {
                    @Override
                    public MonthIncome call(String monthIncome) {
                        return a_2.a(monthIncome, MonthIncome.class);
                    }
                }), subscriber);
    }

    /**
     * timestamp is a String here but a long in projectRecord. It is signed exactly as given, with
     * no conversion.
     */
    @Override
    public void assetLog(k subscriber, final String token, final String type, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("type", type);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mService.assetLog(map, token, type, pno, psize, timestamp)
                .b(new HttpResultFunc())
                .b(new d_2<String, AssetLog>() {
                    @Override
                    public AssetLog call(String assetLog) {
                        return a_2.a(assetLog, AssetLog.class);
                    }
                }), subscriber);
    }

    @Override
    public void queryCard(k subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.queryCard(map, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, QueryCard>() {
                    @Override
                    public QueryCard call(String queryCard) {
                        return a_2.a(queryCard, QueryCard.class);
                    }
                }), subscriber);
    }

    @Override
    public void getImage(k subscriber, String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("type", type);
        }});
        toSubscribe(mService.getImage(map, type)
                .b(new d_2<BaseHttpResult, List<ImageBean>>() {
                    @Override
                    public List<ImageBean> call(BaseHttpResult httpResult) {
                        List<ImageBean> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            JsonListObject jsonListObject = a_2.a(httpResult.data, JsonListObject.class);
                            result = b_2.b(jsonListObject.list, ImageBean.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void preWithdraw(k subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.preWithdraw(map, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, PreWitchdraw>() {
                    @Override
                    public PreWitchdraw call(String preWitchdraw) {
                        return a_2.a(preWitchdraw, PreWitchdraw.class);
                    }
                }), subscriber);
    }

    @Override
    public void preRecharge(k subscriber, final String token, final long bankId) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("bankId", String.valueOf(bankId));
        }});
        toSubscribe(mService.preRecharge(map, token, bankId)
                .b(new HttpResultFunc())
                .b(new d_2<String, PreRecharge>() {
                    @Override
                    public PreRecharge call(String preWitchdraw) {
                        return a_2.a(preWitchdraw, PreRecharge.class);
                    }
                }), subscriber);
    }

    @Override
    public void tradeDetail(k subscriber, final String version, final String token, final long id) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("id", String.valueOf(id));
        }});
        toSubscribe(mService.tradeDetail(map, version, token, id)
                .b(new HttpResultFunc())
                .b(new d_2<String, TradeDetail>() {
                    @Override
                    public TradeDetail call(String s) {
                        return a_2.a(s, TradeDetail.class);
                    }
                }), subscriber);
    }

    @Override
    public void distribution(k subscriber, final String token, final String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("version", version);
        }});
        toSubscribe(mService.distribution(map, token, version)
                .b(new HttpResultFunc())
                .b(new d_2<String, Distribution>() {
                    @Override
                    public Distribution call(String s) {
                        return a_2.a(s, Distribution.class);
                    }
                }), subscriber);
    }

    @Override
    public void bondList(k subscriber, final String token, final long pno) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("pno", String.valueOf(pno));
        }});
        toSubscribe(mService.bondList(map, token, pno)
                .b(new HttpResultFunc())
                .b(new d_2<String, BondList>() {
                    @Override
                    public BondList call(String s) {
                        return a_2.a(s, BondList.class);
                    }
                }), subscriber);
    }

    @Override
    public void findPwdStep1(k subscriber, final String token, final String idCard) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("idCard", idCard);
        }});
        toSubscribe(mService.findPwdStep1(map, token, idCard)
                .b(new HttpResultFunc())
                .b(new d_2<String, VticketObject>() {
                    @Override
                    public VticketObject call(String s) {
                        return a_2.a(s, VticketObject.class);
                    }
                }), subscriber);
    }

    @Override
    public void findPwdStep2(k subscriber, final String token, final String vticket) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
        }});
        // The payload of a successful reply is not used. The next stage only marks that the step
        // passed.
        toSubscribe(mService.findPwdStep2(map, token, vticket)
                .b(new HttpResultFunc())
                .b(new d_2<String, String>() {
                    @Override
                    public String call(String s) {
                        // Always the fixed text OK, whatever the reply carried. Only replies that
                        // get past HttpResultFunc reach this point.
                        return "OK";
                    }
                }), subscriber);
    }

    @Override
    public void findPwdStep3(k subscriber, final String token, final String vticket, final String code) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("code", code);
        }});
        toSubscribe(mService.findPwdStep3(map, token, vticket, code)
                .b(new HttpResultFunc())
                .b(new d_2<String, VticketObject>() {
                    @Override
                    public VticketObject call(String s) {
                        return a_2.a(s, VticketObject.class);
                    }
                }), subscriber);
    }

    @Override
    public void findPwdStep4(k subscriber, final String token, final String vticket, final String fpwd, final String spwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
            put("vticket", vticket);
            put("fpwd", fpwd);
            put("spwd", spwd);
        }});
        toSubscribe(mService.findPwdStep4(map, token, vticket, fpwd, spwd)
                .b(new HttpResultFunc())
                .b(new d_2<String, String>() {
                    @Override
                    public String call(String s) {
                        // Same as step 2: a fixed OK, with no data taken from the reply.
                        return "OK";
                    }
                }), subscriber);
    }

    @Override
    public void userInterest(k subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.userInterest(map, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, UserInterest>() {
                    @Override
                    public UserInterest call(String s) {
                        return a_2.a(s, UserInterest.class);
                    }
                }), subscriber);
    }

    @Override
    public void update(k subscriber) {
        HashMap<String, String> map = genParams(new HashMap<>());
        toSubscribe(mService.update(map)
                .b(new HttpResultFunc())
                .b(new d_2<String, Update>() {
                    @Override
                    public Update call(String update) {
                        return a_2.a(update, Update.class);
                    }
                }), subscriber);
    }

    @Override
    public void awardDay(k subscriber, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("token", token);
        }});
        toSubscribe(mService.awardDay(map, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, AwardDay>() {
                    @Override
                    public AwardDay call(String awardDay) {
                        return a_2.a(awardDay, AwardDay.class);
                    }
                }), subscriber);
    }

    @Override
    public void listIncIntPlans(k subscriber, String version) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
        }});
        toSubscribe(mService.listIncIntPlans(map, version)
                .b(new d_2<BaseHttpResult, List<Plan>>() {
                    @Override
                    public List<Plan> call(BaseHttpResult httpResult) {
                        List<Plan> result = new ArrayList<>();
                        if (checkSign(httpResult)) {
                            if (!httpResult.code.equals("OK")) {
                                throw new ResultException(httpResult);
                            }
                            // Plan items sit under the plans field of JsonPlanListObj, not under
                            // list as in the banner, notice and image calls. The same empty-list
                            // default applies when checkSign is false.
                            result = b_2.b(a_2.a(httpResult.data, JsonPlanListObj.class).plans, Plan.class);
                        }
                        return result;
                    }
                }), subscriber);
    }

    @Override
    public void preAddIncIntPlan(k subscriber, final String version, final String token, final String pid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pid", pid);
        }});
        toSubscribe(mService.preAddIncIntPlan(map, version, token, pid)
                .b(new HttpResultFunc())
                .b(new d_2<String, PreAddIncIntPlan>() {
                    @Override
                    public PreAddIncIntPlan call(String s) {
                        return a_2.a(s, PreAddIncIntPlan.class);
                    }
                }), subscriber);
    }

    @Override
    public void addIncIntPlan(k subscriber, final String version, final String token, final String pid, final String amount, final String payPwd) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pid", pid);
            put("amount", amount);
            put("payPwd", payPwd);
        }});
        toSubscribe(mService.addIncIntPlan(map, version, token, pid, amount, payPwd)
                .b(new HttpResultFunc())
                .b(new d_2<String, PlanInfo>() {
                    @Override
                    public PlanInfo call(String s) {
                        return a_2.a(s, PlanInfo.class);
                    }
                }), subscriber);
    }

    @Override
    public void userIncIntPlanList(k subscriber, final String version, final String token, final String status, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            // The status argument is signed under the key type. Changing this key changes the
            // signature even though status is still passed to the service as before.
            put("type", status);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mService.userIncIntPlanList(map, version, token, status, pno, psize, timestamp)
                .b(new HttpResultFunc())
                .b(new d_2<String, UserIncIntPlanList>() {
                    @Override
                    public UserIncIntPlanList call(String s) {
                        return a_2.a(s, UserIncIntPlanList.class);
                    }
                }), subscriber);
    }

    @Override
    public void preSendRedpack(k subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        // Red pack calls go through mServiceAct, not mService. This one has no HttpResultFunc and
        // no code check.
        toSubscribe(mServiceAct.preSendRedpack(map, version, token)
                .b(new d_2<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        // A failed signature gives null, and any other reply passes through whole,
                        // including ones whose code is not OK. The subscriber has to check code
                        // itself.
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    @Override
    public void sendRedPack(k subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.sendRedPack(map, version, token)
                .b(new HttpResultFunc())
                .b(new d_2<String, SendFindRedPack>() {
                    @Override
                    public SendFindRedPack call(String s) {
                        return a_2.a(s, SendFindRedPack.class);
                    }
                }), subscriber);
    }

    @Override
    public void grabRedPack(k subscriber, final String version, final String token, final String nid) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            // nid is already a String, so, as with amount in withdraw, only a null value changes,
            // into the text null.
            put("nid", String.valueOf(nid));
        }});
        toSubscribe(mServiceAct.grabRedPack(map, version, token, nid)
                .b(new d_2<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        // Null on a failed signature, otherwise the unchanged result for the
                        // subscriber to inspect.
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    @Override
    public void preFindRedpack(k subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.preFindRedpack(map, version, token)
                .b(new d_2<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        // Same rule as preSendRedpack: null on a failed signature, otherwise the
                        // unchanged result whatever its code.
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    @Override
    public void findRedPack(k subscriber, final String version, final String token) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
        }});
        toSubscribe(mServiceAct.findRedPack(map, version, token)
                .b(new d_2<BaseHttpResult, BaseHttpResult>() {
                    @Override
                    public BaseHttpResult call(BaseHttpResult httpResult) {
                        // Same rule again. Every code, including errors, reaches the subscriber as
                        // a normal value.
                        return !checkSign(httpResult) ? null : httpResult;
                    }
                }), subscriber);
    }

    @Override
    public void redpackFriend(k subscriber, final String version, final String token, final int pno, final int psize, final String timestamp) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("pno", String.valueOf(pno));
            put("psize", String.valueOf(psize));
            put("timestamp", timestamp);
        }});
        toSubscribe(mServiceAct.redpackFriend(map, version, token, pno, psize, timestamp)
                .b(new HttpResultFunc())
                .b(new d_2<String, RedPackFriend>() {
                    @Override
                    public RedPackFriend call(String s) {
                        return a_2.a(s, RedPackFriend.class);
                    }
                }), subscriber);
    }

    @Override
    public void redpackCheckPhones(k subscriber, final String version, final String token, final String phones) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("phones", phones);
        }});
        toSubscribe(mServiceAct.redpackCheckPhones(map, version, token, phones)
                .b(new HttpResultFunc())
                .b(new d_2<String, RedPackCheckPhones>() {
                    @Override
                    public RedPackCheckPhones call(String s) {
                        return a_2.a(s, RedPackCheckPhones.class);
                    }
                }), subscriber);
    }

    @Override
    public void redpackAddFriend(k subscriber, final String version, final String token, final String vticket) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("vticket", vticket);
        }});
        // Unlike the other red pack pass-through calls, this one throws ResultException on a code
        // that is not OK, and returns the empty string on a failed signature.
        toSubscribe(mServiceAct.redpackAddFriend(map, version, token, vticket)
                .b(new d_2<BaseHttpResult, String>() {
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

    @Override
    public void share(k subscriber, final String version, final String token, final String type) {
        HashMap<String, String> map = genParams(new HashMap<String, String>() {{
            put("version", version);
            put("token", token);
            put("type", type);
        }});
        // share takes version and token like the red pack calls, but it goes through mService, not
        // mServiceAct.
        toSubscribe(mService.share(map, version, token, type)
                .b(new HttpResultFunc())
                .b(new d_2<String, Share>() {
                    @Override
                    public Share call(String s) {
                        return a_2.a(s, Share.class);
                    }
                }), subscriber);
    }
}
