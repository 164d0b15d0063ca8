/*
 * Binds each complaint row of a RecyclerView list: content and creation time as given, a status
 * code turned into a label, and a nested three-column grid of the complaint's photos. Clicks on a
 * photo go to the presenter's image gallery.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyComplaintList;
import com.dalbenix.smartkeyphone.ui.property.ComplaintListPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表-适配器: 内容、时间、处理状态和投诉图片
 */
public class ComplaintListAdapter extends CommonAdapter<MyComplaintList.HicomplaintListBean> {
    /**
     * One presenter serves every row; each photo grid's click lambda calls it.
     */
    private final ComplaintListPresenter presenter;

    public ComplaintListAdapter(Context context, List<MyComplaintList.HicomplaintListBean> list, int layoutId,
                                ComplaintListPresenter presenter) {
        super(context, list, layoutId);
        this.presenter = presenter;
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyComplaintList.HicomplaintListBean item, int position) {
        holder.setText(R.id.tv_complaint_content, item.getContent());
        holder.setText(R.id.tv_complaint_time, item.getCreateDateString());
        // A null status becomes "" so the switch on a String cannot throw a NullPointerException;
        // it then falls to default.
        String status = item.getComplaintStatus() == null ? "" : item.getComplaintStatus();
        switch (status) {
            case "1":
                holder.setText(R.id.tv_complaint_status, "待处理");
                break;
            case "2":
                holder.setText(R.id.tv_complaint_status, "处理中");
                break;
            case "3":
                holder.setText(R.id.tv_complaint_status, "已处理");
                break;
            // Any other code, "" included, blanks the label so a recycled row does not keep an
            // earlier status.
            default:
                holder.setText(R.id.tv_complaint_status, "");
                break;
        }
        RecyclerView photos = holder.getView(R.id.rv_complaint_photo);
        // A null photo list becomes an empty one, so the visibility check and the nested adapter
        // never see null.
        final List<String> imageList = item.getImglist() == null ? new ArrayList<String>() : item.getImglist();
        holder.setVisible(R.id.rv_complaint_photo, CommonUtils.isListNotEmpty(imageList));
        // A new layout manager and adapter are set on every bind, so a recycled row drops the
        // previous complaint's photos. With span count 3, five photos fill one row of three and
        // one of two.
        photos.setLayoutManager(new GridLayoutManager(context, 3));
        ComplaintPhotoAdapter photoAdapter = new ComplaintPhotoAdapter(context, imageList, R.layout.list_item_complaint_photo);
        // pos indexes this row's imageList, so the gallery opens on the tapped photo.
        photoAdapter.setOnItemClickListener((view, pos) -> presenter.showImageGallery(imageList, pos, view));
        photos.setAdapter(photoAdapter);
    }
}
