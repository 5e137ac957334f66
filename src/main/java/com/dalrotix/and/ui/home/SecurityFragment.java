/*
 * Shows seven cards that slide up into place whenever the page is displayed, and opens a shared
 * detail panel for whichever card is tapped. onClick fills the panel through bindCard, then
 * showDetail runs a chain of animations: header and detail card slide in, the mask darkens, the
 * cards hide, a placeholder fades out and the content fades in. The panel closes by swipe, by the
 * close button or by the back key, and onLayoutClosed then resets it and replays the cards without
 * stagger. All methods share the binding, the ordered card list and the activity's
 * SecurityPageIsTop flag, which is true only while a detail is open.
 */
package com.dalrotix.and.ui.home;

import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tendcloud.tenddata.TCAgent;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.FragmentSecurityBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.view.ScrollViewGradientTitle;
import com.dalrotix.and.view.SwipeableLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SecurityFragment extends BaseFragment implements View.OnClickListener, SwipeableLayout.OnLayoutCloseListener
{
    /**
     * Set in initBinding; every other method reaches views through it, so it must be assigned
     * before initData runs.
     */
    private FragmentSecurityBinding binding;
    /**
     * Holds card1 to card7 in that order; startCardAnimations relies on list index for start
     * offsets and for attaching the end listener to the seventh card.
     */
    private ArrayList<RelativeLayout> cardLayouts;
    /**
     * Rebuilt on each startCardAnimations call, with entry i driving card i of cardLayouts.
     */
    private ArrayList<TranslateAnimation> cardAnimations;
    /**
     * Public and observable; cleared when a card animation round begins and set when the last card
     * finishes.
     */
    public ObservableBoolean animationFinished;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container)
    {
        // The view is not attached here; its root is returned, and setFragment hands this fragment
        // to the layout's binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_security, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected void initData()
    {
        // Must exist before startCardAnimations at the end of this method, which calls set on it.
        animationFinished = new ObservableBoolean();
        cardLayouts = new ArrayList<>();

        // Adds the status bar height as top margin so the detail header starts below the status
        // bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.securityDetail.header.getLayoutParams();
        params.topMargin = activity.config.getStatusBarHeight();
        binding.securityDetail.header.setLayoutParams(params);

        // The order of these adds is the index order used for animation offsets.
        cardLayouts.add(binding.card1);
        cardLayouts.add(binding.card2);
        cardLayouts.add(binding.card3);
        cardLayouts.add(binding.card4);
        cardLayouts.add(binding.card5);
        cardLayouts.add(binding.card6);
        cardLayouts.add(binding.card7);

        for (RelativeLayout cardLayout : cardLayouts)
            cardLayout.setOnClickListener(this);

        binding.securityDetail.swipeLayout.setOnLayoutCloseListener(this);

        // The banner becomes the scroll view's parallax image; its zoom ratio is set only once the
        // entrance animation ends.
        binding.bounceSv.setParallaxImageView(binding.bannerSecurity);
        binding.bounceSv.initDefaultHeight();

        binding.securityDetail.detailScroll.setParent(binding.securityDetail.swipeLayout);

        // First display uses the staggered entrance.
        startCardAnimations(true);

        // The root needs focus to receive key events. A back press closes an open detail and
        // returns true; with no detail open the event is passed on.
        binding.rootLayout.setFocusable(true);
        binding.rootLayout.setFocusableInTouchMode(true);
        binding.rootLayout.requestFocus();
        binding.rootLayout.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down half is handled, so the matching key-up always returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (keyCode == KeyEvent.KEYCODE_BACK && binding.securityDetail.swipeLayout.getVisibility() == View.VISIBLE)
                    {
                        binding.securityDetail.swipeLayout.close();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Hiding closes any open detail, scrolls the page back to the top and clears the top flag;
        // showing replays the staggered entrance.
        if (hidden)
        {
            resetState();
            binding.bounceSv.scrollTo(0, 0);
            activity.SecurityPageIsTop = false;
        }
        else
            startCardAnimations(true);
    }

    @Override
    public void onClick(View view)
    {
        // Each case fills the shared panel and reveals that card's own content section; resetState
        // hides all seven again, so only one is visible per opening. Cards 4 to 7 pass an empty
        // description.
        switch (view.getId())
        {
            case R.id.card1:
                bindCard("一键式智能理财APP", "", "示例金服提供一键式的智能理财服务，是一款智能分散投资、灵活存取的理财软件。", R.mipmap.security_icon_white_1, R.mipmap.security_list_bj_1);
                binding.securityDetail.detail1.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card2:
                bindCard("优质资产", "百里挑一", "示例金服的资产均经过银行级风控把关，精挑细选百里挑一。", R.mipmap.security_icon_white_2, R.mipmap.security_list_bj_2);
                binding.securityDetail.detail2.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card3:
                bindCard("智能投资", "小额分散", "示例金服实现了一键智能分散投资，转入即完成了分散投资，方便快捷。", R.mipmap.security_icon_white_3, R.mipmap.security_list_bj_3);
                binding.securityDetail.detail3.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card4:
                bindCard("资金安全", "账户无忧", "", R.mipmap.security_icon_white_4, R.mipmap.security_list_bj_4);
                binding.securityDetail.detail4.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card5:
                bindCard("网络安全", "全面保障", "", R.mipmap.security_icon_white_5, R.mipmap.security_list_bj_5);
                binding.securityDetail.detail5.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card6:
                bindCard("法律安全", "值得信赖", "", R.mipmap.security_icon_white_6, R.mipmap.security_list_bj_6);
                binding.securityDetail.detail6.content.setVisibility(View.VISIBLE);
                break;

            case R.id.card7:
                bindCard("大牌合作", "强强联手", "", R.mipmap.security_icon_white_7, R.mipmap.security_list_bj_7);
                binding.securityDetail.detail7.content.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch, so the panel opens from the tapped view's position whichever case
        // matched.
        showDetail(view);
        activity.SecurityPageIsTop = true;
    }

    /**
     * str1 is the title, str2 the subtitle, str3 the description; resId is the icon put left of
     * both titles and bjId the header background. str1 is also the label of the logged event.
     */
    private void bindCard(String str1, String str2, String str3, int resId, int bjId)
    {
        TCAgent.onEvent(activity, "安全", str1);

        binding.securityDetail.header.setBackgroundResource(bjId);

        // Bounds are set to the minimum size because setCompoundDrawables uses the drawable's
        // bounds as given; the icon is fetched again below for the second TextView.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.securityDetail.title.setCompoundDrawables(drawable, null, null, null);
        binding.securityDetail.title.setText(str1);

        binding.securityDetail.subtitle.setText(str2);

        drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.securityDetail.contentTitle.setCompoundDrawables(drawable, null, null, null);
        binding.securityDetail.contentTitle.setText(str1 + " " + str2);

        binding.securityDetail.description.setText(str3);
    }

    /**
     * Makes all cards visible and slides each up from one parent height below to its place over
     * 200 ms; when animation is false no card gets a start offset.
     */
    private void startCardAnimations(boolean animation)
    {
        for (RelativeLayout relativeLayout : cardLayouts)
            relativeLayout.setVisibility(View.VISIBLE);

        animationFinished.set(false);

        // Only indexes above 1 read this array, at i - 1: cards 0 and 1 start at once, card 2
        // waits 80 ms and card 6 waits 160 ms, finishing last at 360 ms. Without stagger all cards
        // finish together at 200 ms.
        int[] startOffset = {60, 80, 100, 120, 140, 160};
        cardAnimations = new ArrayList<>();

        for (int i = 0; i < cardLayouts.size(); i++)
        {
            cardAnimations.add(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f));

            cardAnimations.get(i).setDuration(200);
            cardAnimations.get(i).setInterpolator(new DecelerateInterpolator());

            if (animation && i > 1)
                cardAnimations.get(i).setStartOffset(startOffset[i - 1]);

            // Index 6 is the seventh card, which has the largest offset, so its end means every
            // card has arrived.
            if (i == 6)
            {
                cardAnimations.get(i).setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)

                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        animationFinished.set(true);
                        binding.bounceSv.setZoomRatio(1.2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
            }
        }

        // Started in a separate loop after all animations are built.
        for (int i = 0; i < cardLayouts.size(); i++)
            cardLayouts.get(i).startAnimation(cardAnimations.get(i));
    }

    private void showDetail(View view)
    {
        // Starts every opening with the detail content scrolled to the top.
        binding.securityDetail.detailScroll.scrollTo(0, 0);

        int[] location = new int[2];
        view.getLocationInWindow(location);
        final int measuredHeight = view.getMeasuredHeight();
        // Places the detail card's start above the tapped card: with its window top at 900 px and
        // height 200 px, startY is 900 - 300 = 600.
        final int startY = (int) (location[1] - measuredHeight * 1.5);

        binding.securityDetail.swipeLayout.setVisibility(View.VISIBLE);

        // Re-registered on each opening.
        binding.securityDetail.closeButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view)
            {
                binding.securityDetail.swipeLayout.close();
            }
        });

        binding.securityDetail.detailScroll.setScrollViewListener(new ScrollViewGradientTitle.ScrollViewListener()

        {
            @Override
            public void onScrollChanged2(ScrollViewGradientTitle scrollView, int x, int y, int oldX, int oldY)
            {
                // swiping the detail away is only allowed while scrolled to the top
                if (y <= 0)
                    binding.securityDetail.swipeLayout.enableSwipe();
                else
                    binding.securityDetail.swipeLayout.disableSwipe();
            }
        });

        // Header slides down from one own height above to its place in 300 ms; its listener drives
        // the rest of the opening sequence.
        TranslateAnimation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        anim1.setDuration(300);
        anim1.setInterpolator(new LinearInterpolator());

        anim1.setAnimationListener(new Animation.AnimationListener()

        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // The placeholder takes the tapped card's height, standing in for the card's body
                // while the detail card moves.
                binding.securityDetail.placeholder.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.securityDetail.placeholder.getLayoutParams();
                param.height = measuredHeight;
                binding.securityDetail.placeholder.setLayoutParams(param);

                // fades the mask in by raising the alpha prefix of the color
                ValueAnimator valueAnimator = ValueAnimator.ofInt(10, 99);
                valueAnimator.setDuration(300);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator value)
                    {
                        // The animated value is inserted as decimal digits into the alpha
                        // position: 10 gives "#10000000" and 99 gives "#99000000", so every value
                        // in the range yields eight hex digits and the mask darkens.
                        binding.securityDetail.mask.setBackgroundColor(Color.parseColor("#" + value.getAnimatedValue() + "000000"));
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Pins the mask to the animator's end color regardless of which update ran last.
                binding.securityDetail.mask.setBackgroundColor(Color.parseColor("#99000000"));

                // The cards under the panel are hidden; startCardAnimations makes them visible
                // again on the next entrance.
                for (RelativeLayout relativeLayout : cardLayouts)
                    relativeLayout.setVisibility(View.INVISIBLE);

                // After 100 ms the placeholder fades out over 100 ms, then the detail content
                // fades in over 500 ms.
                RxTask.doInUIThreadDelay(new RxTask.UITask<Object>()
                {
                    @Override
                    public void doInUIThread()
                    {
                        AlphaAnimation animation = new AlphaAnimation(1, 0);
                        animation.setDuration(100);

                        animation.setAnimationListener(new Animation.AnimationListener()

                        {
                            @Override
                            public void onAnimationStart(Animation animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                binding.securityDetail.placeholder.setVisibility(View.GONE);
                                // -1 as an ARGB int is opaque white, replacing the rounded
                                // background that resetState restores.
                                binding.securityDetail.detailCard.setBackgroundColor(-1);
                                binding.securityDetail.detailScroll.setVisibility(View.VISIBLE);

                                AlphaAnimation animation1 = new AlphaAnimation(0, 1);
                                animation1.setDuration(500);
                                binding.securityDetail.detailScroll.startAnimation(animation1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {
                            }
                        });
                        binding.securityDetail.placeholder.startAnimation(animation);
                    }
                }, 100, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        // The detail card starts startY pixels below its laid-out position and slides to it in 300
        // ms, in step with the header.
        TranslateAnimation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, startY, Animation.RELATIVE_TO_SELF, 0);
        anim2.setDuration(300);
        anim2.setInterpolator(new LinearInterpolator());

        // Both animations run for 300 ms with a linear interpolator, so header and card arrive
        // together.
        binding.securityDetail.header.startAnimation(anim1);
        binding.securityDetail.detailCard.startAnimation(anim2);
    }

    /**
     * Returns the panel to its closed state: setY(0) removes any swipe offset, the mask turns
     * transparent, the rounded background returns and all seven sections are hidden for the next
     * onClick.
     */
    private void resetState()
    {
        activity.SecurityPageIsTop = false;
        binding.securityDetail.swipeLayout.setY(0);
        binding.securityDetail.swipeLayout.setVisibility(View.GONE);
        binding.securityDetail.detailScroll.setVisibility(View.GONE);
        binding.securityDetail.mask.setBackgroundColor(0);
        binding.securityDetail.detailCard.setBackgroundResource(R.drawable.shape_left_right_radius);
        binding.securityDetail.detailScroll.scrollTo(0, 0);
        binding.securityDetail.detail1.content.setVisibility(View.GONE);
        binding.securityDetail.detail2.content.setVisibility(View.GONE);
        binding.securityDetail.detail3.content.setVisibility(View.GONE);
        binding.securityDetail.detail4.content.setVisibility(View.GONE);
        binding.securityDetail.detail5.content.setVisibility(View.GONE);
        binding.securityDetail.detail6.content.setVisibility(View.GONE);
        binding.securityDetail.detail7.content.setVisibility(View.GONE);
    }

    @Override
    public void onSwipeProgress(int progress)
    {
        // Uses the same alpha-prefix format as the opening fade, so a progress of 50 gives
        // "#50000000".
        binding.securityDetail.mask.setBackgroundColor(Color.parseColor("#" + progress + "000000"));
    }

    @Override
    public void onLayoutClosed()
    {
        // resetState clears the top flag and hides the panel before the cards come back, all at
        // once since stagger is off.
        resetState();
        startCardAnimations(false);
    }
}
