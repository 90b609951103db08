/*
 * Lets the user pick a phone area code from a list read out of the bundled countrycode JSON raw
 * resource, with a header row that shows the code for the device's default-locale country.
 * initView finds the views, inflates the header and then calls initData. initData sets up the
 * adapter, resolves the locale country's code and starts a background thread that parses the full
 * list and hands it to the adapter on the UI thread. initListener wires list taps, the side letter
 * bar, the back icon and the header row. A chosen code is returned to the caller as the
 * "area_code" extra with RESULT_CODE, and the activity then finishes.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AccountAreaAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.CharacterParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.SlideBar;
import com.soltetia.cartoon.entity.PhoneAreaCodeEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountAreaActivity extends BaseActivity{
    public static final int RESULT_CODE = 0x56;
    /**
     * Group keys in resource order: both parsers read the i-th JSON object of the countrycode
     * resource under key AzStr[i], so this order must match the object order in that file. The
     * first key comes before the letters, and I, O, Q, U and V are absent.
     */
    private final String[] AzStr = new String[]{"常用", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "R", "S", "T", "W", "X", "Y", "Z"};
    private CharacterParser mCharacterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator mPinyinComparator;
    /**
     * Current area list; getCountryCodeContent writes it on the loader thread, getPhoneAreaCodes
     * assigns it again, and getData replaces it with a new list.
     */
    private List<PhoneAreaCodeEntity> mListDataBeans;
    private AccountAreaAdapter mAreaAdapter;
    private ListView mAreaLv;
    private TextView mCurrentPositionTv;
    private ImageView mCurrentPositionIv;
    private TextView mTitleTv;
    private TextView mGroupPositionTv;
    private SlideBar mSlideBar;
    private ImageView mLeftIv;
    /**
     * Header row inflated from the same item layout as the list rows; once added to the ListView
     * it takes list position 0 and shifts every adapter position by one.
     */
    private View headView;

    /**
     * Must run before initData, because initData uses every view found here.
     */
    public void initView() {
        mAreaLv = (ListView) findViewById(R.id.lv_game_packet_detail);
        mSlideBar = (SlideBar) findViewById(R.id.view_slidebar);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        headView = LayoutInflater.from(this).inflate(R.layout.lv_account_area_item, null);
        mGroupPositionTv = (TextView) headView.findViewById(R.id.tv_group);
        mCurrentPositionTv = (TextView) headView.findViewById(R.id.tv_name);
        mCurrentPositionIv = (ImageView) headView.findViewById(R.id.iv_icon);
        mGroupPositionTv.setVisibility(View.VISIBLE);
        mCurrentPositionTv.setVisibility(View.VISIBLE);
        initData();
    }


    private void initData() {
        mTitleTv.setText(getString(R.string.str_area_code));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mGroupPositionTv.setText(StringUtils.safeString(getString(R.string.str_location_current)));
        mCurrentPositionTv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mCurrentPositionTv.setPadding((int) getResources().getDimension(R.dimen.space_10),(int) getResources().getDimension(R.dimen.space_10),0,(int) getResources().getDimension(R.dimen.space_10));
        mCurrentPositionTv.setTextColor(getResources().getColor(R.color.color_front1));
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        mAreaAdapter = new AccountAreaAdapter(this);
        // The header is added before setAdapter, which older ListView versions require.
        mAreaLv.addHeaderView(headView);
        mAreaLv.setAdapter(mAreaAdapter);
        // The header shows the locale's display country followed by its code and keeps only the
        // code in the tag, which the header click returns; if the country matches no entry, the
        // text ends in "+86".
        String country = Locale.getDefault().getCountry();
        String countryCode = getCountryCode(country);
        String codeStr = Locale.getDefault().getDisplayCountry() + " " + countryCode;
        mCurrentPositionTv.setText(codeStr);
        mCurrentPositionTv.setTag(countryCode);
        getPhoneAreaCodes();
    }

    /**
     * Scans every entry of every group for one whose second field equals country_type and returns
     * its third field, so an entry [name, "US", code] matches "US" and yields code. Entries with
     * fewer than three fields are skipped. "+86" is returned when nothing matches or the JSON
     * fails to parse.
     */
    private String getCountryCode(String country_type) {

        String code_json = getStringFromInputStream(getResources().openRawResource(R.raw.countrycode));

        try {
            JSONArray model = new JSONArray(code_json);
            for (int i = 0; i < model.length(); i++) {
                JSONObject jsonObject = model.getJSONObject(i);

                JSONArray jsonArray = jsonObject.optJSONArray(AzStr[i]);
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONArray array1 = jsonArray.getJSONArray(j);
                        ArrayList<String> list1 = new ArrayList<>();
                        for (int h = 0; h < array1.length(); h++) {
                            list1.add(array1.optString(h));
                        }
                        PhoneAreaCodeEntity entity = new PhoneAreaCodeEntity();
                        entity.setGroupTitle(AzStr[i] + "");
                        if (list1.size() > 2) {
                            if (list1.get(1).equals(country_type)) {
                                return list1.get(2);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logErrorException(e);
        }
        return "+86";
    }

    /**
     * Builds one entity per resource entry, in resource order, titled with its group key. Name
     * (field 0) and code (field 2) are set only when the entry has at least three fields;
     * otherwise the entity is still added with just its title. On a JSONException the entries
     * parsed so far are kept. Runs on the loader thread and also stores the result in
     * mListDataBeans.
     */
    private List<PhoneAreaCodeEntity> getCountryCodeContent() {
        List<PhoneAreaCodeEntity> mlist = new ArrayList<>();
        String code_json = getStringFromInputStream(getResources().openRawResource(R.raw.countrycode));

        try {
            JSONArray model = new JSONArray(code_json);
            for (int i = 0; i < model.length(); i++) {
                JSONObject jsonObject = model.getJSONObject(i);
                JSONArray jsonArray = jsonObject.optJSONArray(AzStr[i]);
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONArray array1 = jsonArray.getJSONArray(j);
                        ArrayList<String> list1 = new ArrayList<>();
                        for (int h = 0; h < array1.length(); h++) {
                            list1.add(array1.optString(h));
                        }
                        PhoneAreaCodeEntity entity = new PhoneAreaCodeEntity();
                        entity.setGroupTitle(AzStr[i] + "");
                        if (list1.size() > 2) {
                            if (list1.get(0) != null) {
                                entity.setAreaName(list1.get(0));
                            }
                            if (list1.get(2) != null) {
                                entity.setAreaCode(list1.get(2));
                            }
                        }
                        mlist.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logErrorException(e);
        }
        mListDataBeans = mlist;
        return mlist;
    }


    /**
     * Reads the whole stream as UTF-8 line by line and appends "\n" after each line, so the text
     * ends with a newline. A read error is printed and the text read so far is returned; closing
     * the reader in finally also closes the stream.
     */
    private String getStringFromInputStream(InputStream inputStream) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        String temp = null;
        try {
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Copies each entry's name and code into a new entity and titles it with the uppercased first
     * letter of the name's pinyin from CharacterParser, e.g. pinyin "zhongguo" gives "Z". A first
     * character outside A–Z gives "#".
     */
    public List<PhoneAreaCodeEntity> getData(List<PhoneAreaCodeEntity> list) {
        mListDataBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PhoneAreaCodeEntity entity = new PhoneAreaCodeEntity();
            entity.setAreaName(list.get(i).getAreaName());
            entity.setAreaCode(list.get(i).getAreaCode());
            String pinyin = mCharacterParser.getPinyin(list.get(i).getAreaName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                entity.setGroupTitle(sortString.toUpperCase());
            } else {
                entity.setGroupTitle("#");
            }
            mListDataBeans.add(entity);
        }
        return mListDataBeans;
    }

    /**
     * Parsing runs off the UI thread and only the adapter update is posted back to it. An empty
     * result leaves the adapter untouched, so the list stays blank.
     */
    private void getPhoneAreaCodes() {
        mSlideBar.setVisibility(View.VISIBLE);

        // Load the area codes from the bundled raw resource off the UI thread
        new Thread(() -> {
            mListDataBeans = getCountryCodeContent();
            runOnUiThread(() -> {
                if (!StringUtils.isEmptyList(mListDataBeans)) {
                    mAreaAdapter.setAreas(mListDataBeans);
                }
            });

        }).start();
    }

    public void initListener() {
        mAreaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the adapter item is position - 1; tapping position
                // 3 selects adapter item 2. An entry with no area code is ignored and the screen
                // stays open.
                if (position > 0) {
                    PhoneAreaCodeEntity entity = (PhoneAreaCodeEntity) getAreaAdapter(AccountAreaActivity.this).getItem(position - 1);
                    if (entity != null && !StringUtils.isEmpty(entity.getAreaCode())) {
                        Intent intent = new Intent();
                        String code = "" + entity.getAreaCode();
                        intent.putExtra("area_code", code);
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                }
            }
        });
        mSlideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onLetterChanged(String s) {
                // "+" jumps to the top where the header sits. Any other letter is looked up by its
                // first char; the header count is added because ListView positions include the
                // header, and -1 (no such section) leaves the list where it is.
                if (s.equals("+")) {
                    getAreaListView(AccountAreaActivity.this).setSelection(0);
                    return;
                }
                int position = getAreaAdapter(AccountAreaActivity.this).getPositionForSection(s.charAt(0));
                if (position != -1) {
                    getAreaListView(AccountAreaActivity.this).setSelection(position + getAreaListView(AccountAreaActivity.this).getHeaderViewsCount());
                }
            }
        });
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCurrentPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the tag only while the header text is neither the positioning nor the
                // location-error string. The tag holds the bare code set by initData, without the
                // country name.
                if (getCurrentPositionTv(AccountAreaActivity.this) != null &&
                        !getCurrentPositionTv(AccountAreaActivity.this).getText().toString().equals(StringUtils.safeString(getString(R.string.str_positioning)))
                        && !getCurrentPositionTv(AccountAreaActivity.this).getText().toString().equals(StringUtils.safeString(getString(R.string.str_location_error)))) {
                    if (getCurrentPositionTv(AccountAreaActivity.this).getTag() != null) {
                        Intent intent = new Intent();
                        String areaCode = "" + getCurrentPositionTv(AccountAreaActivity.this).getTag().toString();
                        intent.putExtra("area_code", areaCode);
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Orders entities by group title: "@" sorts first, "#" sorts last, and the rest follow
     * String.compareTo. A null entity or title compares equal to anything.
     */
    public class PinyinComparator implements Comparator<PhoneAreaCodeEntity> {

        public int compare(PhoneAreaCodeEntity o1, PhoneAreaCodeEntity o2) {
            if(o1 != null && o2 != null) {
                if (o1.getGroupTitle() != null && o2.getGroupTitle() != null) {
                    if (o1.getGroupTitle().equals("@")
                            || o2.getGroupTitle().equals("#")) {
                        return -1;
                    } else if (o1.getGroupTitle().equals("#")
                            || o2.getGroupTitle().equals("@")) {
                        return 1;
                    } else {
                        return o1.getGroupTitle().compareTo(o2.getGroupTitle());
                    }
                }else{
                    return 0;
                }
            }else{
                return  0;
            }
        }
    }

    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_packet_detail;
    }

    private PhoneAreaEventListener mPhoneAreaEventListener;

    public void setResultListener(PhoneAreaEventListener listener) {
        mPhoneAreaEventListener = listener;
    }

    /**
     * Callback shape for reporting a selected area's name and code.
     */
    public interface PhoneAreaEventListener {
        void onAreaSelected(String name, String code);
    }

    /**
     * Static accessors that let the anonymous listeners reach this activity's private adapter,
     * list and header text view.
     */
    public static AccountAreaAdapter getAreaAdapter(AccountAreaActivity accountAreaActivity) {
        return accountAreaActivity.mAreaAdapter;
    }

    public static ListView getAreaListView(AccountAreaActivity accountAreaActivity) {
        return accountAreaActivity.mAreaLv;
    }

    public static TextView getCurrentPositionTv(AccountAreaActivity accountAreaActivity) {
        return accountAreaActivity.mCurrentPositionTv;
    }

}
