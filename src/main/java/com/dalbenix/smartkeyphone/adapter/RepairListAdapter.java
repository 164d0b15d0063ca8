/*
 * Binds the user's repair records to rows: a picture with a placeholder, the title, the repair
 * content, the creation date, and a status icon chosen from the record's state string.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyRepairList;

import java.util.List;

/**
 * 功能：我的-报修管理
 */

public class RepairListAdapter extends CommonAdapter<MyRepairList.HiygjrepairlistBean> {
    public RepairListAdapter(Context mContext, List<MyRepairList.HiygjrepairlistBean> mDataList, int itemResLayoutId) {
        super(mContext, mDataList, itemResLayoutId);
    }

    /**
     * 功能：数据和view的绑定
     */
    @Override
    protected void convert(ViewHolderFactory mHolder, MyRepairList.HiygjrepairlistBean item, int position) {
        /***************图片绑定**************/
        mHolder.setImageUrl(R.id.iv_repair_image,item.getImageURL(),R.drawable.list_common_image_place);
        /***************标题、内容、时间***************/
        mHolder.setText(R.id.tv_repair_title,item.getTitle());
        mHolder.setText(R.id.tv_repair_content,item.getRepairContent());
        mHolder.setText(R.id.tv_repair_time,item.getCreateDate());
        /***************对报修的状态设置**************/
        String repairState = (item.getRepairState()==null? "0" : item.getRepairState());
        // A null state counts as "0" and shows the to-process icon. "1" shows the in-process icon
        // and "2" the done icon. Any other value sets no icon, so the status view keeps whatever
        // image it already had.
        switch (repairState){
            /** 待维修 **/
            case "0":
                mHolder.setImageResource(R.id.iv_repair_status,R.drawable.list_my_repair_status_to_process);
                break;
            /** 维修中 **/
            case "1":
                mHolder.setImageResource(R.id.iv_repair_status,R.drawable.list_my_repair_status_in_process);
                break;
            /** 维修完成 **/
            case "2":
                mHolder.setImageResource(R.id.iv_repair_status,R.drawable.list_my_repair_status_have_process);
                break;
        }
    }
}
