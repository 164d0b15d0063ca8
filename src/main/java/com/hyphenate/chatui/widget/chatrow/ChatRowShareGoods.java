/*
 * Chat row for a text message whose "em_shareGood" attribute holds a shared product as JSON.
 * onInflatView picks the sent or received layout, and onFindViewById binds the image and name
 * views. onSetUpView then parses the product into the goods field, fills those views and runs
 * updateStatus. onBubbleClick reuses that parsed goods to open the shop page.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;

/**
 * 分享商品的消息条目
 */
public class ChatRowShareGoods extends EaseChatRow {
    private ImageView goodsImage;
    private TextView goodsNameView;
    /**
     * Set in onSetUpView(); null until the "em_shareGood" attribute has been read and parsed.
     */
    private ShopHomeBean.GoodBean.GoodsListBean goods;

    public ChatRowShareGoods(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter itemClickListener) {
        super(context, message, position, itemClickListener);
    }

    public ChatRowShareGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRowShareGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onBubbleClick() {
        // Clicking does nothing until onSetUpView() has parsed the goods. Any failure reading or parsing
        // "shopInfo" is caught, and then no page is started.
        if (goods != null) {
            try {
                // The shop comes from a second attribute, "shopInfo", which is read only on click
                // rather than during setup.
                String shopInfo = message.getStringAttribute("shopInfo");
                ShopListByTypeId shopInfoByJson = JsonUtil.getGson().fromJson(shopInfo, ShopListByTypeId.class);
                Bundle args = new Bundle();
                args.putBoolean("isShareContent", true);
                // Both beans go in as parcelables, so ShopListByTypeId and GoodsListBean must
                // implement Parcelable.
                args.putParcelable("AreaServiceItem", shopInfoByJson);
                args.putParcelable("goodsInfo", goods);
                fragment.start(ShopHomeFragment.newInstance(args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFindViewById() {
        goodsImage = (ImageView) findViewById(R.id.iv_share_goods);
        goodsNameView = (TextView) findViewById(R.id.tv_share_goods_name);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter, not only this row.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onSetUpView() {
        try {
            String goodsInfo = message.getStringAttribute("em_shareGood");
            // Gson returns null for empty text. The next line then throws, and the catch leaves
            // goods null, which keeps clicks inert.
            goods = JsonUtil.getGson().fromJson(goodsInfo, ShopHomeBean.GoodBean.GoodsListBean.class);
            ActivityHelper.loadImage(context, goodsImage, goods.getGoodsPictureUrl(), R.drawable.ease_share_goods_icon);

            goodsNameView.setText(goods.getGoodsName());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Runs even after a parse failure, so send status and read acks do not depend on the goods
        // data.
        updateStatus();
    }


    /**
     * Sent messages first get the base row's updateSendStatus(), then the switch sets visibility:
     * INPROGRESS shows only the progress bar, CREATE and FAIL show only the status icon, and
     * SUCCESS shows neither. Received messages draw nothing here and may instead send a read ack.
     */
    protected void updateStatus() {
        if (message.direct() == EMMessage.Direct.SEND) {
            updateSendStatus();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);

                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);

                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);

                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        } else {
            // Only one-to-one chats not yet marked acked are acknowledged. A failed ack is logged
            // and the row still shows.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onInflatView() {
        // Every direction other than RECEIVE gets the sent layout. Both layouts are expected to
        // hold the ids looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_share_goods : R.layout.ease_row_sent_share_goods, this);
    }
}
