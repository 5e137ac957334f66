/*
 * Renders a ranked list of red-packet friends, one row per friend, and reuses rows through a
 * holder kept in each row's tag. getView inflates the data-bound row layout only for a new row,
 * caches its views in a FriendHolder, and then calls bind. bind fills in the name, the rank, the
 * amount and the red-packet icon. The icon's click handler is chosen from the friend's flags and
 * opens either the red-packet screen or a web page. The click handlers cast the adapter's context
 * to BaseActivity, so the adapter must be built with a BaseActivity.
 */
package com.dalrotix.and.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterio.library.utils.core.ArithUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.RedPackFriend;
import com.dalrotix.and.data.SendFindRedPack;
import com.dalrotix.and.databinding.ItemFriendListBinding;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.shakeRedPacket.OpenRedPacketActivity;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    private List<RedPackFriend.Friend> friends;

    public FriendListAdapter(Context context, List<RedPackFriend.Friend> friends) {
        this.context = context;
        this.friends = friends;

    }

    @Override
    public int getCount() {

        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row index, not an id taken from the friend.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FriendHolder holder;
        // A null view means a new row must be inflated; a recycled row gets its holder back from
        // the tag set below.
        if (view == null) {
            ItemFriendListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_friend_list, viewGroup, false);
            holder = new FriendHolder();
            holder.positionView = binding.tvNo;
            holder.nameView = binding.tvNickname;
            holder.amountView = binding.tvAmount;
            holder.redPackIcon = binding.ivStatus;
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (FriendHolder) view.getTag();
        }
        // The rank shown is the list index plus 4, so index 0 shows "4" and index 2 shows "6";
        // bind also passes this number on as EXTRA_POSITION.
        holder.bind(position + 4, friends.get(position));
        return view;

    }

    private class FriendHolder {
        TextView positionView;
        TextView nameView;
        TextView amountView;
        ImageView redPackIcon;
        RedPackFriend.Friend friend;


        public void bind(final int position, final RedPackFriend.Friend item) {
            friend = item;
            // Only "0" (another user, grey nickname) and "1" (the current user, red, shown as "我")
            // change the name. Any other value leaves the text and colour from the row's previous
            // binding. A null isme throws NullPointerException, as any switch on a null String
            // does.
            switch (item.isme) {
                case "0":
                    nameView.setTextColor(Color.parseColor("#555555"));
                    nameView.setText(item.nickname);
                    break;
                case "1":
                    nameView.setTextColor(Color.parseColor("#ff523c"));
                    nameView.setText("我");
                    break;
            }

            positionView.setVisibility(View.VISIBLE);
            positionView.setText(String.valueOf(position));
            // The amount is formatted by ArithUtils, and a grey " 元" suffix is added through an
            // HTML font tag that Html.fromHtml turns into styled text.
            amountView.setText(Html.fromHtml(ArithUtils.coverMoneyCommaMaybeSmall(item.amount)+"<font color='#999999'> 元</font>"));
            // A non-null nid means the friend has a red packet, so the icon is shown; otherwise it
            // is made INVISIBLE, which keeps its space in the row.
            if (item.nid!=null){
                redPackIcon.setVisibility(View.VISIBLE);
                // flag stays -1 when canGrab is neither "0" nor "1". In that case neither branch
                // below runs, and the icon keeps the image and listener of the row's previous
                // binding.
                int flag = -1;
                switch (item.canGrab) {
                    case "0":
                        flag = 0;
                        break;
                    case "1":
                        flag = 1;
                        break;
                }
                switch (flag) {
                    case 0:
                        // For canGrab "0" the icon is grey. A click then checks hasGrab: "0" opens
                        // OpenRedPacketActivity with type 3 and the friend itself, and "1" opens
                        // the web page at item.url.
                        redPackIcon.setImageResource(R.mipmap.hb_icon_qhb_hui_1);
                        redPackIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (item.hasGrab) {
                                    case "0":
                                        ((BaseActivity) context).startNewActivity(new Intent(context, OpenRedPacketActivity.class)
                                                .putExtra("EXTRA_TYPE", 3)
                                                .putExtra("EXTRA_DATA", item), R.anim.fade_in_anim, R.anim
                                                .silent_anim, false);
                                        break;
                                    case "1":
                                        ((BaseActivity) context).startNewActivity(new Intent(context, WebViewPageActivity.class)
                                                        .putExtra("url", item.url)
                                                        .putExtra("style", "WEBVIEW_ACT_DETAIL_STYLE"),
                                                0, 0, false);
                                        break;
                                }
                            }
                        });
                        break;
                    case 1:
                        // For canGrab "1" the icon is active. A click copies nickname, avatar and
                        // nid into a new SendFindRedPack and opens OpenRedPacketActivity with type
                        // 2 and the displayed rank. For example, list index 1 sends EXTRA_POSITION
                        // 5.
                        redPackIcon.setImageResource(R.mipmap.hb_icon_qhb);
                        redPackIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SendFindRedPack sendFindRedPack = new SendFindRedPack();
                                sendFindRedPack.nickname = item.nickname;
                                sendFindRedPack.avatar = item.avatar;
                                sendFindRedPack.nid = item.nid;

                                ((BaseActivity) context).startNewActivity(new Intent(context, OpenRedPacketActivity.class)
                                        .putExtra("EXTRA_TYPE", 2)
                                        .putExtra("EXTRA_DATA", sendFindRedPack)
                                        .putExtra("EXTRA_POSITION", position), R.anim.fade_in_anim, R.anim
                                        .silent_anim, false);
                            }
                        });

                        break;

                }
            } else {
                redPackIcon.setVisibility(View.INVISIBLE);
            }

        }
    }
}
