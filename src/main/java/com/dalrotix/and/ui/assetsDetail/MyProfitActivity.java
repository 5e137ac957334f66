/*
 * Shows the user's earnings: a model with "- -" placeholders is bound first, then a userInterest
 * request replaces it. The request also feeds up to seven [date, amount] entries, in reversed
 * order, into a chart. The title bar's right button posts a sticky RxBus event and then opens
 * TransHistoryActivity.
 */
package com.dalrotix.and.ui.assetsDetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.renterio.library.utils.core.DateUtil;
import com.renterio.library.utils.core.rx.RxBus;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityMyProfitBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.UserInterest;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.transHistory.TransHistoryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的收益
 */
public class MyProfitActivity extends BaseActivity {

    /**
     * labels and values are parallel lists, index i of one matching index i of the other. initData
     * creates them before the request, because showInterest appends to them.
     */
    private ArrayList<String> labels;
    private ArrayList<Double> values;
    private List<String[]> interestList;
    private ActivityMyProfitBinding binding;

    @Override
    protected View initBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profit);
        //数据初始化
        UserInterest interest = new UserInterest();
        // Placeholder text shown until the response replaces the bound model.
        interest.nearWeekInterest = "- -";
        interest.nearMonthInterest = "- -";
        binding.setUserInterest(interest);

        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.titleBar.tvMiddle.setText("我的收益");
        binding.titleBar.tvRight.setText("收益记录");
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.red));
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted as sticky so the event stays available to subscribers that register after
                // this call.
                RxBus.getDefault().postSticky("toProfitRecord");
                Intent nextIntent = new Intent(MyProfitActivity.this, TransHistoryActivity.class);
                startNewActivity(nextIntent, false);
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);

        values = new ArrayList<>();
        labels = new ArrayList<>();
        loadInterest(getToken());
    }

    private void loadInterest(String token) {

        HttpMethods.getInstance().userInterest(new ProgressSubscriber<UserInterest>(true) {
            @Override
            public void onNext(UserInterest interest) {
                showInterest(interest);
            }

            public void showInterest(UserInterest userInterest) {
                binding.setUserInterest(userInterest);
                // The list is read as given; an entry missing either field throws
                // ArrayIndexOutOfBoundsException.
                interestList = userInterest.list;

                // Reads at most the first seven entries; a shorter list is read whole. Each entry
                // is [date, amount], and an amount that won't parse throws NumberFormatException.
                for (int i = 0; i < Math.min(7, interestList.size()); i++) {
                    String[] strings = interestList.get(i);
                    labels.add(DateUtil.formatDateString(strings[0]));
                    values.add(Double.parseDouble(strings[1]));
                }
                // Both lists are reversed together so labels stay aligned with values; entries
                // e0..e6 are charted as e6..e0.
                Collections.reverse(labels);
                Collections.reverse(values);

                // The chart draws between neighbouring points, so it needs at least two.
                if (values.size() > 1) {
                    binding.ptvView.setData(values, labels);
                }
            }
        }, token);
    }
}
