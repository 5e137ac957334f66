/*
 * Declares the app's HTTP API in two matching interfaces. Services describes each server endpoint
 * as a Retrofit form-encoded POST that returns an rx Observable of BaseHttpResult and takes a
 * shared Map of form fields first. Methods has a void counterpart for each of the 51 Services
 * endpoints, with the same name except notice, which is called notices there. A Methods
 * counterpart takes an rx Subscriber instead of the Map, followed by that endpoint's own values. A
 * failed BaseHttpResult can be wrapped in ResultException, which reads its code and codeDesc.
 */
package com.dalrotix.and.http;

import com.dalrotix.and.base.BaseHttpResult;

import rx.Observable;
import rx.Subscriber;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * packageName com.dalrotix.and.http
 * @Description:网络接口
 */

public interface HttpContract {
    interface Services {

        /*===================================创建服务器请求接口===================================*/

        /**
         * Description:注册登录检查手机号是否合法
         */
        @FormUrlEncoded
        @POST("/app/checkPhone")
        Observable<BaseHttpResult> checkPhone(@FieldMap Map<String, String> map,
                                       @Field("phone") String phone);

        /**
         * Description:检测验证码是否正确
         */
        @FormUrlEncoded
        @POST("/app/login")
        Observable<BaseHttpResult> login(@FieldMap Map<String, String> map,
                                  @Field("vticket") String vticket,
                                  @Field("code") String code,
                                  @Field("device") String device,
                                  @Field("jpushId") String jpushId,
                                  @Field("channel") String channel);

        /**
         * Description:发送短信验证码
         */
        @FormUrlEncoded
        @POST("/app/sendValidCode")
        Observable<BaseHttpResult> sendValidCode(@FieldMap Map<String, String> map,
                                          @Field("vticket") String vticket,
                                          @Field("type") String type);

        /**
         * Description:公告
         */
        @FormUrlEncoded
        @POST("/app/notices")
        Observable<BaseHttpResult> notice(@FieldMap Map<String, String> map);

        /**
         * Description:约定好的启动页
         */
        @FormUrlEncoded
        @POST("/app/image")
        Observable<BaseHttpResult> getImage(@FieldMap Map<String, String> map, @Field("type") String type);

        /**
         * Description:首页轮播图
         */
        @FormUrlEncoded
        @POST("/app/banner")
        Observable<BaseHttpResult> banner(@FieldMap Map<String, String> map, @Field("type") String type);

        /**
         * Description:七日年化收益率
         */
        @FormUrlEncoded
        @POST("/app/weekYield")
        Observable<BaseHttpResult> weekYield(@FieldMap Map<String, String> map);

        /**
         * Description:首页累计数据
         */
        @FormUrlEncoded
        @POST("/app/projectSummary")
        Observable<BaseHttpResult> projectSummary(@FieldMap Map<String, String> map);

        /**
         * Description:用户界面个人信息栏信息
         */
        @FormUrlEncoded
        @POST("/app/userInfo")
        Observable<BaseHttpResult> userInfo(@FieldMap Map<String, String> map, @Field("token") String token);

        /**
         * Description:绑定银行卡
         */
        @FormUrlEncoded
        @POST("/app/bindCard")
        Observable<BaseHttpResult> bindCard(@FieldMap Map<String, String> map,
                                     @Field("token") String token,
                                     @Field("vticket") String vticket,
                                     @Field("code") String code);

        /**
         * Description
         * //查询绑定银行卡信息
         */
        @FormUrlEncoded
        @POST("/app/queryCard")
        Observable<BaseHttpResult> queryCard(@FieldMap Map<String, String> map,
                                      @Field("token") String token);

        /**
         * Description:项目详情
         */
        @FormUrlEncoded
        @POST("/app/projectInfo")
        Observable<BaseHttpResult> projectInfo(@FieldMap Map<String, String> map,
                                        @Field("pid") long pid);

        /**
         * Description:投资记录
         */
        @FormUrlEncoded
        @POST("/app/bondList")
        Observable<BaseHttpResult> bondList(@FieldMap Map<String, String> map,
                                     @Field("token") String token,
                                     @Field("pno") long pno);

