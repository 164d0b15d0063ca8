/*
 * Builds the goods rows of an order comment screen. Each row gets its goods image, a five-entry
 * mark list, a four-column photo grid and a comment field. The row's listeners capture its goods
 * item or position and call back into this adapter. The adapter writes marks and text onto the
 * goods item and passes mark changes and photo requests to the EvaluatePresenter, so the items end
 * up holding the user's marks and comments.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.dalbenix.smartkeyphone.bean.CommonMarkEntity;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.ui.mall.EvaluatePresenter;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class OrderCommentAdapter extends CommonAdapter<MyOrderListBean.GoodsListBean> {

    private EvaluatePresenter picker;

    public OrderCommentAdapter(Context context, List<MyOrderListBean.GoodsListBean> data, int resId,
                               EvaluatePresenter picker) {
        super(context, data, resId);
        this.picker = picker;
    }

    /**
     * Clears every entry, then sets entries 0 through count, so count 2 fills three. A count
     * outside 0..4, such as -1 for an unmarked item, leaves every entry clear. The list must hold
     * at least count + 1 entries.
     */
    private void applyMarks(List<CommonMarkEntity> marks, int count) {
        for (CommonMarkEntity mark : marks) {
            mark.setMark(false);
        }
        switch (count) {
            case 0:
                marks.get(0).setMark(true);
                break;
            case 1:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                break;
            case 2:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                break;
            case 3:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                marks.get(3).setMark(true);
                break;
            case 4:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                marks.get(3).setMark(true);
                marks.get(4).setMark(true);
                break;
        }
    }

    /**
     * Called by CommentTextConsumer on each edit. The whole text replaces the item's comment, so
     * the item keeps only the latest value.
     */
    static void updateCommentContent(MyOrderListBean.GoodsListBean item, CharSequence text) throws Exception {
        LogUtil2.info("评价内容>>>" + text);
        item.setCommentContent(text.toString());
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyOrderListBean.GoodsListBean item, int position) {
        holder.loadImage(R.id.iv_goods_picture, item.getGoodsUrl(), R.drawable.list_common_image_place);
        RecyclerView commentMark = (RecyclerView) holder.getView(R.id.rv_order_goods_mark);
        // item.getMark() is one-based, so a mark of 3 gives index 2 and fills three entries. A
        // mark of 0 fills none. Each row's inner adapter gets its own five entries.
        List<CommonMarkEntity> marks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            marks.add(new CommonMarkEntity());
        }
        applyMarks(marks, item.getMark() - 1);
        LinearLayoutManager markLayout = new LinearLayoutManager(context);
        markLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        commentMark.setLayoutManager(markLayout);
        CommentMarkAdapter markAdapter = new CommentMarkAdapter(context, marks, R.layout.recycler_item_order_comment_mark_list_view);
        commentMark.setAdapter(markAdapter);
        markAdapter.setOnItemClickListener(CommentMarkClickListener.create(this, markAdapter, item));
        // The grid gets both the item's picture list and its file list. The same picture list goes
        // to the add-photo listener, so the size check in showPhotoSheet counts this row's
        // pictures.
        List<String> photos = item.getPictureList();
        List<File> fileList = item.getFileList();
        RecyclerView photoView = (RecyclerView) holder.getView(R.id.rv_select_photo);
        photoView.setLayoutManager(new GridLayoutManager(context, 4));
        PhotoGridAdapter photoAdapter = new PhotoGridAdapter(context, photos, fileList, R.layout.list_item_multi_select_photo
                , R.layout.list_item_multi_select_photo_footer);
        photoView.setAdapter(photoAdapter);
        photoAdapter.setListener(PhotoGridListener.create(this, photos, position));
        EditText etContent = (EditText) holder.getView(R.id.et_order_comment_content);
        // RxBinding emits after every change (the initial value is skipped), so the item
        // always holds the field's latest edited text. A recycled field shows this item's text.
        Object previous = etContent.getTag(R.id.et_order_comment_content);
        // The old subscription is disposed before setText runs. Otherwise a recycled field's old
        // subscription would copy this item's text into the row's previous goods item.
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
        etContent.setText(item.getCommentContent());
        etContent.setTag(R.id.et_order_comment_content, RxTextView.textChanges(etContent)
                .skipInitialValue()
                .subscribe(CommentTextConsumer.create(item)));

    }

    /**
     * Handles the first sheet item. which is ignored, and only the row position reaches the
     * presenter.
     */
    void onSheetItemClick(int position, int which) {
        picker.selectItem(position);
    }

    /**
     * The mark is stored one-based on the item, e.g. tapping the fourth entry (markIndex 3) stores
     * 4. The row's marks are refilled and the inner list redrawn first.
     */
    void onCommentMarkClick(CommentMarkAdapter markAdapter, MyOrderListBean.GoodsListBean item, View view, int markIndex) {
        // markIndex runs 0..4 over the five entries. The row's entries are rewritten in place, so
        // the redraw shows the new run.
        applyMarks(markAdapter.getData(), markIndex);
        markAdapter.notifyDataSetChanged();
        item.setMark(markIndex + 1);
        picker.setChecked(true);
    }

    /**
     * Reached from a row's add-photo tap. With six or more pictures it only shows the limit toast.
     * Otherwise it refreshes the presenter's view and opens a non-cancelable sheet whose first
     * item goes to onSheetItemClick and whose second goes to pickPhotos.
     */
    void showPhotoSheet(List pictures, int position) {
        if (pictures.size() >= 6) {
            ToastUtil.showToast(context, "最多能上传5张图片哦!");
            return;
        }
        picker.refreshView();
        new ActionSheetDialog(context).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, SheetClickListener.create(this, position))
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, PhotoSheetClickListener.create(this, pictures, position))
                .show();
    }

    /**
     * Asks for 6 minus the current picture count, e.g. 2 pictures request 4. showPhotoSheet opens
     * the sheet only below six pictures, so the count passed from the sheet is at least 1; which
     * is not used.
     */
    void pickPhotos(List pictures, int position, int which) {
        picker.updateItem(6 - pictures.size(), false, position);
    }
}
