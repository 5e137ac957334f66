/*
 * Maps layout ids and layout key strings to data-binding objects, and small integer ids to
 * property names. getLayoutId turns a key such as "layout/home_0" into a layout id, and
 * getDataBinder takes that id plus an inflated root view and returns the matching binding class's
 * bind result. The two switches cover the same sixty-six layouts. A layout added to only one of
 * them comes back as 0 from getLayoutId or null from getDataBinder. The class keeps no state
 * between calls, so its methods can be called in any order and from one shared instance.
 */
package android.databinding;

import android.view.View;

import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActLockLayoutBinding;
import com.dalrotix.and.databinding.FragmentInputIdcardBinding;
import com.dalrotix.and.databinding.FragmentInputPhoneBinding;
import com.dalrotix.and.databinding.FragmentInputVcodeBinding;
import com.dalrotix.and.databinding.FragmentJoinPlanBinding;
import com.dalrotix.and.databinding.FragmentJoinPlanSuccessBinding;
import com.dalrotix.and.databinding.FragmentMyExtraInterestAllBinding;
import com.dalrotix.and.databinding.NameAndIdFragmentBinding;
import com.dalrotix.and.databinding.FragmentRegLoginBinding;
import com.dalrotix.and.databinding.FragmentSecurityBinding;
import com.dalrotix.and.databinding.TransationAllHistoryBinding;
import com.dalrotix.and.databinding.TransferMoneyInBinding;
import com.dalrotix.and.databinding.TransferMoneyOutBinding;
import com.dalrotix.and.databinding.TransferMoneySuccessBinding;
import com.dalrotix.and.databinding.IncludePersonalCenterHeaderLoginBinding;
import com.dalrotix.and.databinding.IncludePersonalCenterHeaderNologinBinding;
import com.dalrotix.and.databinding.IncludeTitleBarBinding;
import com.dalrotix.and.databinding.ItemBankCardBinding;
import com.dalrotix.and.databinding.ItemFriendListBinding;
import com.dalrotix.and.databinding.ItemFriendListHeaderBinding;
import com.dalrotix.and.databinding.ItemMatchedAssetsBinding;
import com.dalrotix.and.databinding.ItemMyExtraInterestAllBinding;
import com.dalrotix.and.databinding.ItemPlanCardBinding;
import com.dalrotix.and.databinding.ItemProfitDetailHvBinding;
import com.dalrotix.and.databinding.ItemRecordBinding;
import com.dalrotix.and.databinding.ItemTransHistoryAllBinding;
import com.dalrotix.and.databinding.ProjectLayoutBinding;
import com.dalrotix.and.databinding.ActivityAccountSecurityBinding;
import com.dalrotix.and.databinding.RedpacketOpenBinding;
import com.dalrotix.and.databinding.RedpacketSearchingBinding;
import com.dalrotix.and.databinding.RedpacketSendTipBinding;
import com.dalrotix.and.databinding.SecurityContent1Binding;
import com.dalrotix.and.databinding.SecurityContent2Binding;
import com.dalrotix.and.databinding.SecurityContent3Binding;
import com.dalrotix.and.databinding.SecurityContent4Binding;
import com.dalrotix.and.databinding.SecurityContent5Binding;
import com.dalrotix.and.databinding.SecurityContent6Binding;
import com.dalrotix.and.databinding.SecurityContent7Binding;
import com.dalrotix.and.databinding.SecurityDetailBinding;
import com.dalrotix.and.databinding.GesturePasswordLayoutBinding;
import com.dalrotix.and.databinding.WxShareBinding;
import com.dalrotix.and.databinding.ExtraInterestBinding;
import com.dalrotix.and.databinding.FriendListBinding;
import com.dalrotix.and.databinding.GuideBinding;
import com.dalrotix.and.databinding.HomeBinding;
import com.dalrotix.and.databinding.MainBinding;
import com.dalrotix.and.databinding.MatchedAssetsDetailBinding;
import com.dalrotix.and.databinding.ActivityMyBankCardsBinding;
import com.dalrotix.and.databinding.ActivityMyExtraInterestBinding;
import com.dalrotix.and.databinding.ActivityMyPlanDetailBinding;
import com.dalrotix.and.databinding.ActivityMyProfitBinding;
import com.dalrotix.and.databinding.ActivityOpenRedPacketBinding;
import com.dalrotix.and.databinding.ActivityProfitDetailsBinding;
import com.dalrotix.and.databinding.ActivityProjectDetailBinding;
import com.dalrotix.and.databinding.ActivityProjectDetailTestBinding;
import com.dalrotix.and.databinding.ActivityRedPacketBinding;
import com.dalrotix.and.databinding.ActivitySettingBinding;
import com.dalrotix.and.databinding.ActivityShakeRedPacketBinding;
import com.dalrotix.and.databinding.ActivityTotalAmountDetailBinding;
import com.dalrotix.and.databinding.ActivityTransationHistoryBinding;
import com.dalrotix.and.databinding.ActivityViewPagerBinding;
import com.dalrotix.and.databinding.ActivityWebviewPageBinding;
import com.dalrotix.and.databinding.FinanceNoticeLayoutBinding;
import com.dalrotix.and.databinding.CardAndPhoneFragmentBinding;
import com.dalrotix.and.databinding.FinanceFragmentBinding;