        /**
         * Description:收益明细
         */
        @FormUrlEncoded
        @POST("/app/assetLog")
        Observable<BaseHttpResult> assetLog(@FieldMap Map<String, String> map,
                                     @Field("token") String token,
                                     @Field("type") String type,
                                     @Field("pno") int pno,
                                     @Field("psize") int psize,
                                     @Field("timestamp") String timestamp);

        /**
         * Description:交易记录
         */
        @FormUrlEncoded
        @POST("/app/tradeDetail")
        Observable<BaseHttpResult> tradeDetail(@FieldMap Map<String, String> map,
                                        @Field("version") String version,
                                        @Field("token") String token,
                                        @Field("id") long id);

        /**
         * Description:检查更新
         */
        @FormUrlEncoded
        @POST("/app/update")
        Observable<BaseHttpResult> update(@FieldMap Map<String, String> map);

        /**
         * Description:分销
         */
        @FormUrlEncoded
        @POST("/app/distribution")
        Observable<BaseHttpResult> distribution(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("version") String version);

        /**
         * Description:本月累计收益
         */
        @FormUrlEncoded
        @POST("/app/monthIncome")
        Observable<BaseHttpResult> monthIncome(@FieldMap Map<String, String> map);

        /**
         * Description:分享
         */
        @FormUrlEncoded
        @POST("/app/share")
        Observable<BaseHttpResult> share(@FieldMap Map<String, String> map,
                                  @Field("version") String version,
                                  @Field("token") String token,
                                  @Field("type") String type);

        /**
         * Description:项目记录
         */
        @FormUrlEncoded
        @POST("/app/projectRecord")
        Observable<BaseHttpResult> projectRecord(@FieldMap Map<String, String> map,
                                          @Field("pid") long pid,
                                          @Field("pno") int pno,
                                          @Field("timestamp") long timestamp);

        /**
         * Description:我要提现前置接口(查询获取用户可用资金)
         */
        @FormUrlEncoded
        @POST("/app/preWithdraw")
        Observable<BaseHttpResult> preWithdraw(@FieldMap Map<String, String> map,
                                        @Field("token") String token);

        /**
         * Description:实名认证前置接口
         */
        @FormUrlEncoded
        @POST("/app/preValidCard")
        Observable<BaseHttpResult> preValidCard(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("name") String name,
                                         @Field("idCard") String idCard,
                                         @Field("number") String number,
                                         @Field("phone") String phone);

        /**
         * Description:充值前置接口
         */
        @FormUrlEncoded
        @POST("/app/preRecharge")
        Observable<BaseHttpResult> preRecharge(@FieldMap Map<String, String> map,
                                        @Field("token") String token,
                                        @Field("bankId") long bankId);

        /**
         * Description:充值接口
         */
        @FormUrlEncoded
        @POST("/app/recharge")
        Observable<BaseHttpResult> recharge(@FieldMap Map<String, String> map,
                                     @Field("token") String token,
                                     @Field("rid") long rid,
                                     @Field("code") String code);

        /**
         * Description:设置昵称
         */
        @FormUrlEncoded
        @POST("/app/setNickname")
        Observable<BaseHttpResult> setNickname(@FieldMap Map<String, String> map,
                                        @Field("token") String token,
                                        @Field("nickname") String nickname);

        /**
         * Description:设置支付密码
         */
        @FormUrlEncoded
        @POST("/app/setPayPwd")
        Observable<BaseHttpResult> setPayPwd(@FieldMap Map<String, String> map,
                                      @Field("token") String token,
                                      @Field("fpwd") String fpwd,
                                      @Field("spwd") String spwd);

        /**
         * Description:重置支付密码
         */
        @FormUrlEncoded
        @POST("/app/modifyPayPwd")
        Observable<BaseHttpResult> modifyPayPwd(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("vticket") String vticket,
                                         @Field("fpwd") String fpwd,
                                         @Field("spwd") String spwd);

        /**
         * Description:验证支付密码
         */
        @FormUrlEncoded
        @POST("/app/validPayPwd")
        Observable<BaseHttpResult> validPayPwd(@FieldMap Map<String, String> map,
                                        @Field("token") String token,
                                        @Field("payPwd") String payPwd);

