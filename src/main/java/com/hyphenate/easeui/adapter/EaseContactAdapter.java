/*
 * Lists contacts with avatar and display title, plus a letter header on each row whose initial
 * letter differs from the row above. It keeps two lists: the caller's full list and a separate
 * copy that ArrayAdapter draws from. The filter rebuilds the copy from the full list by title
 * substring, and notifyDataSetChanged refills the copy with every user, which clears any filter.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：头像、显示名，同一首字母的第一条显示字母标题；getFilter 按名称筛选
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final int layoutId;
    /**
     * The caller's list, not copied, so users added to it show up after the next
     * notifyDataSetChanged.
     */
    private final List<EaseUser> allUsers;
    /**
     * Backing list handed to ArrayAdapter, so getItem and getCount read it; only
     * notifyDataSetChanged and the filter change its content.
     */
    private final List<EaseUser> shownUsers;
    private Filter filter;

    public EaseContactAdapter(Context context, int layoutId, List<EaseUser> users) {
        this(context, layoutId, users, new ArrayList<>(users));
    }

    private EaseContactAdapter(Context context, int layoutId, List<EaseUser> users, List<EaseUser> shown) {
        super(context, layoutId, shown);
        this.layoutId = layoutId;
        this.allUsers = users;
        this.shownUsers = shown;
    }

    @Override
    public void notifyDataSetChanged() {
        // Refilling here drops any active filter; filtered results survive only because
        // publishResults calls the base method instead.
        shownUsers.clear();
        shownUsers.addAll(allUsers);
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        EaseUser user = getItem(position);
        TextView header = (TextView) view.findViewById(R.id.tv_contact_header);
        String letter = user.getInitialLetter();
        // A header appears on the top row and wherever the letter changes; for letters A, A, B,
        // rows 0 and 2 show it, and a null letter always hides it.
        boolean first = position == 0 || letter == null || !letter.equals(getItem(position - 1).getInitialLetter());
        header.setVisibility(first && letter != null ? View.VISIBLE : View.GONE);
        header.setText(letter);
        ((TextView) view.findViewById(R.id.tv_contact_name)).setText(EaseUserUtils.getUserTitle(getContext(), user));
        // Uses the default avatar when getChatPlacePhoto is 0.
        ActivityHelper.loadImage(getContext(), (ImageView) view.findViewById(R.id.iv_contact_avatar),
                user.getPhotoUrl(), user.getChatPlacePhoto() != 0 ? user.getChatPlacePhoto() : R.drawable.ease_default_avatar);
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<EaseUser> matched = new ArrayList<>();
                    // A null or blank prefix matches every user; otherwise the match is a
                    // case-sensitive substring test on the display title.
                    String text = prefix == null ? "" : prefix.toString().trim();
                    for (EaseUser user : allUsers) {
                        if (text.isEmpty() || EaseUserUtils.getUserTitle(getContext(), user).contains(text)) {
                            matched.add(user);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shownUsers.clear();
                    shownUsers.addAll((List<EaseUser>) results.values);
                    // Calls the base notifyDataSetChanged, because the override would refill the
                    // shown list from all users and undo the filter.
                    EaseContactAdapter.super.notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
