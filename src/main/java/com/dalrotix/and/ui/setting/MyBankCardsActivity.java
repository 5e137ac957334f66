/*
 * Displays the login user's bank card together with their name and ID number. The card data
 * arrives as a sticky QueryCard event on RxBus, posted before this screen starts. The subscription
 * made in initData stores the card and sets a one-row adapter on backCard. That row takes a
 * per-bank background drawable when the card code is in a fixed map, and loads the bank logo with
 * Glide from a URL built from the "dz_bankLogo" constant.
 */
package com.dalrotix.and.ui.setting;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.databinding.ActivityMyBankCardsBinding;
import com.dalrotix.and.databinding.ItemBankCardBinding;
import com.dalrotix.and.view.CircleCropTransformation;

import rx.Subscription;

import java.util.HashMap;

public class MyBankCardsActivity extends BaseActivity {

    ActivityMyBankCardsBinding binding;
    /**
     * Copied once from the login user in initData; not updated afterwards.
     */
    public ObservableField<String> userName;
    public ObservableField<String> idCard;
    /**
     * Set by the bus event and read directly by the adapter row.
     */
    private QueryCard queryCard;
    /**
     * Kept so onDestroy can take this subscription out of RxSubscriptions.
     */
    private Subscription busSubscription;
    /**
     * Maps a card code to its background shape drawable; a code not in the map keeps the layout's
     * default background.
     */
    private HashMap<String, Integer> bankDrawables;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_bank_cards);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.titleBar.tvMiddle.setText("我的银行卡");
        binding.setActivity(this);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        userName = new ObservableField<>();
        idCard = new ObservableField<>();
        userName.set(getLoginUser().name);
        idCard.set(getLoginUser().idCard);

        bankDrawables = new HashMap<>();
        bankDrawables.put("CITIC", R.drawable.shape_bank_cards_citic);
        bankDrawables.put("BOC", R.drawable.shape_bank_cards_boc);
        bankDrawables.put("CMB", R.drawable.shape_bank_cards_cmb);
        bankDrawables.put("PSBC", R.drawable.shape_bank_cards_psbc);
        bankDrawables.put("CIB", R.drawable.shape_bank_cards_cib);
        bankDrawables.put("SPDB", R.drawable.shape_bank_cards_spdb);
        bankDrawables.put("PAB", R.drawable.shape_bank_cards_pab);
        bankDrawables.put("ABC", R.drawable.shape_bank_cards_abc);
        bankDrawables.put("CMBC", R.drawable.shape_bank_cards_cmbc);
        bankDrawables.put("CCB", R.drawable.shape_bank_cards_ccb);
        bankDrawables.put("CGB", R.drawable.shape_bank_cards_cgb);
        bankDrawables.put("ICBC", R.drawable.shape_bank_cards_icbc);
        bankDrawables.put("BOB", R.drawable.shape_bank_cards_bob);
        bankDrawables.put("CEB", R.drawable.shape_bank_cards_ceb);
        // A sticky subscription delivers the most recently posted QueryCard even though it was
        // posted before subscribing; each event replaces the stored card and installs a new
        // adapter.
        busSubscription = RxBus.getDefault().toObservableSticky(QueryCard.class).subscribe(new RxBusSubscriber() {
            @Override
            protected void onEvent(Object o) {
                applyCard((QueryCard) o);
            }

            protected void applyCard(QueryCard card) {
                queryCard = card;
                binding.backCard.setAdapter(new BankCardAdapter());
            }
        });
        RxSubscriptions.add(busSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxSubscriptions.remove(busSubscription);
    }

    class BankCardAdapter extends BaseAdapter {

        public BankCardAdapter() {}

        /**
         * Always exactly one row; getItem returns null because the row reads queryCard directly.
         */
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemBankCardBinding cardBinding;
            // A recycled row reuses the binding kept in its tag instead of inflating the layout
            // again.
            if (convertView == null) {
                cardBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.item_bank_card, parent, false);
                convertView = cardBinding.getRoot();
                convertView.setTag(cardBinding);
            } else {
                cardBinding = (ItemBankCardBinding) convertView.getTag();
            }

            cardBinding.setCard(queryCard);
            ConstantData constantData = getConstantDataByKey("dz_bankLogo");
            // Without the logo constant the row shows a fallback icon and keeps its default
            // background; with it, the logo URL is val followed by the code and ".png", so code c
            // gives val + c + ".png".
            if (constantData == null) {
                cardBinding.ivBankIcon.setImageResource(R.mipmap.icon_default);
            } else {
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices keep
                // the default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        && bankDrawables.containsKey(queryCard.code)) {
                    cardBinding.rootLayout.setBackground(getResources().getDrawable(bankDrawables.get(queryCard.code)));
                }
                // The logo is cropped to a circle, and the default bank icon shows while it loads
                // and if loading fails.
                Glide.with(MyBankCardsActivity.this)
                        .load(constantData.val + queryCard.code + ".png")
                        .transform(new BitmapTransformation[]{new CircleCropTransformation(MyBankCardsActivity.this)})
                        .placeholder(R.mipmap.icon_bank_default)
                        .error(R.mipmap.icon_bank_default)
                        .into(cardBinding.ivBankIcon);
            }
            cardBinding.tvSubtitle.setText("持卡人：" + getLoginUser().name);
            return convertView;
        }
    }
}
