/*
 * Renders a received property-service notice from the JSON in the message's "em_estate_message"
 * attribute, tagging it with a coloured label by type and opening a matching screen on tap.
 * onSetUpView parses the notice into estateNoticeMessage and normalises estateType, and
 * onBubbleClick switches on both. Types "1", "2" and "5" open the details URL in a web view, "3"
 * opens a delivery list and "4" opens the estate payment page. Set-up must run before a tap,
 * because the click handler reads the fields it fills.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.EstateNoticeMessage;
import com.dalbenix.smartkeyphone.ui.delivery.MyRecipientListFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingListFragment;
import com.dalbenix.smartkeyphone.ui.life.LifePayEstateFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;

public class ChatRowEstateService extends EaseChatRow{

    /**
     * Notice parsed during the last set-up, read again on tap for the details URL, delivery status
     * and building data.
     */
    private EstateNoticeMessage estateNoticeMessage;
    private TextView estateTypeView;
    private TextView noticeTitleView;

    /**
     * Type code after set-up: the parsed value, or an empty string when it was null or parsing
     * failed, so the switch in onBubbleClick matches nothing instead of failing.
     */
    private String estateType;

    public ChatRowEstateService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowEstateService(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowEstateService(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    protected void onBubbleClick() {
        Bundle bundle = new Bundle();
        switch (estateType){
            case "5":
            case "1":
            case "2":
                bundle.putString("url",estateNoticeMessage.getDetailsUrl());
                fragment.start(WebViewFragment.newInstance(bundle));
                break;
            case "3":
                // Delivery notices choose a list by status: "goDelivery" maps to 1 and opens the
                // recipient list, "sendDelivery" maps to 0 and opens the shipping list, and any
                // other or null status does nothing. Both lists receive an empty bundle.
                String deliveryStatus = estateNoticeMessage.getDeliveryStatus();
                if (deliveryStatus != null){
                    int i;
                    switch (deliveryStatus){
                        case "goDelivery":i=1;break;
                        case "sendDelivery":i=0;break;
                        default:i=-1;
                    }
                    switch (i){
                        case 0:
                            fragment.start(MyShippingListFragment.newInstance(bundle));
                            break;
                        case 1:
                            fragment.start(MyRecipientListFragment.newInstance(bundle));
                            break;
                    }
                }
                break;
            case "4":
                // Payment notices pass the notice's building id and name, community id and cost
                // subject id, plus isChatStart set to true.
                bundle.putBoolean("isChatStart",true);
                bundle.putString("buildingId",estateNoticeMessage.getBuildingId());
                bundle.putString("buildingName",estateNoticeMessage.getBuildingName());
                bundle.putString("communityId",estateNoticeMessage.getCommunityId());
                bundle.putString("subjectId",estateNoticeMessage.getEstateCostSubjectId());
                fragment.start(LifePayEstateFragment.newInstance(bundle));
                break;
        }

    }

    @Override
    protected void onFindViewById() {
        estateTypeView = (TextView) findViewById(R.id.tv_chat_estate_type);
        noticeTitleView = (TextView) findViewById(R.id.tv_estate_notice_title);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        try {
            // Logs the "ex_messageId" attribute, falling back to an empty string when it is
            // absent.
            LogUtil2.debug("消息扩展id>>>"+message.getStringAttribute("ex_messageId", ""));
            String jsonString = message.getStringAttribute("em_estate_message");
            estateNoticeMessage=  JsonUtil.getInstance().fromJson(jsonString,EstateNoticeMessage.class);
            estateType = estateNoticeMessage.getEstateType();
            // Switching on a null String throws NullPointerException, so a missing type becomes an
            // empty string, which matches no case here or in onBubbleClick.
            if (estateType==null){
                estateType="";
            }
            // Each known type sets its own background drawable and label text (for example "1" is
            // a repair notice and "2" a complaint). Unknown types leave the label as it was.
            switch (estateType){
                case "1"://报修
                    estateTypeView.setBackgroundResource(R.drawable.ease_chat_estate_repair_bg);
                    estateTypeView.setText("报修");
                    break;
                case "2"://投诉
                    estateTypeView.setBackgroundResource(R.drawable.ease_chat_estate_complaint_bg);
                    estateTypeView.setText("投诉");
                    break;
                case "3":
                    estateTypeView.setBackgroundResource(R.drawable.ease_chat_estate_delivery_bg);
                    estateTypeView.setText("快递");
                    break;
                case "4":
                    estateTypeView.setBackgroundResource(R.drawable.ease_chat_estate_pay_bg);
                    estateTypeView.setText("缴费");
                    break;
                case "5":
                    estateTypeView.setBackgroundResource(R.drawable.ease_chat_estate_notice_bg);
                    estateTypeView.setText("公告");
                    break;

            }
            noticeTitleView.setText(estateNoticeMessage.getContent());
        }catch (Exception ex){
            ex.printStackTrace();
            // Resetting the type makes a later tap do nothing for a notice that could not be read.
            estateType = "";
        }

    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_received_estate_message, this);
    }
}
