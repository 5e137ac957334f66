/*
 * Lists extra-interest plans in a paged view and starts joining the one the user taps. A tap runs
 * a chain of checks: a login when the token is empty, card binding when queryCard returns null,
 * and setting a pay password when the logged-in user has none, before preAddIncIntPlan is called.
 * The response is kept in preAddPlan while a snapshot of the tapped card and a background expand
 * over the screen; when that animation ends the join screen opens with the response. A String
 * event of "close" on RxBus finishes the activity, and the subscription is removed in onDestroy.
 */
package com.dalrotix.and.ui.extraInterest;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.ScreenUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ExtraInterestBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.Plan;
import com.dalrotix.and.data.PreAddIncIntPlan;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.extraInterest.mine.MyExtraInterestActivity;
import com.dalrotix.and.view.ViewPagerWIAdapter;

import rx.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 加息计划
 */
public class ExtraInterestActivity extends BaseActivity {
    private ExtraInterestBinding binding;
    /**
     * The four animators and the set are built on the first pre-add only and reused afterwards, so
     * their start and end values come from the layout at that first run.
     */
    private ValueAnimator iconMoveAnimator;
    private ValueAnimator widthAnimator;
    private ValueAnimator heightAnimator;
    private ValueAnimator topMarginAnimator;
    private AnimatorSet animatorSet;
    /**
     * Kept so onDestroy can remove it from RxSubscriptions.
     */
    private Subscription subscription;
    /**
     * Holds the latest pre-add response until the animation ends and it is put into the
     * join-screen intent.
     */
    private PreAddIncIntPlan preAddPlan;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_interest);
        binding.includeTitleBar.tvMiddle.setText("加息计划");
        binding.includeTitleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_white));
        binding.includeTitleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.includeTitleBar.tvRight.setText("我的加息");
        binding.includeTitleBar.tvRight.setTextColor(getResources().getColor(R.color.red));
        binding.includeTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first; without it a toast is shown and no screen opens.
                if (!NetWorkUtil.isNetworkConnected(ExtraInterestActivity.this)) {
                    Toast.makeText(ExtraInterestActivity.this, "网络中断，请检查您的网络", Toast.LENGTH_SHORT).show();
                } else if (getToken() == null) {
                    startNewActivity(new Intent(ExtraInterestActivity.this, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN")
                            .putExtra("from","加息计划-记录"), R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
                } else {
                    startNewActivity(new Intent(ExtraInterestActivity.this, MyExtraInterestActivity.class), false);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        binding.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantData datas = getConstantDataByKey("dz_incIntPlanInfo");
                if (datas!=null){
                    Intent intent = new Intent(ExtraInterestActivity.this, WebViewPageActivity.class);
                    intent.putExtra("url",datas.val);
                    intent.putExtra("title",datas.name);
                    startNewActivity(intent,false);
                }
            }
        });
        loadPlans();
        // Every String event on the bus reaches this subscriber, but only "close" finishes the
        // activity.
        subscription = RxBus.getDefault().toObservableSticky(String.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        handleClose((String) o);
                    }

                    protected void handleClose(String event) {
                        if ("close".equals(event)) {
                            finish();
                        }
                    }
                });
        RxSubscriptions.add(subscription);

    }

    private void loadPlans() {
        HttpMethods.getInstance().listIncIntPlans(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object o) {
                // The response is cast unchecked to a list of plans; a different type would throw
                // ClassCastException here.
                showPlans((List<Plan>) o);
            }

            public void showPlans(List<Plan> plans) {
                // Each page gets the same listener, which receives the tapped plan and its view
                // for the snapshot.
                binding.vpwExtraInterest.setData(plans, new ViewPagerWIAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final Plan plan, final View view) {
                        if (TextUtils.isEmpty(getToken())) {
                            startNewActivity(new Intent(ExtraInterestActivity.this, ViewPagerActivity.class).putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN"), R.anim
                                    .slide_in_from_bottom, R.anim.silent_anim, false);
                        } else {
                            // The card query needs the token, which the check above has just
                            // confirmed is not empty.
                            HttpMethods.getInstance().queryCard(new ProgressSubscriber(true) {
                                @Override
                                public void onNext(Object o) {
                                    handleCard((QueryCard) o);
                                }

                                public void handleCard(QueryCard card) {
                                    // A null card sends the user to the card-binding flow and the
                                    // join does not go on.
                                    if (card == null) {
                                        startNewActivity(new Intent(ExtraInterestActivity.this, ViewPagerActivity.class).putExtra("VP_ACT_TYPE",
                                                "TYPE_BIND_CARD"), false);
                                    } else if (!getLoginUser().setPayPwd) {
                                        setPayPwd(new setSuccessListener() {
                                            @Override
                                            public void success() {
                                                preAddAndAnimate(String.valueOf(plan.id), view);
                                            }
                                        });
                                    } else {
                                        preAddAndAnimate(String.valueOf(plan.id), view);
                                    }
                                }
                            }, getToken());
                        }
                    }
                });
            }
        }, "1.5");
    }

    private void preAddAndAnimate(String planId, final View view) {
        HttpMethods.getInstance().preAddIncIntPlan(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object o) {
                onPlanPreAdded((PreAddIncIntPlan) o);
            }

            public void onPlanPreAdded(final PreAddIncIntPlan plan) {
                preAddPlan = plan;
                // The tapped view is drawn into a bitmap of its own size; Bitmap.createBitmap
                // throws if the view has not been laid out and its width or height is zero.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                int padding = ScreenUtils.dpToPxInt(ExtraInterestActivity.this, 25f);
                // The snapshot is cropped by 25 dp on every side. Example: a 300 x 200 px view at
                // 2 px per dp gives padding 50, so the crop starts at (50, 50) and is 200 x 100
                // px. A view no larger than 50 dp in either dimension makes this call throw.
                bitmap = Bitmap.createBitmap(bitmap, padding, padding, view.getWidth() - ScreenUtils.dpToPxInt(ExtraInterestActivity.this, 50f),
                        view.getHeight() - ScreenUtils.dpToPxInt(ExtraInterestActivity.this, 50f), null, false);
                binding.tempCard.setImageBitmap(bitmap);
                binding.tempCard.setVisibility(View.VISIBLE);
                // The cast requires tempCard and tempCardBg to sit in a FrameLayout.
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tempCard.getLayoutParams();
                if (iconMoveAnimator == null) {
                    // Moves the snapshot up by 72 dp from its current top margin. The update
                    // listener keeps this LayoutParams object from the first call and sets it back
                    // on every frame.
                    iconMoveAnimator = ValueAnimator.ofInt(layoutParams.topMargin, layoutParams.topMargin - ScreenUtils.dpToPxInt(ExtraInterestActivity.this, 72f));
                    iconMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams.topMargin = (int) animation.getAnimatedValue();
                            binding.tempCard.setLayoutParams(layoutParams);
                        }
                    });
                }
                binding.tempCardBg.setVisibility(View.VISIBLE);
                final FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.tempCardBg.getLayoutParams();
                if (widthAnimator == null) {
                    // The width and height animators grow the background from the tapped card's
                    // size to frameLayout's measured size.
                    widthAnimator = ValueAnimator.ofInt(view.getWidth(), binding.frameLayout.getMeasuredWidth());
                    widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams1.width = (int) animation.getAnimatedValue();
                            binding.tempCardBg.setLayoutParams(layoutParams1);
                        }
                    });
                }
                if (heightAnimator == null) {
                    heightAnimator = ValueAnimator.ofInt(view.getHeight(), binding.frameLayout.getMeasuredHeight());
                    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams1.height = (int) animation.getAnimatedValue();
                            binding.tempCardBg.setLayoutParams(layoutParams1);
                        }
                    });
                }
                if (topMarginAnimator == null) {
                    // The background's top margin moves to the title bar's measured height, so the
                    // expanded background ends just below it.
                    topMarginAnimator = ValueAnimator.ofInt(layoutParams1.topMargin, binding.includeTitleBar.rootLayout.getMeasuredHeight());
                    topMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams1.topMargin = (int) animation.getAnimatedValue();
                            binding.tempCardBg.setLayoutParams(layoutParams1);
                        }
                    });
                }
                // The 450 ms duration set on the AnimatorSet applies to all four animators, which
                // playTogether runs in parallel.
                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration(450);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // frameLayout is made unclickable for the length of the animation and
                            // clickable again in onAnimationEnd.
                            binding.frameLayout.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.frameLayout.setClickable(true);
                            // The join screen gets the pre-add response as an extra, so
                            // PreAddIncIntPlan must be a type that an Intent can carry.
                            startActivity(new Intent(ExtraInterestActivity.this, ViewPagerActivity.class).putExtra("VP_ACT_TYPE",
                                    "TYPE_JOIN_PLAN").putExtra("preAddIncIntPlan", preAddPlan));
                            // Passing 0 for both animations stops the window transition from
                            // playing when the join screen opens.
                            overridePendingTransition(0, 0);
                            // After 300 ms both temporary views are hidden and given one shared
                            // set of wrap-content, centred, 200 dp top-margin params.
                            RxTask.doInUIThreadDelay(new RxTask.UITask<Object>() {
                                @Override
                                public void doInUIThread() {
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                    layoutParams.topMargin = ScreenUtils.dpToPxInt(ExtraInterestActivity.this, 200f);
                                    binding.tempCard.setLayoutParams(layoutParams);
                                    binding.tempCardBg.setLayoutParams(layoutParams);
                                    binding.tempCard.setVisibility(View.GONE);
                                    binding.tempCardBg.setVisibility(View.GONE);
                                }
                            }, 300, TimeUnit.MILLISECONDS);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.playTogether(iconMoveAnimator, widthAnimator, heightAnimator, topMarginAnimator);
                    animatorSet.start();
                } else {
                    // Later runs restart the existing set, with the values and LayoutParams
                    // captured on the first run.
                    animatorSet.start();
                }
            }
        }, "1.5", getToken(), planId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription is removed on destroy, after which "close" events no longer reach
        // this activity.
        RxSubscriptions.remove(subscription);
    }
}
