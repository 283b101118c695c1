/*
 * Shows the artists of one group, named by the "group_id" and "group_name" intent extras, as a
 * pinyin-sorted list with a letter side bar and a search box. loadData fetches the group from the
 * web service, wraps each artist in a PinYinModel, sorts them into list, hands that list to the
 * adapter and rebuilds the side bar letters. searchData does the same with a filtered copy kept in
 * mSortList. mShownList records which of the two lists the adapter holds, so side bar jumps and
 * item clicks use the positions the user actually sees. onCreate must create list before initView
 * builds the adapter over it, and must run initView before loadData, whose callback calls the
 * adapter.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.PinYinComparator;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.model.PinYinModel;
import com.elbevik.baoji.widget.LetterSideBar;
import com.elbevik.baoji.widget.LetterSideBarAdapter;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiArtistgroupDetailInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HifiArtstListActivity extends BaseMediaActivity {
    private static final String TAG = "SideBarActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_search)
    EditText txt_search;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sidebar)
    LetterSideBar sideBar;

    /**
     * Every artist of the group, sorted by PinYinComparator once loaded; searches read from it but
     * do not change it.
     */
    private List<PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem>> list;
    /**
     * One buffer reused by every non-empty search: it is cleared and refilled each time, so it
     * holds only the latest filter's result.
     */
    private List<PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem>> mSortList;
    private LetterSideBarAdapter<HifiArtistgroupDetailInfo.HifiPackageDetailItem> adapter;
    /**
     * Points at the list the adapter is displaying, either list or mSortList; it is reassigned
     * after every adapter.updateListView so positions from the side bar and from clicks match the
     * visible rows.
     */
    private List<PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem>> mShownList;

    private IHifiMusic hifiMusicService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_artst_list);

        tv_title.setText(getGroupName());

        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        // Created before initView, which passes this same instance to the adapter.
        list = new ArrayList<>();
        mSortList = new ArrayList<>();

        initView();

        // Runs after initView because the response callback pushes data through adapter.
        loadData();
    }

    private String getGroupId() {
        return getIntent().getStringExtra("group_id");
    }

    private String getGroupName() {
        return getIntent().getStringExtra("group_name");
    }

    @SuppressWarnings("all")
    private void setSideBarLetters(List<PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem>> list) {
        List<String> letters = new ArrayList<String>() {};

        for (PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem> item : list) {
            String pinyin = StringHelper.getPinYin(item.getName());
            // Upper-casing before taking the first character turns pinyin "wang" into "W"; any
            // first character outside A–Z, such as a digit, is grouped under "#".
            String firstLetter = (pinyin.toUpperCase()).substring(0, 1);
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }

            if (!letters.contains(firstLetter)) {
                letters.add(firstLetter);
            }
        }
        sideBar.setDataResource(letters.toArray(new String[letters.size()]));
    }

    private void initView() {
        sideBar.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Searches whichever list the adapter is showing: the full list or mSortList.
                // This keeps the index equal to the list position.
                if (mShownList == list) {
                    if (list == null) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Stops at the first matching row, which is the top of that letter's group
                        // when the shown list is sorted; if no row matches, the list does not
                        // scroll.
                        if (selectStr.equalsIgnoreCase(list.get(i).getFirstPinYin())) {
                            listView.setSelection(i);
                            break;
                        }
                    }
                } else {
                    if (mSortList == null) {
                        return;
                    }
                    for (int i = 0; i < mSortList.size(); i++) {
                        if (selectStr.equalsIgnoreCase(mSortList.get(i).getFirstPinYin())) {
                            listView.setSelection(i);
                            break;
                        }
                    }
                }
            }
        });

        // 启用输入框并清除焦点
        txt_search.setEnabled(true);
        txt_search.clearFocus();
        // 根据输入框输入值的改变来过滤搜索
        txt_search.addTextChangedListener(new TextWatcher() {
            // No Looper is passed, so this Handler uses the looper of the thread running initView,
            // the UI thread from onCreate, and searchData runs there.
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Reads the box's text when the delayed message fires, not the text from the
                    // keystroke that queued it.
                    searchData(txt_search.getText().toString());
                    return false;
                }
            });

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change drops the pending message and queues a new one 300 ms
                // later, so quickly typing "abc" triggers a single search for "abc".
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Picks the id from the same list the adapter shows.
                int artitst_id = mShownList.get(index).getItem().getId();
                Intent intent = new Intent(getContext(), HifiArtistDetailActivity.class);
                // The detail screen receives the artist id as an int extra under "artist_id".
                intent.putExtra("artist_id", artitst_id);
                startActivity(intent);
            }
        });

        // The adapter starts over the still-empty list; loadData fills it once the response
        // arrives.
        adapter = new LetterSideBarAdapter<>(this, list);
        mShownList = list;
        listView.setAdapter(adapter);
    }

    @SuppressWarnings("all")
    private void loadData() {
        list.clear();
        String groupId = getGroupId();
        // Without a group id, no request is sent and the list stays empty.
        if (groupId.isEmpty()) {
            return;
        }
        ObservableExtension.create(hifiMusicService.getArtistgroupDetail(groupId, 0, 1000)).subscribe(new ApiObserver<HifiArtistgroupDetailInfo>() {
            @Override
            protected void accept(HifiArtistgroupDetailInfo info) {
                // Each item keeps its name and small image for display, and keeps the item itself
                // so a click can read its id.
                for (HifiArtistgroupDetailInfo.HifiPackageDetailItem item : info.getList()) {
                    PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem> model = new PinYinModel<>();
                    model.setName(item.getName());
                    model.setImage_url(item.getSmallimg());
                    model.setItem(item);
                    list.add(model);
                }

                // Sorting before updating the adapter and side bar makes the letters come out in
                // sorted order and lets the side bar's first-match scan land on each group's first
                // row.
                Collections.sort(list, new PinYinComparator());
                adapter.updateListView(list);
                // The adapter now holds the full list again, so mShownList must point back to it.
                mShownList = list;

                setSideBarLetters(list);
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void searchData(String filterStr) {
        // An empty or null filter falls through to the full list.
        List<PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem>> filterDateList = list;

        if (filterStr != null && !filterStr.isEmpty()) {
            mSortList.clear();
            filterDateList = mSortList;
            for (PinYinModel<HifiArtistgroupDetailInfo.HifiPackageDetailItem> item : list) {
                String name = item.getName();
                // A row matches if its name contains the filter anywhere, ignoring case, or if its
                // pinyin starts with it. For a name whose pinyin is "zhangsan", "zh" matches
                // through the pinyin test, while "san" matches only if the name text itself
                // contains it.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1
                        || StringHelper.getPinYin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(item);
                }
            }
            // Sorted with the same comparator as list, so letter groups stay contiguous for the
            // side bar.
            Collections.sort(filterDateList, new PinYinComparator());
        }
        // Adapter, mShownList and side bar are updated together so the letters and the clickable
        // positions describe the same rows.
        adapter.updateListView(filterDateList);
        mShownList = filterDateList;
        setSideBarLetters(filterDateList);
    }

    @OnClick(R.id.viewHifiMusic)
    public void onMusicIconClick() {
        // The music icon opens PlayMusicActivity.
        startActivity(new Intent(this, PlayMusicActivity.class));
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }
}