        /**
         * Description:签名下的充值
         */
        @FormUrlEncoded
        @POST("/app/rechargeSign")
        Observable<BaseHttpResult> rechargeSign(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("bankId") long bankId,
                                         @Field("amount") String amount,
                                         @Field("payPwd") String payPwd,
                                         @Field("device") String device);

        /**
         * Description:修改头像
         */
        @FormUrlEncoded
        @POST("/app/setAvatar")
        Observable<BaseHttpResult> setAvatar(@FieldMap Map<String, String> map,
                                      @Field("token") String token,
                                      @Field("avatar") String avatar,
                                      @Field("filename") String filename);

        /**
         * Description:提现接口
         */
        @FormUrlEncoded
        @POST("/app/withdraw")
        Observable<BaseHttpResult> withdraw(@FieldMap Map<String, String> map,
                                     @Field("token") String token,
                                     @Field("amount") String amount,
                                     @Field("vticket") String vticket,
                                     @Field("bankId") String bankId,
                                     @Field("payPwd") String payPwd,
                                     @Field("device") String device);

        /**
         * Description:添加投资计划
         */
        @FormUrlEncoded
        @POST("/app/addIncIntPlan")
        Observable<BaseHttpResult> addIncIntPlan(@FieldMap Map<String, String> map,
                                          @Field("version") String version,
                                          @Field("token") String token,
                                          @Field("pid") String pid,
                                          @Field("amount") String amount,
                                          @Field("payPwd") String payPwd);

        /**
         * Description:添加投资计划前置接口
         */
        @FormUrlEncoded
        @POST("/app/preAddIncIntPlan")
        Observable<BaseHttpResult> preAddIncIntPlan(@FieldMap Map<String, String> map,
                                             @Field("version") String version,
                                             @Field("token") String token,
                                             @Field("pid") String pid);

        /**
         * Description:约息宝计划列表
         */
        @FormUrlEncoded
        @POST("/app/listIncIntPlans")
        Observable<BaseHttpResult> listIncIntPlans(@FieldMap Map<String, String> map,
                                            @Field("version") String version);

        /**
         * Description:用户余息宝计划
         */
        @FormUrlEncoded
        @POST("/app/userIncIntPlanList")
        Observable<BaseHttpResult> userIncIntPlanList(@FieldMap Map<String, String> map,
                                               @Field("version") String version,
                                               @Field("token") String token,
                                               @Field("type") String type,
                                               @Field("pno") int pno,
                                               @Field("psize") int psize,
                                               @Field("timestamp") String timestamp);

        /**
         * Description:用户利息拆包
         */
        @FormUrlEncoded
        @POST("/app/userInterest")
        Observable<BaseHttpResult> userInterest(@FieldMap Map<String, String> map,
                                         @Field("token") String token);

        /**
         * Description:找回支付密码步骤01（验证身份证号）
         */
        @FormUrlEncoded
        @POST("/app/findPwdStep1")
        Observable<BaseHttpResult> findPwdStep1(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("idCard") String idCard);

        /**
         * Description:找回支付密码步骤02（更新验证码ticket）
         */
        @FormUrlEncoded
        @POST("/app/findPwdStep2")
        Observable<BaseHttpResult> findPwdStep2(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("vticket") String vticket);

        /**
         * Description:找回支付密码步骤03（验证短信验证码是否正确）
         */
        @FormUrlEncoded
        @POST("/app/findPwdStep3")
        Observable<BaseHttpResult> findPwdStep3(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("vticket") String vticket,
                                         @Field("code") String code);

        /**
         * Description:找回支付密码步骤04（修改密码）
         */
        @FormUrlEncoded
        @POST("/app/findPwdStep4")
        Observable<BaseHttpResult> findPwdStep4(@FieldMap Map<String, String> map,
                                         @Field("token") String token,
                                         @Field("vticket") String vticket,
                                         @Field("fpwd") String fpwd,
                                         @Field("spwd") String spwd);

        /**
         * Description:月匹配红包-（匹配前置接口）
         */
        @FormUrlEncoded
        @POST("/app/preFindRedpack")
        Observable<BaseHttpResult> preFindRedpack(@FieldMap Map<String, String> map,
                                           @Field("version") String version,
                                           @Field("token") String token);

