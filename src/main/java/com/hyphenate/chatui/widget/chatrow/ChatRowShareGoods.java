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
     * Set in 示(); null until the "em_shareGood" attribute has been read and parsed.
     */
    private ShopHomeBean.GoodBean.GoodsListBean goods;

    public ChatRowShareGoods(Context context, EMMessage message, int position, com.hyphenate.easeui.a.c itemClickListener) {
        super(context, message, position, itemClickListener);
    }

    public ChatRowShareGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRowShareGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void 士() {
        // Clicking does nothing until 示() has parsed the goods. Any failure reading or parsing
        // "shopInfo" is caught, and then no page is started.
        if (goods != null) {
            try {
                String shopInfo = 士.getStringAttribute("shopInfo");
                ShopListByTypeId shopInfoByJson = JsonUtil.getGson().fromJson(shopInfo, ShopListByTypeId.class);
                Bundle args = new Bundle();
                args.putBoolean("isShareContent", true);
                args.putParcelable("AreaServiceItem", shopInfoByJson);
                args.putParcelable("goodsInfo", goods);
                岬.start(ShopHomeFragment.newInstance(args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void 始() {
        goodsImage = (ImageView) findViewById(R.id.iv_share_goods);
        goodsNameView = (TextView) findViewById(R.id.tv_share_goods_name);
    }

    @Override
    protected void 式() {
        示.notifyDataSetChanged();
    }


    @Override
    protected void 示() {
        // Any failure while parsing or binding is caught, so updateStatus() below still runs.
        try {
            String goodsInfo = 士.getStringAttribute("em_shareGood");
            goods = JsonUtil.getGson().fromJson(goodsInfo, ShopHomeBean.GoodBean.GoodsListBean.class);
            ActivityHelper.loadImage(式, goodsImage, goods.getGoodsPictureUrl(), R.drawable.ease_share_goods_icon);

            goodsNameView.setText(goods.getGoodsName());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        updateStatus();
    }


    /**
     * Sent rows: CREATE and FAIL show 藨, INPROGRESS shows 藦, and SUCCESS hides both. Received
     * rows: a read ack is sent only for unacked one-to-one messages, and group messages are never
     * acked here.
     */
    protected void updateStatus() {
        if (士.direct() == EMMessage.Direct.SEND) {
            藟();
            switch (士.status()) {
                case CREATE:
                    藦.setVisibility(View.GONE);
                    藨.setVisibility(View.VISIBLE);

                    break;
                case SUCCESS:
                    藦.setVisibility(View.GONE);
                    藨.setVisibility(View.GONE);

                    break;
                case FAIL:
                    藦.setVisibility(View.GONE);
                    藨.setVisibility(View.VISIBLE);

                    break;
                case INPROGRESS:
                    藦.setVisibility(View.VISIBLE);
                    藨.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        } else {
            if (!士.isAcked() && 士.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    // This runs on every bind, so the isAcked check keeps an acked message from
                    // being acked again. A failed ack is only logged.
                    EMClient.getInstance().chatManager().ackMessageRead(士.getFrom(), 士.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void 驶() {
        // The layout is chosen by direction here, which lets the provider map both the sent and
        // received ids to this one class.
        驶.inflate(士.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_share_goods : R.layout.ease_row_sent_share_goods, this);
    }
}
