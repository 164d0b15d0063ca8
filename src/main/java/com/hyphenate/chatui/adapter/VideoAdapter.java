/*
 * Shows a video picker whose first row is a camera entry, followed by one row per VideoEntity, so
 * every data index is shifted by one.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.hyphenate.chatui.domain.VideoEntity;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;

import java.util.List;

public class VideoAdapter extends CommonListAdapter {
	public VideoAdapter(Context context, List datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public int getCount() {
		// One extra row is added for the camera entry; for example, three videos give four rows,
		// and row 2 shows datas.get(1).
		return datas.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getVideoItem(position);
	}

	public VideoEntity getVideoItem(int position) {
		// Row 0 has no entity and yields null, which convertVideo never dereferences because it
		// checks the position first.
		return position == 0 ? null : (VideoEntity) datas.get(position - 1);
	}

	protected void convertVideo(ListViewHolder holder, VideoEntity item, int position) {
		holder.setVisible(R.id.iv_video_thumbnail, position == 0 ? false : true);
		holder.setVisible(R.id.chatting_length_iv, position == 0 ? false : true);
		if (position == 0) {
			holder.setImageResource(R.id.iv_video_play, R.drawable.em_actionbar_camera_icon);
			holder.setText(R.id.chatting_size_iv, getString(R.string.Video_footage));
		}
		else {
			// item.content is loaded as the thumbnail, id is formatted as a time and count is
			// formatted as a data size.
			holder.setImage(R.id.iv_video_thumbnail, item.content, R.drawable.em_empty_photo);
			holder.setText(R.id.chatting_length_iv, com.hyphenate.util.DateUtils.toTime(item.id));
			holder.setText(R.id.chatting_size_iv, com.hyphenate.util.TextFormater.getDataSize(item.count));
		}
	}

	@Override
	protected void convert(ListViewHolder holder, Object item, int position) {
		convertVideo(holder, (VideoEntity) item, position);
	}
}
