/*
 * Splash screen that chooses between the onboarding guide, a cached advert image or an animated
 * logo, then moves on to the home screen. On a version change it stores the new version name and
 * opens the guide. Otherwise it reads the cached advert list from preferences. If the first entry
 * has an id and has been shown fewer times than its viewCount, the cached bitmap is shown for two
 * seconds and its count goes up; if not, the logo animation plays. In either case it then fetches
 * the current advert list, stores it and caches its first image for the next launch.
 */
package com.dalrotix.and.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renterio.library.ui.popup.ImageBean;
import com.renterio.library.utils.core.CacheUtils;
import com.renterio.library.utils.core.ListUtils;
import com.renterio.library.utils.core.NetWorkUtil;
import com.renterio.library.utils.core.PackageUtils;
import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.AppConstants;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.databinding.MainBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.view.splash.SVGPathView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    /**
     * Preference key for the advert list JSON; initData reads it and loadBootPage overwrites it.
     */
    public static String imageListKey = "imageList";

    private MainBinding binding;
    /**
     * Parsed cached advert list; only index 0 is used, by the click handler and the view counter.
     */
    private List<ImageBean> images;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(true, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the task was already running, so
        // the splash closes instead of running its sequence again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }

        getConstantData();
        if (null != getToken())
            getUserInfo();

        if (application.isVersionChanged()) {
            PreferencesUtils.putString(mContext, AppConstants.versionNameKey, PackageUtils.getAppVersionName(this));
            startNewActivity(new Intent(this, GuideActivity.class), R.anim.fade_in_anim, R.anim.fade_out_anim, true);
        } else {
            images = JSON.parseArray(PreferencesUtils.getString(mContext, imageListKey), ImageBean.class);
            if (null != images && !StringUtils.isEmpty(images.get(0).imgId)) {
                // Per-image show counter keyed by imgId, defaulting to 0. With viewCount 3, counts
                // 0, 1 and 2 show the advert; on the fourth launch the count is 3 and the logo
                // plays instead.
                if (PreferencesUtils.getInt(mContext, images.get(0).imgId, 0) < images.get(0).viewCount) {
                    showCachedSplash(CacheUtils.getBitmapFormSDCard(images.get(0).imgId));
                    setAdvertClickListener();
                } else {
                    showSvgLogoAnimation();
                }
            } else {
                showSvgLogoAnimation();
            }
            // The fetch runs after the splash is chosen, so new adverts only affect the next
            // launch.
            loadBootPage();
        }
    }

    private void setAdvertClickListener() {
        binding.splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isFastDoubleClick(v)) {
                    // A tap opens home with the advert URL only when the cached advert has a
                    // non-empty url; otherwise it does nothing.
                    if (!ListUtils.isEmpty(images) && !StringUtils.isEmpty(images.get(0).url)) {
                        Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                        intent.putExtra("NEED_TO_WEB_URL", images.get(0).url);
                        startNewActivity(intent, true);
                    }
                }
            }
        });
    }

    private void loadBootPage() {
        if (NetWorkUtil.isNetworkConnected(mContext)) {
            // No dialog is shown; failures go to the base subscriber's toast or log handling.
            HttpMethods.getInstance().getImage(new ProgressSubscriber(false) {
                @Override
                public void onNext(Object o) {
                    handleImages((List<ImageBean>) o);
                }

                public void handleImages(List<ImageBean> images) {
                    if (!ListUtils.isEmpty(images)) {
                        // The list is stored before its image finishes downloading. If the next
                        // launch finds the new id with no bitmap on storage, showCachedSplash
                        // falls back to the default splash image.
                        PreferencesUtils.putString(MainActivity.this, imageListKey, JSON.toJSONString(images));
                        downloadAndCacheImage(AppConstants.apiBaseUrl + images.get(0).picUrl, images.get(0).imgId);
                    }
                }
            }, "BOOTPAGE");
        }
    }

    private void downloadAndCacheImage(String url, final String imageId) {
        Glide.with(mContext)
            .load(url)
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    // Saved under imgId, the same key getBitmapFormSDCard reads in initData.
                    CacheUtils.cacheBitmapToSDCard(resource, imageId);
                }
            });
    }

    private void showSvgLogoAnimation() {
        binding.llSvgLogo.setVisibility(View.VISIBLE);
        binding.tvWonenglc.setVisibility(View.INVISIBLE);
        binding.splashImage.setBackgroundResource(R.mipmap.splash_image);

        binding.svgLogoRed.setSvgPath(getResources().getString(R.string.svg_logo_triangle));
        binding.svgLogoRed.setOnStateChangeListener(new SVGPathView.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                // The slide-and-fade sequence runs only when SVGPathView reports state 2.
                if (state == 2) {
                    // Moves the logo container up by half its own height over 500 ms; setFillAfter
                    // keeps it in the moved position.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);

                    final AlphaAnimation alphaAnima = new AlphaAnimation(0.0f, 1.00f);
                    alphaAnima.setDuration(500);
                    alphaAnima.setFillAfter(true);

                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The text fades in while the logo slides, because both animations
                            // share the 500 ms duration.
                            binding.tvWonenglc.startAnimation(alphaAnima);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            // Forwards the PUSH extra so a push payload survives the splash.
                            intent.putExtra("PUSH", getIntent().getSerializableExtra("PUSH"));
                            startNewActivity(intent, R.anim.fade_in_anim, R.anim.fade_out_anim, true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    binding.fillContainer.startAnimation(translateAnimation);
                }
            }
        });

        // Drawing starts on the UI thread after a 50 ms delay instead of inside initData itself.
        RxTask.doInUIThreadDelay(new RxTask.UITask() {
            @Override
            public void doInUIThread() {
                binding.svgLogoRed.startDrawing();
            }
        }, 50, TimeUnit.MILLISECONDS);
    }

    private void showCachedSplash(Bitmap bitmap) {
        binding.llSvgLogo.setVisibility(View.GONE);
        binding.splashImage.setVisibility(View.VISIBLE);

        // An alpha from 1 to 1 changes nothing on screen; it serves as a 2000 ms timer whose end
        // starts the home screen.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
        anim.setDuration(2000);

        if (null != bitmap) {
            binding.splashImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            binding.splashImage.setBackgroundResource(R.mipmap.splash_image);
        }

        binding.splashImage.startAnimation(anim);
        // Attached after startAnimation; the animation only begins when the view next draws, so
        // onAnimationStart still fires.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counts one display per showing; initData compares this count with viewCount.
                int count = PreferencesUtils.getInt(mContext, images.get(0).imgId, 0);
                PreferencesUtils.putInt(mContext, images.get(0).imgId, ++count);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                intent.putExtra("PUSH", getIntent().getSerializableExtra("PUSH"));
                startNewActivity(intent, R.anim.fade_in_anim, R.anim.fade_out_anim, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Left empty so Back does nothing during the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
