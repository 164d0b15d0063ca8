/*
 * Shows photo paths in a grid. Every entry is drawn as a thumbnail with a delete button, except
 * the last one, which the delegate draws from the second layout as an add button without showing
 * its string. Add taps reach the PhotoAddListener, if set. Delete taps remove the path from the
 * data and the file at the same index from the parallel files list.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends CommonAdapter<String> {
    public interface PhotoAddListener {
        void onAdd();
    }

    private PhotoAddListener listener;
    /**
     * This list is parallel to dataList by index. It may be null or shorter, and onDeleteClick
     * checks for both before removing.
     */
    private List<File> files;

    /**
     * layoutIds[0] is the thumbnail layout and layoutIds[1] the add-button layout; both must be
     * present.
     */
    public PhotoGridAdapter(final Context context, final List<String> list, List<File> files, final int... layoutIds) {
        super(context, list, layoutIds[0]);
        addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutIds[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, String s, int position) {
                bindAddButton(holder);
            }

            // 最后一项为添加按钮
            @Override
            public boolean isForViewType(String s, int position) {
                // Example: with the list [a, b, x] of size 3, only position 2 becomes the add
                // cell. An empty list matches no position.
                return position == dataList.size() - 1;
            }
        });
        this.files = files;
    }

    private void bindAddButton(ViewHolderFactory holder) {
        holder.setOnClickListener(R.id.iv_add_photo, PhotoAddClickListener.create(this));
    }

    /**
     * A tap with no listener registered does nothing.
     */
    void onAddClick(View v) {
        if (listener != null) {
            listener.onAdd();
        }
    }

    @Override
    protected void convert(ViewHolderFactory holder, String item, int position) {
        holder.loadImage(R.id.iv_add_photo, item, -1, 10);
        holder.setOnClickListener(R.id.iv_delete_photo, PhotoDeleteListener.create(this, item, position));
    }

    public void setListener(PhotoAddListener listener) {
        this.listener = listener;
    }

    /**
     * The path is removed by value through the base adapter, and the file by the bound position. A
     * position at or past files.size() leaves files unchanged.
     */
    void onDeleteClick(String data, int position, View v) {
        remove(data);
        if (!CommonUtils.isListEmpty(files) && position < files.size()) {
            files.remove(position);
        }
    }
}
