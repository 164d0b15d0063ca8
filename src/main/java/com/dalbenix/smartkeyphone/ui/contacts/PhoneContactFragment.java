/*
 * Lets the user pick one phone contact from the device address book. On lazy load, an RxJava
 * pipeline on the io scheduler starts from an empty list and passes it to
 * PhoneContactListConsumer. It then flattens the list to single contacts, runs each through
 * PhoneContactSaveConsumer, sorts them with PhoneContactComparator and delivers the sorted list on
 * the main thread to PhoneContactDataConsumer. loadContacts fills a list through
 * readPhoneContacts, which queries the contacts provider and normalizes the numbers, while
 * compareContacts orders contacts by index letter and then by name. showContacts fills the list
 * and sidebar; tapping a row posts the chosen UserContacts on the default EventBus and leaves the
 * screen.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.ContactsAdapter;
import com.dalbenix.smartkeyphone.bean.UserContacts;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

/**
 * 手机联系人
 */
public class PhoneContactFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.lv_contact)
    ListView lvContact;
    @Bind(R.id.sidebar)
    EaseSidebar easeSidebar; //右侧的滑块
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * A new adapter is built on each showContacts call that has data. onItemClick reads the tapped
     * contact from it, which works because the item listener is set only together with a new
     * adapter.
     */
    private ContactsAdapter contactAdapter;


    public static PhoneContactFragment newInstance(Bundle args) {
        PhoneContactFragment fragment = new PhoneContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 排序: 索引相同按名字排, "#" 排在最后
    static int compareContacts(UserContacts lhs, UserContacts rhs) {
        // Contacts with a null index or name sort after all others and tie with each other.
        // Example: index "#" sorts after "Z",
        // and two "B" entries sort by name, so "Ann" comes before "Bob".
        boolean lhsMissing = lhs.getIndex() == null || lhs.getName() == null;
        boolean rhsMissing = rhs.getIndex() == null || rhs.getName() == null;
        if (lhsMissing || rhsMissing) {
            // Example: lhs missing and rhs present gives 1, lhs present and rhs missing gives -1,
            // and both missing gives 0.
            return lhsMissing == rhsMissing ? 0 : (lhsMissing ? 1 : -1);
        }
        // Equal indexes are tested before the "#" checks, so two "#" entries still sort by name.
        if (lhs.getIndex().equals(rhs.getIndex())) {
            // String.compareTo compares UTF-16 code units, so uppercase names sort before
            // lowercase ones: "Zed" comes before "amy".
            return lhs.getName().compareTo(rhs.getName());
        } else if (lhs.getIndex().equals("#")) {
            return 1;
        } else if (rhs.getIndex().equals("#")) {
            return -1;
        } else {
            // Any other pair of indexes is ordered with String.compareTo, so "A" comes before "B".
            return lhs.getIndex().compareTo(rhs.getIndex());
        }
    }

    // 根据名字设置索引
    static void setContactIndex(UserContacts contacts) throws Exception {
        // The index is whatever EaseMessageUtils.getInitialLetter returns for the name.
        // compareContacts gives the value "#" special treatment and places it last.
        contacts.setIndex(com.hyphenate.easeui.utils.EaseMessageUtils.getInitialLetter(contacts.getName()));
    }

    /**
     * The parameter is a raw List; its elements are assumed to be UserContacts, because
     * showContacts builds its adapter from them.
     */
    static void deliverContacts(PhoneContactFragment fragment, List list) {
        fragment.showContacts(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(PhoneContactClickListener.create(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind runs the ViewBinder's unbind, which nulls titleBar, lvContact,
        // easeSidebar and flLoadingData; that is why showContacts checks lvContact first.
        ButterKnife.unbind(this);
    }

    void onBackClick(View v) {
        pop();
    }

    void showContacts(List<UserContacts> list) {
        // Results can reach the main thread after onDestroyView has nulled the bound views; in
        // that case nothing is touched.
        if (lvContact != null) {
            // When CommonUtils.isListEmpty reports the list as empty, only the empty state is
            // shown and no adapter or item listener is set.
            if (!CommonUtils.isListEmpty(list)) {
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                easeSidebar.setListView(lvContact);
                // 显示联系人列表
                contactAdapter = new ContactsAdapter(context, list, R.layout.list_item_phone_contact_view);
                lvContact.setAdapter(contactAdapter);
                lvContact.setOnItemClickListener(this);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }


    /**
     * Appends a UserContacts with name and normalized number to people for each phone row whose
     * number passes ListUtil.isPhoneNumber. The phone content URI has one row per number, so a
     * contact with several numbers yields several entries.
     */
    private void readPhoneContacts(final List<UserContacts> people,final Context context) {
        try {
            ContentResolver reContentResolverol = context.getContentResolver();

            String contactId = "contact_id";
            String phoneNum = "data1";
            String contactName = "display_name";
            String photoId = "photo_id";
            // Column order matters: getString(1) below reads data1, the number, and getString(2)
            // reads display_name.
            String[] projection = new String[]{contactId, phoneNum, contactName, photoId};
            Cursor cursor = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);

            // The query can return null, in which case people is left unchanged.
            if (cursor != null) {
                // The finally block closes the cursor even when reading a row throws.
                try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String phnumber = cursor.getString(1); //电话号码  
                        String username = cursor.getString(2); //联系人名字  

                        // Rows without a number are skipped here, because the replaceAll chain
                        // below would throw on null.
                        if (phnumber == null) {
                            continue;
                        }
                        // A leading "+86" is stripped first, then a leading "86", then every dash
                        // and space. For example, "+86 123-456" becomes " 123-456" and then
                        // "123456".
                        phnumber = phnumber
                                .replaceAll("^(\\+86)", "")
                                .replaceAll("^(86)", "").replaceAll("-", "")
                                .replaceAll(" ", "").trim();
                        if (ListUtil.isPhoneNumber(phnumber)) {
                            UserContacts tp = new UserContacts();
                            // username may be null here; compareContacts sorts such contacts after
                            // all others.
                            tp.setName(username);
                            tp.setPhone(phnumber);
                            people.add(tp);
                        }
                    }
                }
                } finally {
                    cursor.close();
                }
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills the given list in place using this fragment's context. readPhoneContacts catches its
     * own exceptions, so a failed read ends with a shorter or empty list rather than an error.
     */
    void loadContacts(List list) throws Exception {

        readPhoneContacts(list, context);


    }


    @Override
    protected void onLazyLoad(Bundle bundle) {
        super.onLazyLoad(bundle);
        // The empty list first goes through PhoneContactListConsumer. It is then flattened so
        // PhoneContactSaveConsumer sees one contact at a time, and toSortedList collects and sorts
        // the contacts with PhoneContactComparator into one list. subscribeOn runs these steps on
        // the io scheduler, and observeOn delivers the sorted list to PhoneContactDataConsumer on
        // the main thread. fromIterable reads the list only after the first doOnNext, so whatever
        // is added there becomes the contacts shown; if nothing is added, an empty list reaches
        // showContacts and the empty state appears.
        Flowable.just(new ArrayList<UserContacts>())
                .doOnNext(PhoneContactListConsumer.create(this))
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The raw Function receives the list as Object, so it is cast back before
                        // being turned into a Flowable that emits each contact.
                        return toPublisher((List<UserContacts>) o);
                    }

                    public Publisher<UserContacts> toPublisher(List<UserContacts> list) throws Exception {
                        return Flowable.fromIterable(list);
                    }
                }).doOnNext(PhoneContactSaveConsumer.getInstance())
                .toSortedList(PhoneContactComparator.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhoneContactDataConsumer.create(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserContacts user = contactAdapter.getItem(position);
        // A null item does nothing and leaves the screen open.
        if (user != null) {
            // The UserContacts object itself is posted, so it reaches subscribers registered for
            // that type on the default bus; pop then closes this screen.
            EventBus.getDefault().post(user);
            pop();
        }


    }
}
