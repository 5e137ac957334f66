/*
 * Shows the red-packet screen: a friend ranking whose first three entries fill a fixed header and
 * whose rest fill a paged list, plus buttons that send, grab or share red packets. loadFriends
 * drives the data path: a refresh resets the page and the header, and each later call appends the
 * next page to the shared friends list. Grab results arrive as bus events and are written back
 * into grabbedFriends or friends, then redrawn. The canRequest, isLoadingMore and shareRequested
 * flags gate overlapping requests, further paging and repeat share dialogs.
 */
package com.dalrotix.and.ui.shakeRedPacket;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.adapter.FriendListAdapter;
import com.dalrotix.and.databinding.ActivityShakeRedPacketBinding;
import com.dalrotix.and.databinding.ItemFriendListHeaderBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.base.BaseHttpResult;
import com.dalrotix.and.footer.ToastUtil;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.PreFindRedPack;
import com.dalrotix.and.data.RedPackFriend;
import com.dalrotix.and.data.SendFindRedPack;
import com.dalrotix.and.data.Share;
import com.dalrotix.and.data.message.RedPackGrabMessage;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.view.CircleCropTransformation;
import com.dalrotix.and.view.SharePopupWindow;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ShakeRedPacketActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, RefreshProgressLayout.OnRefreshListener {
    private ActivityShakeRedPacketBinding binding;
    /**
     * page is the next page to request; it is set to 1 on refresh and advanced after each
     * successful response, so it reads 2 once the first page is shown.
     */
    private int page = 1, pageSize = 10;
    private List<RedPackFriend.Friend> friends;
    /**
     * Holds the friends bound to header slots 1 to 3 in order, so a slot position p maps to index
     * p - 1.
     */
    private List<RedPackFriend.Friend> grabbedFriends;
    private FriendListAdapter friendAdapter;
    /**
     * Taken from the response of a refresh and sent with every later request; it is null on the
     * very first request.
     */
    private String timestamp;
    private SharePopupWindow shareDialog;
    /**
     * Set when the share button is tapped and cleared when the dialog opens, so one tap opens the
     * share dialog at most once.
     */
    private boolean shareRequested;
    private boolean firstLoad;
    private Subscription grabSubscription;
    private ItemFriendListHeaderBinding headerBinding;
    private View footerView;
    /**
     * Saved list scroll state, used to restore the view after the adapter is rebuilt in the grab
     * handler.
     */
    private int scrollPosition, scrollTop;
    /**
     * When true, reaching the last item starts no new page load; it is set once a short or empty
     * page shows no more friends are expected.
     */
    private boolean isLoadingMore;
    /**
     * Cleared when a friend request starts and restored on success or error, so at most one friend
     * request runs at a time.
     */
    private boolean canRequest;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shake_red_packet);
        // A color value of 0 is fully transparent, so the title bar shows the page background
        // behind it.
        binding.titleBar.rootLayout.setBackgroundColor(0);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.titleBar.tvMiddle.setText("抢红包");
        binding.titleBar.tvRight.setText("我的红包");
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.red));
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap if no constant is stored under this key.
                ConstantData constantData = getConstantDataByKey("dz_myRedPack");
                if (constantData != null) {
                    Intent intent = new Intent(ShakeRedPacketActivity.this, WebViewPageActivity.class);
                    intent.putExtra("url", constantData.val);
                    intent.putExtra("title", constantData.name);
                    intent.putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE");
                    startNewActivity(intent, false);
                }
            }
        });
        // The pull gestures are turned off; refresh comes from swipeRefresh and further pages from
        // the last-item listener.
        binding.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.red);
        binding.swipeRefresh.setChildListView(binding.listView);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        friends = new ArrayList<>();
        grabbedFriends = new ArrayList<>();
        shareDialog = new SharePopupWindow(ShakeRedPacketActivity.this);
        firstLoad = true;
        canRequest = true;

        // The header is inflated without a parent and added before any adapter is set, which older
        // ListView versions require.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_friend_list_header, null, false);
        ((ListView) binding.listView.getRefreshableView()).addHeaderView(headerBinding.getRoot());
        // A null adapter is set so the header shows before the first response; the real adapter is
        // attached in loadFriends.
        binding.listView.setAdapter(null);

        footerView = View.inflate(this, R.layout.item_friend_list_footer, null);

        // The first load is a refresh, and firstLoad makes its subscriber show a progress
        // indicator.
        loadFriends(true);
        // 为PullToRefresh设置上拉加载更多的监听
        binding.listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (!isLoadingMore) {
                    loadFriends(false);
                }
            }
        });
        binding.listView.setOnRefreshListener(this);
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The first visible position is saved only when scrolling stops, while the top
                // offset of the first child is saved on every state change.
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrollPosition = binding.listView.getFirstVisiblePosition();
                }

                if (null != friends) {
                    View v = binding.listView.getChildAt(0);
                    scrollTop = (v == null) ? 0 : v.getTop();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Grab results posted on the bus are handled here for as long as the activity lives; the
        // subscription is registered with RxSubscriptions and removed in onDestroy.
        grabSubscription = RxBus.getDefault().toObservableSticky(RedPackGrabMessage.class)
                .subscribe(new RxBusSubscriber() {
                    @Override
                    protected void onEvent(Object o) {
                        handleGrab((RedPackGrabMessage) o);
                    }

                    // 位置1-3为头部好友，之后的位置对应列表项
                    protected void handleGrab(final RedPackGrabMessage message) {
                        // Positions 1 to 3 are header slots; any higher position p updates friends
                        // at index p - 4, so position 4 is friends[0].
                        if (message.position <= 3)
                            updateGrabbedItem(message);
                        else {
                            friends.get(message.position - 4).canGrab = "0";
                            friends.get(message.position - 4).hasGrab = message.hasGrab ? "1" : "0";
                            // The adapter is rebuilt rather than notified, and the saved scroll
                            // position and offset are then restored so the list does not jump to
                            // the top.
                            friendAdapter = new FriendListAdapter(ShakeRedPacketActivity.this, friends);
                            binding.listView.setAdapter(friendAdapter);
                            binding.listView.setSelectionFromTop(scrollPosition, scrollTop);
                        }
                    }
                });
        RxSubscriptions.add(grabSubscription);
    }

    /**
     * Opens the rules page from the stored constant; nothing happens when the constant is missing.
     */
    public void toRule(View view) {
        ConstantData constantData = getConstantDataByKey("dz_redPackRule");
        if (constantData != null) {
            Intent intent = new Intent(ShakeRedPacketActivity.this, WebViewPageActivity.class);
            intent.putExtra("url", constantData.val);
            intent.putExtra("title", constantData.name);
            startNewActivity(intent, false);
        }
    }

    /**
     * With refresh true the page is reset to 1 before the canRequest check, so a refresh ignored
     * during a running request still resets the page.
     */
    private void loadFriends(final boolean refresh) {
        if (refresh) page = 1;
        if (canRequest)
            HttpMethods.getInstance().redpackFriend(new ProgressSubscriber(firstLoad) {
                @Override
                public void onNext(Object o) {
                    handleFriends((RedPackFriend) o);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    canRequest = false;
                }

                public void handleFriends(RedPackFriend redPackFriend) {
                    // Later loads run without a progress indicator, and the request gate is opened
                    // again for the next call.
                    firstLoad = false;
                    canRequest = true;
                    page++;
                    if (refresh) {
                        timestamp = String.valueOf(redPackFriend.timestamp);
                        // The header slots are emptied before rebinding, so a shorter result
                        // leaves unused slots blank and without click handlers.
                        grabbedFriends.clear();
                        clearFriendItem(headerBinding.tvNickname1, headerBinding.ivAvatar1, headerBinding.tvAmount1, headerBinding.ivHbStatus1);
                        clearFriendItem(headerBinding.tvNickname2, headerBinding.ivAvatar2, headerBinding.tvAmount2, headerBinding.ivHbStatus2);
                        clearFriendItem(headerBinding.tvNickname3, headerBinding.ivAvatar3, headerBinding.tvAmount3, headerBinding.ivHbStatus3);
                        // 前三位好友显示在列表头部
                        for (int i = 0; i < 3; i++) {
                            // Each pass binds and then removes the current first element, so the
                            // first three friends fill slots 1, 2 and 3 and the list keeps only
                            // the rest; with fewer than three friends the later slots stay
                            // cleared.
                            if (redPackFriend.list.size() > 0 && redPackFriend.list.get(0) != null) {
                                switch (i) {
                                    case 0:
                                        bindFriendItem(redPackFriend.list.get(0), headerBinding.tvNickname1, headerBinding.ivAvatar1, headerBinding.tvAmount1, headerBinding.ivHbStatus1, 1);
                                        break;
                                    case 1:
                                        bindFriendItem(redPackFriend.list.get(0), headerBinding.tvNickname2, headerBinding.ivAvatar2, headerBinding.tvAmount2, headerBinding.ivHbStatus2, 2);
                                        break;
                                    case 2:
                                        bindFriendItem(redPackFriend.list.get(0), headerBinding.tvNickname3, headerBinding.ivAvatar3, headerBinding.tvAmount3, headerBinding.ivHbStatus3, 3);
                                        break;
                                }
                                grabbedFriends.add(redPackFriend.list.get(0));
                                redPackFriend.list.remove(0);
                            }
                        }

                        if (redPackFriend.list.size() > 0) {
                            // pageSize - 3 accounts for the header: a first page of 10 leaves 7
                            // list rows, so more data is expected, while a page of 8 leaves 5, so
                            // paging stops and the footer is shown.
                            if (redPackFriend.list.size() >= pageSize - 3) {
                                isLoadingMore = false;
                                binding.listView.setHasMoreData(true);
                                // The footer is removed before any re-add so it is never attached
                                // twice.
                                binding.listView.removeFooterView(footerView);
                            } else {
                                isLoadingMore = true;
                                binding.listView.onRefreshComplete();
                                binding.listView.removeFooterView(footerView);
                                binding.listView.addFooterView(footerView);
                            }
                            // The list is stretched to full height because it now has rows to
                            // show.
                            ViewGroup.LayoutParams lp = binding.listView.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding.listView.setLayoutParams(lp);

                            binding.rlAddFriend.setVisibility(View.GONE);
                            friends.clear();
                            friends.addAll(redPackFriend.list);
                            friendAdapter = new FriendListAdapter(ShakeRedPacketActivity.this, friends);
                            binding.listView.setAdapter(friendAdapter);
                            friendAdapter.notifyDataSetChanged();
                        } else {
                            // With no list rows the list shrinks to the header's measured height
                            // and the add-friend view is shown below it.
                            isLoadingMore = true;
                            ViewGroup.LayoutParams lp = binding.listView.getLayoutParams();
                            lp.height = headerBinding.getRoot().getMeasuredHeight();
                            binding.listView.setLayoutParams(lp);

                            binding.rlAddFriend.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A further page appends to the shared friends list that the current
                        // adapter already holds, so a notify is enough.
                        if (redPackFriend.list.size() != 0) {
                            friends.addAll(redPackFriend.list);
                            friendAdapter.notifyDataSetChanged();
                            binding.listView.setHasMoreData(true);
                        } else {
                            // An empty further page stops paging, adds the footer and shows a
                            // toast saying that every friend is listed.
                            isLoadingMore = true;
                            binding.listView.onRefreshComplete();
                            binding.listView.addFooterView(footerView);
                            ToastUtil.showToast(ShakeRedPacketActivity.this, "好友已全部显示", true);
                        }
                    }
                    // The swipe indicator is stopped on every successful response, whatever branch
                    // ran.
                    binding.swipeRefresh.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // After an error the gate is reopened and page is left unchanged, so the next
                    // call asks for the same page again.
                    canRequest = true;
                    binding.swipeRefresh.setRefreshing(false);
                }
            }, "1.0", getToken(), page, pageSize, timestamp);
    }

    /**
     * position is the header slot number 1 to 3; it is sent with a grab so the resulting bus event
     * can find this slot again.
     */
    private void bindFriendItem(final RedPackFriend.Friend friend, TextView nickname, ImageView avatar, TextView amount, ImageView status, final int position) {
        nickname.setVisibility(View.VISIBLE);
        amount.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        // A friend marked with isme "1" is shown as the Chinese word for me instead of the
        // nickname.
        nickname.setText(("1".equals(friend.isme) ? "我" : friend.nickname));
        amount.setText(ArithUtils.coverMoneyCommaMaybeSmall(friend.amount) + " 元");
        Glide.with(this)
                .load(friend.avatar)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(ShakeRedPacketActivity.this)})
                .placeholder(R.mipmap.icon_default_gray)
                .error(R.mipmap.icon_default_gray)
                .into(avatar);
        // Without an nid there is nothing to grab, so the status icon is hidden; with an nid,
        // canGrab values other than "0" and "1" leave the icon image and listener as they were.
        if (friend.nid != null) {
            status.setVisibility(View.VISIBLE);
            switch (friend.canGrab) {
                // canGrab "0" shows the grey icon; a tap opens the open-packet screen as type 3 if
                // hasGrab is "0", or the friend's result page if hasGrab is "1".
                case "0":
                    status.setImageResource(R.mipmap.hb_icon_qhb_hui);
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (friend.hasGrab) {
                                case "0":
                                    startNewActivity(new Intent(ShakeRedPacketActivity.this, OpenRedPacketActivity.class).putExtra("EXTRA_TYPE", 3).putExtra("EXTRA_DATA", friend), R.anim.fade_in_anim, R.anim.silent_anim, false);
                                    break;
                                case "1":
                                    startNewActivity(new Intent(ShakeRedPacketActivity.this, WebViewPageActivity.class).putExtra("url", friend.url).putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"), 0, 0, false);
                                    break;
                            }
                        }
                    });
                    break;
                // canGrab "1" builds the request data from the friend's nickname, avatar and nid
                // and opens the open-packet screen as type 2 with the slot position.
                case "1":
                    status.setImageResource(R.mipmap.hb_icon_qhb_1);
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SendFindRedPack data = new SendFindRedPack();
                            data.nickname = friend.nickname;
                            data.avatar = friend.avatar;
                            data.nid = friend.nid;
                            startNewActivity(new Intent(ShakeRedPacketActivity.this, OpenRedPacketActivity.class).putExtra("EXTRA_TYPE", 2).putExtra("EXTRA_DATA", data).putExtra("EXTRA_POSITION", position), R.anim.fade_in_anim, R.anim.silent_anim, false);
                        }
                    });
                    break;
            }
        } else status.setVisibility(View.INVISIBLE);
    }

    /**
     * Glide.clear cancels any pending avatar load, so a late image from an earlier bind cannot
     * land in an emptied slot.
     */
    private void clearFriendItem(TextView nickname, ImageView avatar, TextView amount, ImageView status) {
        nickname.setVisibility(View.INVISIBLE);
        amount.setVisibility(View.INVISIBLE);
        status.setVisibility(View.INVISIBLE);
        status.setOnClickListener(null);
        Glide.clear(avatar);
        avatar.setImageResource(R.mipmap.icon_default_gray);
    }

    /**
     * Only called with positions 1 to 3; it marks the header friend as no longer grabbable and
     * greys the icon.
     */
    private void updateGrabbedItem(final RedPackGrabMessage message) {
        ImageView status = null;
        switch (message.position) {
            case 1:
                status = headerBinding.ivHbStatus1;
                break;
            case 2:
                status = headerBinding.ivHbStatus2;
                break;
            case 3:
                status = headerBinding.ivHbStatus3;
                break;
        }
        grabbedFriends.get(message.position - 1).canGrab = "0";
        status.setImageResource(R.mipmap.hb_icon_qhb_hui);
        // A successful grab makes the icon open the friend's result page, while a failed one opens
        // the open-packet screen as type 3.
        if (message.hasGrab) {
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewActivity(new Intent(ShakeRedPacketActivity.this, WebViewPageActivity.class).putExtra("url", grabbedFriends.get(message.position - 1).url).putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"), 0, 0, false);
                }
            });
        } else {
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewActivity(new Intent(ShakeRedPacketActivity.this, OpenRedPacketActivity.class).putExtra("EXTRA_TYPE", 3).putExtra("EXTRA_DATA", grabbedFriends.get(message.position - 1)), R.anim.fade_in_anim, R.anim.silent_anim, false);
                }
            });
        }
    }

    /**
     * Asks the server whether a red packet may be sent: "OK" opens the send screen as type 1,
     * REDPACK_SEND_LIMIT shows the server's message, and any other code does nothing.
     */
    public void sendRedPack(View view) {
        HttpMethods.getInstance().preSendRedpack(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object o) {
                handleResult((BaseHttpResult) o);
            }

            public void handleResult(BaseHttpResult result) {
                switch (result.code) {
                    case "OK":
                        startNewActivity(new Intent(ShakeRedPacketActivity.this, OpenRedPacketActivity.class).putExtra("EXTRA_TYPE", 1), R.anim.fade_in_anim, R.anim.silent_anim, false);
                        break;
                    case "REDPACK_SEND_LIMIT":
                        ToastUtil.showToast(ShakeRedPacketActivity.this, result.codeDesc, false);
                        break;
                }
            }
        }, "1.0", getToken());
    }

    public void grabRedPack(View view) {
        HttpMethods.getInstance().preFindRedpack(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object o) {
                handleResult((BaseHttpResult) o);
            }

            public void handleResult(BaseHttpResult result) {
                // The countdown stays 0 on "OK"; any other code is expected to carry a
                // PreFindRedPack JSON body whose countdown is passed to the open-packet screen as
                // type 0.
                int countdown = 0;
                if (!"OK".equals(result.code))
                    countdown = JSON.parseObject(result.data, PreFindRedPack.class).countdown;
                startNewActivity(new Intent(ShakeRedPacketActivity.this, OpenRedPacketActivity.class).putExtra("EXTRA_TYPE", 0).putExtra("EXTRA_TIMER", countdown), R.anim.fade_in_anim, R.anim.silent_anim, false);
            }
        }, "1.0", getToken());
    }

    /**
     * Fetches share content and opens the share dialog once its picture has loaded or failed to
     * load.
     */
    public void addFriends(View v) {
        shareRequested = true;
        HttpMethods.getInstance().share(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object result) {
                handleShare((Share) result);
            }

            public void handleShare(final Share share) {
                // The Glide target is stored as the list view's tag and then read back as the
                // target for the load.
                binding.listView.setTag(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Success shares with the loaded bitmap, and failure falls back to the
                        // launcher icon, so the dialog opens in both cases.
                        shareDialog.setShareContent(share.shareUrl, share.shareTitle, share.shareDesc, resource);
                        if (shareRequested) {
                            shareRequested = false;
                            shareDialog.show2();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        shareDialog.setShareContent(share.shareUrl, share.shareTitle, share.shareDesc, R.drawable.ic_launcher);
                        if (shareRequested) {
                            shareRequested = false;
                            shareDialog.show2();
                        }
                    }
                });
                // Memory and disk caching are both skipped, so the share picture is loaded again
                // on every tap.
                Glide.with(ShakeRedPacketActivity.this).load(share.sharePic).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((Target) binding.listView.getTag());
            }
        }, "1.5", getToken(), "redPack");
    }

    /**
     * Swipe-to-refresh reloads from page 1.
     */
    @Override
    public void onRefresh() {
        loadFriends(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
    }

    /**
     * Pull-up loads the next page without the isLoadingMore check used by the last-item listener.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        loadFriends(false);
    }

    @Override
    public void onBackPressed() {
        // An open share dialog is closed first, and only a second back press leaves the screen.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the subscription stops grab events from reaching views that no longer exist.
        RxSubscriptions.remove(grabSubscription);
    }

}
