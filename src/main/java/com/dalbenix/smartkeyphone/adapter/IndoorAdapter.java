/*
 * Lists the indoor units bound to the user, each with a name, an avatar and three action buttons.
 * Each button gets its own small listener that calls back into this adapter, which hands the unit
 * to the IndoorListPresenter given at construction.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.ui.contacts.IndoorListPresenter;

import java.util.List;

/**
 * 绑定室内列表
 */
public class IndoorAdapter extends CommonAdapter<IndoorListByUserId> {
    /**
     * Receives every button action; it is not null-checked, so it must be supplied.
     */
    private IndoorListPresenter callback;

    public IndoorAdapter(Context mContext, List<IndoorListByUserId> mList, int mLayoutId, IndoorListPresenter callback) {
        super(mContext, mList, mLayoutId);
        this.callback = callback;
    }

    @Override
    protected void convert(ViewHolderFactory holder, IndoorListByUserId item, int position) {
        holder.setText(R.id.tv_indoor_name, item.getName());
        holder.setAvatarUrl(R.id.iv_indoor_avatar, item.getPhoto(), R.drawable.list_indoor_avatar_default);

        // New listeners are made on every bind, so a recycled row always acts on the item now
        // shown in it.
        holder.setOnClickListener(R.id.tv_indoor_send_message, IndoorMessageClickListener.create(this, item));
        holder.setOnClickListener(R.id.tv_indoor_view_monitor, IndoorMonitorClickListener.create(this, item));
        holder.setOnClickListener(R.id.tv_indoor_upload_photo, IndoorUploadClickListener.create(this, item));
    }

    /**
     * The send message button leads to the presenter's selectIndoor; the view argument is not
     * used.
     */
    void onSendMessage(IndoorListByUserId indoor, View view) {
        this.callback.selectIndoor(indoor);
    }

    /**
     * The view monitor button leads to the presenter's editIndoor.
     */
    void onViewMonitor(IndoorListByUserId indoor, View view) {
        this.callback.editIndoor(indoor);
    }

    /**
     * The upload photo button leads to the presenter's deleteIndoor.
     */
    void onUploadPhoto(IndoorListByUserId indoor, View view) {
        this.callback.deleteIndoor(indoor);
    }
}
