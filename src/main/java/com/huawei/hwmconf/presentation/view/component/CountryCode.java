/*
 * Dial-code picker that shows countries in a RecyclerView grouped by section, with group headers
 * drawn by GroupHeaderDecoration and a SideBar letter index. initViews, run by every constructor,
 * builds the empty list, adapter, layout manager and scroll sync. getCountryList then fills and
 * sorts the shared countryItems list, which the adapter, header titles, scroll listener and side
 * bar all read by position. setListener must be called before an item is clicked, since the click
 * path calls the listener directly; it is also what connects side bar touches to list scrolling.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ChineseSpelling;
import unnamed.CountryCodeAdapter;
import unnamed.CountryCodeItem;
import unnamed.DensityUtil;
import unnamed.PrefixSortComparator;
import unnamed.ViewModelHolder;

/**
 * 国际码选择
 *
 */
public class CountryCode extends FrameLayout {
    public static final String TAG = CountryCode.class.getSimpleName();

    public List<CountryCodeItem> countryItems;

    public SideBar sideBar;

    public PrefixSortComparator comparator;

    public OnCountryCodeSelectedListener listener;

    public ViewModelHolder componentHelper = new CountryCodeComponentHelper(this);

    public LinearLayoutManager layoutManager;

    public RecyclerView countryRecyclerView;

    public CountryCodeAdapter adapter;

    public CountryCode(Context context) {
        super(context);
        initViews(context);
    }

    public CountryCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CountryCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CountryCode(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public ViewModelHolder getComponentHelper() {
        return componentHelper;
    }

    public final void initViews(Context context) {
        //添加布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.hwmconf_country_code_layout, this, false);
        addView(contentView);

        countryRecyclerView = (RecyclerView) findViewById(R.id.conf_country_list);
        sideBar = (SideBar) findViewById(R.id.hwmconf_sidebar);

        countryItems = new ArrayList<>();
        comparator = new PrefixSortComparator();
        adapter = new CountryCodeAdapter(countryItems);
        countryRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(context);
        countryRecyclerView.setLayoutManager(layoutManager);

        // Header height is 30dp, text size 14sp and the last size 16dp, all converted to pixels.
        // The title provider reads each row's section and returns an empty string for positions
        // outside the list.
        GroupHeaderDecoration decoration = new GroupHeaderDecoration(
                context,
                DensityUtil.dpToPx(context, 30),
                DensityUtil.spToPx(context, 14.0F),
                DensityUtil.dpToPx(context, 16),
                new GroupHeaderDecoration.GroupTitleProvider() {
                    @Override
                    public String getTitle(int position) {
                        if (position < 0 || position > countryItems.size() - 1) {
                            return "";
                        }

                        return countryItems.get(position).section;
                    }
                });
        countryRecyclerView.addItemDecoration(decoration);

        adapter.setOnItemClickListener((view, position) -> onCountryItemClicked(view, position));

        countryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Keeps the side bar highlight on the first character of the top visible row's
                // section. The range check covers the -1 returned when no row is visible, for
                // example on an empty list.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= countryItems.size()) {
                    return;
                }

                sideBar.setChooseLetter("" + countryItems.get(firstVisibleItemPosition).section.charAt(0));
            }
        });
    }

    private void onCountryItemClicked(View view, int position) {
        String countryCode = countryItems.get(position).code;
        listener.onCountryCodeSelected(countryCode);
    }

    /**
     * Appends to countryItems without clearing it first, then sorts, refreshes the side bar and
     * notifies the adapter.
     */
    public void getCountryList() {
        Context application = AppContextHolder.getApplication();
        String[] simCountries = application.getResources()
                .getStringArray(R.array.hwmconf_country_code_list);
        for (String item : simCountries) {
            // Each resource entry has the form name*code and is split on a literal asterisk, which
            // the regex needs escaped. For example, "Name*+44 " gives name "Name" and, after trim,
            // code "+44". An entry with no asterisk yields one part and is skipped.
            String[] countryCode = item.split("\\*");
            if (countryCode.length > 1) {
                String name = countryCode[0];
                String code = countryCode[1].trim();
                // The section is the first character of the pinyin string for the name's first
                // character, so rows group and sort by that letter.
                CountryCodeItem countryItem = new CountryCodeItem(
                        (ChineseSpelling.charToPinyin(name.charAt(0))).substring(0, 1),
                        name, code);
                countryItems.add(countryItem);
            }
        }

        // Four frequently used regions are added again under the common-use section title. They
        // appear there and also under their own letter if the resource array lists them.
        String[] commonUse = {AppContextHolder.getAppResources().getString(R.string.hwmconf_china) + "*+86",
                AppContextHolder.getAppResources().getString(R.string.hwmconf_hongkong) + "*+852",
                AppContextHolder.getAppResources().getString(R.string.hwmconf_taiwan) + "*+886",
                AppContextHolder.getAppResources().getString(R.string.hwmconf_america) + "*+1"};
        for (int i = 0; i < commonUse.length; i++) {
            String[] countryCode = commonUse[i].split("\\*");
            if (countryCode.length > 1) {
                String name = countryCode[0];
                String code = countryCode[1];
                CountryCodeItem countryItem = new CountryCodeItem(
                        AppContextHolder.getAppResources().getString(R.string.hwmconf_common_use_country),
                        name, code);
                countryItems.add(countryItem);
            }
        }

        // Sorting must come before updateSideBarLetters, which keeps letters in list order, and
        // before the adapter refresh, which shows rows by index.
        Collections.sort(countryItems, comparator);
        updateSideBarLetters();

        adapter.notifyDataSetChanged();
    }

    public final void updateSideBarLetters() {
        if (sideBar == null) {
            return;
        }

        // Collects each distinct first section character in list order; for example, sections A,
        // A, B, C, C give the letters A, B, C.
        List<String> alphabetArray = new ArrayList<>();
        for (int i = 0; i < countryItems.size(); i++) {
            final char character = countryItems.get(i).section.charAt(0);
            if (!alphabetArray.contains("" + character)) {
                alphabetArray.add("" + character);
            }
        }
        // 在主线程更新侧边栏字母
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> sideBar.setAlphabetArray(alphabetArray),
                        e -> HCLog.error(TAG, e.toString()));
    }

    private void scrollToLetter(String s) {
        // A result of -1 means the adapter found no row for that letter, and the list stays where
        // it is. Otherwise the matching row is scrolled to the top with no offset.
        int position = adapter.getPositionForSection(s.charAt(0));

        if (position != -1) {
            ((LinearLayoutManager) countryRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void setListener(OnCountryCodeSelectedListener listener) {
        this.listener = listener;

        sideBar.setOnTouchingLetterChangedListener(s -> scrollToLetter(s));
    }

    public interface OnCountryCodeSelectedListener {
        /**
         * 选中对应国家时，回调返回国家码
         * @param countryCode 国家码
         */
        void onCountryCodeSelected(String countryCode);
    }

    public class CountryCodeComponentHelper extends ViewModelHolder {
        public CountryCodeComponentHelper(View rootView) {
            super(rootView);
        }

        @Override
        public String getTitle() {
            return AppContextHolder.getAppResources().getString(R.string.hwmconf_select_country_code);
        }
    }
}
