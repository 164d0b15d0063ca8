/*
 * Binds the six chat-screen views of a BaseChatFragment from a layout source and releases them
 * again. bind looks up each view by resource id and casts it to its field's type. unbind nulls the
 * same fields so the fragment holds no view references once its view is gone.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class BaseChatFragment$$ViewBinder<T extends BaseChatFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id used here must exist in the layout being bound.
        view = ((View) finder.findRequiredView(source, R.id.ll_chat_root, "field 'llChatRoot'"));
        target.llChatRoot = finder.castView(view, R.id.ll_chat_root, "field 'llChatRoot'");
        view = ((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"));
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = ((View) finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'"));
        target.voiceRecorderView = finder.castView(view, R.id.voice_recorder, "field 'voiceRecorderView'");
        view = ((View) finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'"));
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = ((View) finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'"));
        target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
        view = ((View) finder.findRequiredView(source, R.id.input_menu, "field 'inputMenu'"));
        target.inputMenu = finder.castView(view, R.id.input_menu, "field 'inputMenu'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields that bind sets, so a field added to bind has to be cleared
        // here as well.
        target.llChatRoot = null;
        target.titleBar = null;
        target.voiceRecorderView = null;
        target.prLayout = null;
        target.lvMessage = null;
        target.inputMenu = null;
    }
}