        /**
         * Description:好友红包周排行表
         */
        @FormUrlEncoded
        @POST("/app/redpackFriendsWeekBoard")
        Observable<BaseHttpResult> redpackFriend(@FieldMap Map<String, String> map,
                                          @Field("version") String version,
                                          @Field("token") String token,
                                          @Field("pno") int pno,
                                          @Field("psize") int psize,
                                          @Field("timestamp") String timestamp);

        /**
         * Description:月匹配红包-添加好友
         */
        @FormUrlEncoded
        @POST("/app/redpackAddFriend")
        Observable<BaseHttpResult> redpackAddFriend(@FieldMap Map<String, String> map,
                                             @Field("version") String version,
                                             @Field("token") String token,
                                             @Field("vticket") String vticket);

        /**
         * Description:月匹配红包-校验手机号是否可匹配
         */
        @FormUrlEncoded
        @POST("/app/redpackCheckPhones")
        Observable<BaseHttpResult> redpackCheckPhones(@FieldMap Map<String, String> map,
                                               @Field("version") String version,
                                               @Field("token") String token,
                                               @Field("phones") String phones);

        /**
         * Description:月查找红包-发起点击匹配
         */
        @FormUrlEncoded
        @POST("/app/findRedpack")
        Observable<BaseHttpResult> findRedPack(@FieldMap Map<String, String> map,
                                        @Field("version") String version,
                                        @Field("token") String token);

        /**
         * Description:月发出红包-（发出红包前置接口）
         */
        @FormUrlEncoded
        @POST("/app/preSendRedpack")
        Observable<BaseHttpResult> preSendRedpack(@FieldMap Map<String, String> map,
                                           @Field("version") String version,
                                           @Field("token") String token);

        /**
         * Description:月发出红包-（红包发送接口）
         */
        @FormUrlEncoded
        @POST("/app/sendRedpack")
        Observable<BaseHttpResult> sendRedPack(@FieldMap Map<String, String> map,
                                        @Field("version") String version,
                                        @Field("token") String token);

        /**
         * Description:月点击匹配红包-领取红包
         */
        @FormUrlEncoded
        @POST("/app/grabRedpack")
        Observable<BaseHttpResult> grabRedPack(@FieldMap Map<String, String> map,
                                        @Field("version") String version,
                                        @Field("token") String token,
                                        @Field("nid") String nid);

        /**
         * Description:理财红包-每日登录有奖
         */
        @FormUrlEncoded
        @POST("/app/awardDay")
        Observable<BaseHttpResult> awardDay(@FieldMap Map<String, String> map, @Field("token") String token);

        /**
         * Description:常量接口查询
         */
        @FormUrlEncoded
        @POST("/app/constantQuery")
        Observable<BaseHttpResult> constantQuery(@FieldMap Map<String, String> map, @Field("dataToken") String token);

        /**
         * Description:理财首页资产信息接口查询
         */
        @FormUrlEncoded
        @POST("/app/assetsInfo")
        Observable<BaseHttpResult> assetsInfo(@FieldMap Map<String, String> map,
                                       @Field("token") String token,
                                       @Field("version") String version);
    }

    /**
     * Companion to Services, with one void method per endpoint, each taking a Subscriber first. Nothing is
     * returned, so results have to reach the caller some other way. Parameter names here do not
     * always match the Services form names, and the server sees only the Services names.
     */
    interface Methods {

        /**
         * Matches Services.checkPhone one to one: the single string lines up with its phone form
         * field, and no token is taken.
         */
        void checkPhone(Subscriber d, String phone);

        /**
         * Five strings in the same order as the vticket, code, device, jpushId and channel fields
         * of Services.login, three of them under other names (tickets, authCode, registrationId).
         */
        void login(Subscriber d, String tickets, String authCode, String device, String registrationId, String channel);

        /**
         * The first named field of Services.sendValidCode is vticket, not a phone number, although
         * this parameter is called mobileNumber; type follows in both.
         */
        void sendValidCode(Subscriber d, String mobileNumber, String type);

        /**
         * Named notices, while the Services method is notice; neither takes extra values, and the
         * path is /app/notices.
         */
        void notices(Subscriber d);

        /**
         * Mirrors Services.getImage, which posts to /app/image with a single type field.
         */
        void getImage(Subscriber d, String type);

