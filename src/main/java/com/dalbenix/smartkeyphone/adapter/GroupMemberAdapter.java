/*
 * Lists a group's members in a ListView under index headers, with an owner mark and a name search.
 * The constructor copies the starting list into a snapshot. Each search runs over that snapshot
 * and then rewrites the displayed list in place, so repeated narrowing never loses members, and an
 * empty query restores the full set.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业成员
 */

public class GroupMemberAdapter extends CommonListAdapter<MyGroupMemberListByGroupId> {

    /**
     * Holds the members passed at construction. Later changes to dataList are not reflected here,
     * so a search narrowing dataList leaves this intact.
     */
    private List<MyGroupMemberListByGroupId> allMembers = new ArrayList<>();
    private MemberFilter filter;

    public GroupMemberAdapter(Context context, List<MyGroupMemberListByGroupId> data, int layoutId) {
        super(context, data, layoutId);
        allMembers.addAll(data);
    }

        /**
         * The same filter instance is returned on every call, so it keeps its member reference for
         * the adapter's lifetime.
         */
        public Filter getFilter() {
        // Created lazily and bound to the full member snapshot.
        if (filter == null)
            filter = new MemberFilter(allMembers);
        return filter;
    }

    @Override
    protected void convert(ListViewHolder holder, MyGroupMemberListByGroupId bean, int position) {

        String groupHeader = bean.getIndex();
        if (position != 0) {
            MyGroupMemberListByGroupId preMember = dataList.get(position - 1);
            // The header is dropped only when the previous row has the same index and is not user
            // type 1. For example, indices A, A, A with row 0 of type 1: row 1 still shows "A"
            // because row 0's header is hidden, and row 2 drops it.
            if (TextUtils.equals(groupHeader, preMember.getIndex()) && preMember.getUserType() != 1) {
                // Do not display the group header
                groupHeader = null;
            }
        }
        // A member of type 1 never shows a header, even when it is the first of its index.
        holder.setVisibility(R.id.tv_user_header, groupHeader != null && bean.getUserType() != 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_user_name, bean.getName());
        holder.setText(R.id.tv_user_header, groupHeader);

        // The avatar is hidden for user type 4; the owner mark below shows only for type 1.
        holder.setVisible(R.id.iv_user_avatar, bean.getUserType() != 4);

        holder.setAvatarUrl(R.id.iv_user_avatar, bean.getPhotoUrl(), R.drawable.ic_contact_avatar_default);
        holder.setVisible(R.id.tv_is_owner, bean.getUserType() == 1);

    }

    private class MemberFilter extends Filter {

        /**
         * This is the full member snapshot, not the adapter's dataList. publishResults refills
         * dataList only, so every search runs over all members.
         */
        private List<MyGroupMemberListByGroupId> members;

        public MemberFilter(List<MyGroupMemberListByGroupId> list) {
            members = list;
        }

        /**
         * A null or empty query returns the full snapshot. Otherwise a member matches when its
         * name contains the query, or when any space-separated word starts with it; for example,
         * "Li" matches "Wang Li".
         */
        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (members == null)
                members = new ArrayList<>();

            LogUtil2.info("群成员列表数量: " + members.size());
            LogUtil2.info("contacts copy size: " + allMembers.size());

            if (constraint == null || constraint.length() == 0) {
                // Handing back allMembers itself works because publishResults clears dataList, a
                // separate list, before copying these values in.
                results.values = allMembers;
                results.count = allMembers.size();
            } else {
                String filterString = constraint.toString();
                int count = members.size();
                // With no members and a non-empty query, values stays null and count stays 0, so
                // publishResults leaves the list empty.
                if (count > 0) {
                    final ArrayList<MyGroupMemberListByGroupId> newContacts = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        MyGroupMemberListByGroupId contact = members.get(i);
                        String name = contact.getName();
                        // Every member needs a non-null name, or contains throws here.
                        if (name.contains(filterString)) {
                            newContacts.add(contact);
                        } else {
                            final String[] words = name.split(" ");
                            for (String value : words) {
                                if (value.startsWith(filterString)) {
                                    newContacts.add(contact);
                                    break;
                                }
                            }
                        }
                    }
                    // Contacts that match the search criteria
                    results.values = newContacts;
                    results.count = newContacts.size();
                }
            }

            LogUtil2.info("contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Android calls publishResults on the UI thread. Here the displayed list is cleared
            // and refilled in place, and the snapshot is never touched.
            dataList.clear();
            if (results.values != null)
                dataList.addAll((List<MyGroupMemberListByGroupId>) results.values);
            LogUtil2.info("publish contacts filter results size: " + results.count);
            // Zero results report the adapter as invalidated instead of changed.
            if (results.count > 0)
                GroupMemberAdapter.this.notifyDataSetChanged();
            else
                GroupMemberAdapter.this.notifyDataSetInvalidated();
        }
    }

}