/**
 * Package-private, so only code in android.databinding can reach it; it has no instance fields, so
 * every lookup depends only on its arguments.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 11;

    /**
     * Takes no configuration; every mapping is fixed in the switch statements below.
     */
    public DataBinderMapper() {
    }

    /**
     * Dispatches on layoutId alone to the static bind(view, bindingComponent) of that layout's
     * binding class. Nothing here checks that the view was really inflated from that layout, so
     * the caller must pass a matching pair. Any id without a case falls through to the null
     * return. Example: getLayoutId("layout/item_record_0") yields the item_record id, and passing
     * it here with an item_record root returns an ItemRecordBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java requires the case labels to be constant expressions with distinct values, so two
        // layouts sharing one id would fail to compile rather than shadow each other. The cases
        // are in alphabetical order of layout name.
        switch(layoutId) {
            case R.layout.act_lock_layout:
                return ActLockLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_account_security:
                return ActivityAccountSecurityBinding.bind(view, bindingComponent);
            // Binding class names do not always follow the layout name: this case and the five
            // after it drop the Activity prefix, e.g. activity_extra_interest gives
            // ExtraInterestBinding. Renaming a layout therefore means editing the case itself, not
            // just the layout file.
            case R.layout.activity_extra_interest:
                return ExtraInterestBinding.bind(view, bindingComponent);
            case R.layout.activity_friend_list:
                return FriendListBinding.bind(view, bindingComponent);
            case R.layout.activity_guide:
                return GuideBinding.bind(view, bindingComponent);
            case R.layout.activity_home:
                return HomeBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainBinding.bind(view, bindingComponent);
            case R.layout.activity_matched_assets_detail:
                return MatchedAssetsDetailBinding.bind(view, bindingComponent);
            // From here through activity_webview_page the class names keep the Activity prefix.
            case R.layout.activity_my_bank_cards:
                return ActivityMyBankCardsBinding.bind(view, bindingComponent);
            case R.layout.activity_my_extra_interest:
                return ActivityMyExtraInterestBinding.bind(view, bindingComponent);
            case R.layout.activity_my_plan_detail:
                return ActivityMyPlanDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_my_profit:
                return ActivityMyProfitBinding.bind(view, bindingComponent);
            case R.layout.activity_open_red_packet:
                return ActivityOpenRedPacketBinding.bind(view, bindingComponent);
            case R.layout.activity_profit_details:
                return ActivityProfitDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_project_detail:
                return ActivityProjectDetailBinding.bind(view, bindingComponent);
            // activity_project_detail_test has its own case and key, separate from
            // activity_project_detail; each id selects only its own class.
            case R.layout.activity_project_detail_test:
                return ActivityProjectDetailTestBinding.bind(view, bindingComponent);
            case R.layout.activity_red_packet:
                return ActivityRedPacketBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.activity_shake_red_packet:
                return ActivityShakeRedPacketBinding.bind(view, bindingComponent);
            case R.layout.activity_total_amount_detail:
                return ActivityTotalAmountDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_transation_history:
                return ActivityTransationHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_view_pager:
                return ActivityViewPagerBinding.bind(view, bindingComponent);
            case R.layout.activity_webview_page:
                return ActivityWebviewPageBinding.bind(view, bindingComponent);
            case R.layout.finance_notice_layout:
                return FinanceNoticeLayoutBinding.bind(view, bindingComponent);
            // These two put Fragment last in the class name (CardAndPhoneFragmentBinding,
            // FinanceFragmentBinding), as fragment_name_and_id does further down.
            case R.layout.fragment_card_and_phone:
                return CardAndPhoneFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_finance:
                return FinanceFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_input_idcard:
                return FragmentInputIdcardBinding.bind(view, bindingComponent);
            case R.layout.fragment_input_phone:
                return FragmentInputPhoneBinding.bind(view, bindingComponent);
            case R.layout.fragment_input_vcode:
                return FragmentInputVcodeBinding.bind(view, bindingComponent);
            case R.layout.fragment_join_plan:
                return FragmentJoinPlanBinding.bind(view, bindingComponent);
            case R.layout.fragment_join_plan_success:
                return FragmentJoinPlanSuccessBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_extra_interest_all:
                return FragmentMyExtraInterestAllBinding.bind(view, bindingComponent);
            case R.layout.fragment_name_and_id:
                return NameAndIdFragmentBinding.bind(view, bindingComponent);
            // Unlike every other case, this class is named in full from package com.dalrotix.and
            // rather than imported from com.dalrotix.and.databinding; moving or renaming it means
            // editing this qualified name.
            case R.layout.fragment_personal_center:
                return com.dalrotix.and.FragmentPersonalCenterBinding.bind(view, bindingComponent);
            case R.layout.fragment_reg_login:
                return FragmentRegLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_security:
                return FragmentSecurityBinding.bind(view, bindingComponent);
            // fragment_transation_all_history and the three fragment_transfer_money layouts drop
            // the Fragment prefix, e.g. TransferMoneyInBinding.
            case R.layout.fragment_transation_all_history:
                return TransationAllHistoryBinding.bind(view, bindingComponent);
            case R.layout.fragment_transfer_money_in:
                return TransferMoneyInBinding.bind(view, bindingComponent);
            case R.layout.fragment_transfer_money_out:
                return TransferMoneyOutBinding.bind(view, bindingComponent);
            case R.layout.fragment_transfer_money_success:
                return TransferMoneySuccessBinding.bind(view, bindingComponent);
            // The include_ and item_ layouts below use class names that follow the layout name
            // word for word.
            case R.layout.include_personal_center_header_login:
                return IncludePersonalCenterHeaderLoginBinding.bind(view, bindingComponent);
            case R.layout.include_personal_center_header_nologin:
                return IncludePersonalCenterHeaderNologinBinding.bind(view, bindingComponent);
            case R.layout.include_title_bar:
                return IncludeTitleBarBinding.bind(view, bindingComponent);
            case R.layout.item_bank_card:
                return ItemBankCardBinding.bind(view, bindingComponent);
            case R.layout.item_friend_list:
                return ItemFriendListBinding.bind(view, bindingComponent);
            case R.layout.item_friend_list_header:
                return ItemFriendListHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_matched_assets:
                return ItemMatchedAssetsBinding.bind(view, bindingComponent);
            case R.layout.item_my_extra_interest_all:
                return ItemMyExtraInterestAllBinding.bind(view, bindingComponent);
            case R.layout.item_plan_card:
                return ItemPlanCardBinding.bind(view, bindingComponent);
            case R.layout.item_profit_detail_hv:
                return ItemProfitDetailHvBinding.bind(view, bindingComponent);
            case R.layout.item_record:
                return ItemRecordBinding.bind(view, bindingComponent);
            case R.layout.item_trans_history_all:
                return ItemTransHistoryAllBinding.bind(view, bindingComponent);
            case R.layout.project_layout:
                return ProjectLayoutBinding.bind(view, bindingComponent);
            case R.layout.redpacket_open:
                return RedpacketOpenBinding.bind(view, bindingComponent);
            case R.layout.redpacket_searching:
                return RedpacketSearchingBinding.bind(view, bindingComponent);
            case R.layout.redpacket_send_tip:
                return RedpacketSendTipBinding.bind(view, bindingComponent);
            // The seven security_content_n layouts map to SecurityContentNBinding with the same
            // digit. A new page needs a case here and a matching "layout/security_content_n_0" key
            // in getLayoutId.
            case R.layout.security_content_1:
                return SecurityContent1Binding.bind(view, bindingComponent);
            case R.layout.security_content_2:
                return SecurityContent2Binding.bind(view, bindingComponent);
            case R.layout.security_content_3:
                return SecurityContent3Binding.bind(view, bindingComponent);
            case R.layout.security_content_4:
                return SecurityContent4Binding.bind(view, bindingComponent);
            case R.layout.security_content_5:
                return SecurityContent5Binding.bind(view, bindingComponent);
            case R.layout.security_content_6:
                return SecurityContent6Binding.bind(view, bindingComponent);
            case R.layout.security_content_7:
                return SecurityContent7Binding.bind(view, bindingComponent);
            case R.layout.security_detail:
                return SecurityDetailBinding.bind(view, bindingComponent);
            // set_gesture_password_layout drops the Set prefix and becomes
            // GesturePasswordLayoutBinding; wxshare below becomes WxShareBinding.
            case R.layout.set_gesture_password_layout:
                return GesturePasswordLayoutBinding.bind(view, bindingComponent);
            case R.layout.wxshare:
                return WxShareBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case. Callers get null rather than an exception, so they
        // must check the result before use.
        return null;
    }

    /**
     * Overload taking an array of root views. No layout is mapped here, so it returns null for
     * every id and array, including ids the single-view overload handles.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Every key has the form "layout/" + layout name + "_0". The keys name the same layouts
     * getDataBinder handles, so an id found here can be passed straight to it. Example:
     * "layout/wxshare_0" gives the wxshare id, while "layout/wxshare" or "layout/wxshare_1" match
     * no case and give 0.
     */
    int getLayoutId(String key) {
        // A switch on a null String throws NullPointerException, so null is turned into 0 here,
        // the same result as an unknown key.
        if(key == null) {
            return 0;
        }
        // Cases match by String.equals, so a key must agree exactly, including letter case and the
        // _0 suffix.
        switch(key) {
            // Keys are listed in no particular order, unlike the alphabetical cases in
            // getDataBinder, so search by name when adding or removing one.
            case "layout/fragment_join_plan_0":
                return R.layout.fragment_join_plan;
            case "layout/item_profit_detail_hv_0":
                return R.layout.item_profit_detail_hv;
            case "layout/redpacket_open_0":
                return R.layout.redpacket_open;
            case "layout/activity_open_red_packet_0":
                return R.layout.activity_open_red_packet;
            case "layout/activity_transation_history_0":
                return R.layout.activity_transation_history;
            case "layout/redpacket_searching_0":
                return R.layout.redpacket_searching;
            case "layout/fragment_input_idcard_0":
                return R.layout.fragment_input_idcard;
            case "layout/item_plan_card_0":
                return R.layout.item_plan_card;
            case "layout/fragment_security_0":
                return R.layout.fragment_security;
            case "layout/activity_red_packet_0":
                return R.layout.activity_red_packet;
            case "layout/activity_extra_interest_0":
                return R.layout.activity_extra_interest;
            case "layout/activity_profit_details_0":
                return R.layout.activity_profit_details;
            case "layout/include_personal_center_header_nologin_0":
                return R.layout.include_personal_center_header_nologin;
            case "layout/set_gesture_password_layout_0":
                return R.layout.set_gesture_password_layout;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_my_profit_0":
                return R.layout.activity_my_profit;
            case "layout/activity_friend_list_0":
                return R.layout.activity_friend_list;
            case "layout/item_record_0":
                return R.layout.item_record;
            case "layout/activity_my_plan_detail_0":
                return R.layout.activity_my_plan_detail;
            case "layout/activity_project_detail_test_0":
                return R.layout.activity_project_detail_test;
            case "layout/fragment_finance_0":
                return R.layout.fragment_finance;
            case "layout/include_personal_center_header_login_0":
                return R.layout.include_personal_center_header_login;
            case "layout/activity_matched_assets_detail_0":
                return R.layout.activity_matched_assets_detail;
            case "layout/item_matched_assets_0":
                return R.layout.item_matched_assets;
            case "layout/redpacket_send_tip_0":
                return R.layout.redpacket_send_tip;
            case "layout/fragment_card_and_phone_0":
                return R.layout.fragment_card_and_phone;
            case "layout/fragment_join_plan_success_0":
                return R.layout.fragment_join_plan_success;
            case "layout/item_friend_list_header_0":
                return R.layout.item_friend_list_header;
            case "layout/fragment_transfer_money_in_0":
                return R.layout.fragment_transfer_money_in;
            case "layout/finance_notice_layout_0":
                return R.layout.finance_notice_layout;
            case "layout/item_trans_history_all_0":
                return R.layout.item_trans_history_all;
            case "layout/item_friend_list_0":
                return R.layout.item_friend_list;
            case "layout/activity_guide_0":
                return R.layout.activity_guide;
            case "layout/project_layout_0":
                return R.layout.project_layout;
            case "layout/fragment_transation_all_history_0":
                return R.layout.fragment_transation_all_history;
            case "layout/fragment_input_phone_0":
                return R.layout.fragment_input_phone;
            case "layout/fragment_personal_center_0":
                return R.layout.fragment_personal_center;
            case "layout/security_content_1_0":
                return R.layout.security_content_1;
            case "layout/security_content_2_0":
                return R.layout.security_content_2;
            case "layout/security_content_3_0":
                return R.layout.security_content_3;
            case "layout/security_content_4_0":
                return R.layout.security_content_4;
            case "layout/security_content_5_0":
                return R.layout.security_content_5;
            case "layout/security_content_6_0":
                return R.layout.security_content_6;
            case "layout/security_content_7_0":
                return R.layout.security_content_7;
            case "layout/fragment_reg_login_0":
                return R.layout.fragment_reg_login;
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_view_pager_0":
                return R.layout.activity_view_pager;
            case "layout/activity_project_detail_0":
                return R.layout.activity_project_detail;
            case "layout/activity_my_bank_cards_0":
                return R.layout.activity_my_bank_cards;
            case "layout/item_my_extra_interest_all_0":
                return R.layout.item_my_extra_interest_all;
            case "layout/fragment_input_vcode_0":
                return R.layout.fragment_input_vcode;
            case "layout/activity_shake_red_packet_0":
                return R.layout.activity_shake_red_packet;
            case "layout/fragment_transfer_money_success_0":
                return R.layout.fragment_transfer_money_success;
            case "layout/activity_total_amount_detail_0":
                return R.layout.activity_total_amount_detail;
            case "layout/item_bank_card_0":
                return R.layout.item_bank_card;
            case "layout/act_lock_layout_0":
                return R.layout.act_lock_layout;
            case "layout/wxshare_0":
                return R.layout.wxshare;
            case "layout/activity_my_extra_interest_0":
                return R.layout.activity_my_extra_interest;
            case "layout/fragment_transfer_money_out_0":
                return R.layout.fragment_transfer_money_out;
            case "layout/fragment_my_extra_interest_all_0":
                return R.layout.fragment_my_extra_interest_all;
            case "layout/security_detail_0":
                return R.layout.security_detail;
            case "layout/activity_account_security_0":
                return R.layout.activity_account_security;
            case "layout/activity_webview_page_0":
                return R.layout.activity_webview_page;
            case "layout/fragment_name_and_id_0":
                return R.layout.fragment_name_and_id;
            case "layout/include_title_bar_0":
                return R.layout.include_title_bar;
        }
        // Unknown keys get 0, the same as a null key, so a caller cannot tell the two apart.
        return 0;
    }

    /**
     * Returns the name at position id in InnerBrLookup.sKeys. Valid ids run from 0 to 19: 0 gives
     * "_all", 5 gives "join" and 19 gives "userInterest", while -1 or 20 give null.
     */
    String convertBrIdToString(int id) {
        // Checking both ends keeps a bad id from throwing ArrayIndexOutOfBoundsException. The
        // upper bound comes from the array length, so adding a name widens the valid range.
        if(id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Every entry is a string literal, so an in-range id never yields null.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Nested holder for the name table. Java initializes it, and so builds the array, only when
     * sKeys is first read, which happens on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Position in this array is the id, so names must keep their order: inserting one shifts
         * the id of every name after it. The names are sorted by character code, which is why
         * "_all" precedes "all" and "mActivity" precedes "mainAct".
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"all"
            ,"card"
            ,"financeFragment"
            ,"isSameMonth"
            ,"join"
            ,"mActivity"
            ,"mFragment"
            ,"mProjectInfo"
            ,"mainAct"
            ,"myCard"
            ,"personal"
            ,"red"
            ,"toHomeAct"
            ,"trade"
            ,"trans"
            ,"transIn"
            ,"transOut"
            ,"transSuccess"
            ,"userInterest"};
    }
}