        /**
         * Mirrors Services.banner: one type string, sent to /app/banner.
         */
        void banner(Subscriber d, String type);

        /**
         * No values beyond the Subscriber; Services.weekYield sends only the shared map.
         */
        void weekYield(Subscriber d);

        /**
         * Like weekYield, takes nothing but the Subscriber; Services.projectSummary posts just the
         * map.
         */
        void projectSummary(Subscriber d);

        /**
         * The second string is called timestamp here, but the Services.assetsInfo field after
         * token is version.
         */
        void assetsInfo(Subscriber d, String token, String timestamp);

        /**
         * Token only, matching the single token field of Services.userInfo.
         */
        void userInfo(Subscriber d, String token);

        /**
         * Same order as the fields of Services.bindCard: token, vticket, code.
         */
        void bindCard(Subscriber d, String token, String vticket, String code);

        /**
         * Token only, matching Services.queryCard, which is described as querying the bound bank
         * card information.
         */
        void queryCard(Subscriber d, String token);

        /**
         * Takes a long pid, the same type as the pid form field of Services.projectInfo.
         */
        void projectInfo(Subscriber d, long pid);

        /**
         * pid, pno and timestamp keep the same names and types (long, int, long) as in
         * Services.projectRecord.
         */
        void projectRecord(Subscriber d, long pid, int pno, long timestamp);

        /**
         * The long here is named timestamp, while the Services.bondList field in that position is
         * pno, also a long.
         */
        void bondList(Subscriber d, String token, long timestamp);

        /**
         * pageSize corresponds by position to psize in Services.assetLog; token, type, pno and
         * timestamp keep their names.
         */
        void assetLog(Subscriber d, String token, String type, int pno, int pageSize, String timestamp);

        /**
         * The first string is named timestamp but sits where Services.tradeDetail has its version
         * field; id is a long in both.
         */
        void tradeDetail(Subscriber d, String timestamp, String token, long id);

        /**
         * Only the Subscriber; Services.update sends the shared map and nothing else.
         */
        void update(Subscriber d);

        /**
         * Token then timestamp, in the positions of token then version in Services.distribution.
         */
        void distribution(Subscriber d, String token, String timestamp);

        /**
         * No values beyond the Subscriber, mirroring Services.monthIncome.
         */
        void monthIncome(Subscriber d);

        /**
         * timestamp sits where Services.share has version; token and type follow in the same
         * order.
         */
        void share(Subscriber d, String timestamp, String token, String type);

        /**
         * Token only; Services describes preWithdraw as the step before withdrawal that fetches
         * the user's available funds.
         */
        void preWithdraw(Subscriber d, String token);

        /**
         * bankNo and mobile line up with the number and phone fields of Services.preValidCard;
         * token, name and idCard match by name.
         */
        void preValidCard(Subscriber d, String token, String name, String idCard, String bankNo, String mobile);

        /**
         * Token plus a long bankId, both matching Services.preRecharge by name and type.
         */
        void preRecharge(Subscriber d, String token, long bankId);

        /**
         * Services describes preRecharge as the front step of this call; takes token, a long rid
         * and a code, as Services.recharge does.
         */
        void recharge(Subscriber d, String token, long rid, String code);

        /**
         * token and nickname have the same names as the form fields of Services.setNickname.
         */
        void setNickname(Subscriber d, String token, String nickname);

        /**
         * firstPassword and repeatPwd correspond by position to the fpwd and spwd fields of
         * Services.setPayPwd.
         */
        void setPayPwd(Subscriber d, String token, String firstPassword, String repeatPwd);

        /**
         * ticket lines up by position with vticket, and the two passwords with fpwd and spwd, in
         * Services.modifyPayPwd.
         */
        void modifyPayPwd(Subscriber d, String token, String ticket,
                          String firstPassword, String repeatPwd);

        /**
         * The single password, named firstPayPwd here, lines up with the payPwd field of
         * Services.validPayPwd.
         */
        void validPayPwd(Subscriber d, String token, String firstPayPwd);

        /**
         * money and payPassword sit where Services.rechargeSign has amount and payPwd; the amount
         * travels as a String, not a number.
         */
        void rechargeSign(Subscriber d, String token, long bankId, String money, String payPassword, String device);

        /**
         * base64 and imgName line up with the avatar and filename form fields of
         * Services.setAvatar.
         */
        void setAvatar(Subscriber d, String token, String base64, String imgName);

        /**
         * money lines up with amount in Services.withdraw; bankId is a String in both, unlike the
         * long bankId of preRecharge and rechargeSign.
         */
        void withdraw(Subscriber d, String token, String money, String vticket, String bankId, String payPwd, String device);

        /**
         * timestamp sits in the slot of the version field of Services.addIncIntPlan; pid, amount
         * and payPwd are strings in both.
         */
        void addIncIntPlan(Subscriber d, String timestamp, String token, String pid, String amount, String payPwd);

        /**
         * Services labels this the front step of addIncIntPlan; timestamp again sits where version
         * is posted.
         */
        void preAddIncIntPlan(Subscriber d, String timestamp, String token, String pid);

        /**
         * Only timestamp, which lines up with the lone version field of Services.listIncIntPlans.
         */
        void listIncIntPlans(Subscriber d, String timestamp);

        /**
         * Has two timestamp-named strings: the first, timestamp, lines up with version, and the
         * last, timeStamp, with the timestamp field of Services.userIncIntPlanList.
         */
        void userIncIntPlanList(Subscriber d, String timestamp, String token, String type, int pno, int psize, String timeStamp);

        /**
         * Token only, as in Services.userInterest.
         */
        void userInterest(Subscriber d, String token);

        /**
         * First of four Services steps for recovering the pay password; it sends token and idCard.
         */
        void findPwdStep1(Subscriber d, String token, String idCard);

        /**
         * Second step; the Services description says it updates the vticket, which steps three and
         * four also send.
         */
        void findPwdStep2(Subscriber d, String token, String vticket);

        /**
         * Third step; vcode lines up with the code field that Services.findPwdStep3 posts together
         * with token and vticket.
         */
        void findPwdStep3(Subscriber d, String token, String vticket, String vcode);

        /**
         * Final step; firstPassword and repeatPwd sit where Services.findPwdStep4 posts fpwd and
         * spwd.
         */
        void findPwdStep4(Subscriber d, String token, String vticket, String firstPassword, String repeatPwd);

        /**
         * timestamp sits in the version slot of Services.preFindRedpack, which is described as the
         * front step of red packet matching.
         */
        void preFindRedpack(Subscriber d, String timestamp, String token);

        /**
         * timestamp lines up with version, and time with the timestamp field, of
         * Services.redpackFriend, which posts to /app/redpackFriendsWeekBoard.
         */
        void redpackFriend(Subscriber d, String timestamp, String token, int pno, int psize, String time);

        /**
         * mobileNo sits in the slot of the vticket field of Services.redpackAddFriend, which has
         * no phone field.
         */
        void redpackAddFriend(Subscriber d, String timestamp, String token, String mobileNo);

        /**
         * mobileNos lines up with the single phones field of Services.redpackCheckPhones, so all
         * the numbers go in one String.
         */
        void redpackCheckPhones(Subscriber d, String timestamp, String token, String mobileNos);

        /**
         * timestamp and token fill version and token of Services.findRedPack, whose path is
         * /app/findRedpack with a lower-case p.
         */
        void findRedPack(Subscriber d, String timestamp, String token);

        /**
         * Described in Services as the front step of sendRedPack; timestamp again sits in the
         * version slot.
         */
        void preSendRedpack(Subscriber d, String timestamp, String token);

        /**
         * Same shape as preSendRedpack, posting version and token to /app/sendRedpack.
         */
        void sendRedPack(Subscriber d, String timestamp, String token);

        /**
         * Adds an nid string after timestamp and token; Services.grabRedPack posts it as the nid
         * field.
         */
        void grabRedPack(Subscriber d, String timestamp, String token, String nid);

        /**
         * Token only, posted by Services.awardDay to /app/awardDay.
         */
        void awardDay(Subscriber d, String token);

        /**
         * This token lines up with the dataToken form field of Services.constantQuery, not with
         * the token field that other endpoints use.
         */
        void constantQuery(Subscriber d, String token);
    }
}
