/*
 * Shows a paged list of works set to auto-pay, fetched ten at a time through MHRApiClient, and
 * lets the user toggle auto-pay per item or open a work's detail screen. initView builds the list
 * with a header and a FootView footer and requests the first page. initListener routes
 * bottom-reached and retry back into getAutoPayedWorks, so all paging goes through that one
 * method. The offset mStart and the server-returned mStrVersion carry state between page requests,
 * while the footer's loading and no-more states decide whether a new request starts. After every
 * page response isData swaps between the list and an empty-state image.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.AutoPayAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAutoPayedWorksBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class AutoPayActivity extends BaseActivity {

    private TextView mTitleTv;

    private ImageView mLeftIv;

    private ListView mListView;
    private ImageView mDataHint;

    /**
     * Created in initView; initListener dereferences it without a null check, so initView has to
     * run before initListener.
     */
    private AutoPayAdapter mAdapter;

    /**
     * List footer whose loading, no-more and failed states gate and report paging; its click
     * callback doubles as retry.
     */
    private FootView mFootView;

    private MangaShieldDialog mangaShieldDialog;

    /**
     * Version token from the last page response, sent back with the next request; empty until the
     * first page arrives.
     */
    private String mStrVersion = "";
    /**
     * Offset of the next page, equal to the number of works appended so far, e.g. 0, then 10 after
     * a full first page.
     */
    private int mStart = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_pay;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Bottom-reached and retry both ask for the page at the current offset; getAutoPayedWorks
        // drops the call itself if a load is running or the end was reached.
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                if (mAdapter == null) return;
                getAutoPayedWorks(mStart);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                if (mAdapter == null) return;
                getAutoPayedWorks(mStart);
            }
        });

        mAdapter.setOnItemClickListener(new AutoPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetAutoPayedWorksBean.Work work, int position) {
                // The new flag is (isAutoPay + 1) % 2, so 0 becomes 1 and 1 becomes 0; type 0 goes
                // to the manga endpoint, type 1 to the book endpoint, and other types do nothing.
                if (work.getWorksType() == 0) {
                    modifyMangaAutoPayed(StringUtils.toInt(work.getWorksId()), (work.getIsAutoPay() + 1) % 2, position);
                } else if (work.getWorksType() == 1) {
                    modifyBookAutoPayed(StringUtils.toInt(work.getWorksId()), (work.getIsAutoPay() + 1) % 2, position);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // ListView positions count the header view as 0, so the adapter index is position
                // minus 1 and a tap on the header is ignored.
                if (mAdapter == null || position <= 0) return;
                GetAutoPayedWorksBean.Work item = mAdapter.getItem(position - 1);
                if (item == null) return;
                //漫画类型
                if (item.getWorksType() == 0) {
                    // Hidden manga open the shield dialog, created once and reused across taps,
                    // instead of the detail screen; hidden books do nothing.
                    if (item.getWorksIsHide() == 1) {//隐藏
                        if (mangaShieldDialog == null) {
                            mangaShieldDialog = new MangaShieldDialog(AutoPayActivity.this);
                        }
                        mangaShieldDialog.setMangaId(StringUtils.toSafeString(item.getWorksId()));
                        mangaShieldDialog.reload();
                    } else {
                        Intent detailIntent = new Intent(AutoPayActivity.this, DetailActivity.class);
                        detailIntent.putExtra("mangaId", item.getWorksId());
                        startActivity(detailIntent);
                    }
                } else if (item.getWorksType() == 1) {//小说
                    if (item.getWorksIsHide() != 1) {
                        Intent detailIntent = new Intent(AutoPayActivity.this, TxtDetailActivity.class);
                        detailIntent.putExtra("bookId", item.getWorksId());
                        startActivity(detailIntent);
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mListView = (ListView) findViewById(R.id.listview);
        mDataHint = (ImageView) findViewById(R.id.img_no_data);
        mDataHint.setImageResource(R.mipmap.icon_auto_pay_hint);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_title_auto_pay));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mFootView = new FootView(this);
        // Header and footer are attached before setAdapter, which older Android versions require
        // for ListView.
        mListView.addFooterView(mFootView);
        mAdapter = new AutoPayAdapter();
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_auto_pay, null);
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter);

        getAutoPayedWorks(mStart);
    }

    private void getAutoPayedWorks(final int start) {
        // Returns while the footer is in its loading state, set just below and cleared by each
        // callback, or its no-more state, so repeated bottom-reached events don't stack requests.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        if (start <= 0) {//第一次请求需要全屏Loading遮罩...
            // On the first page the footer stays hidden so only the full-screen progress from
            // onPreExecute shows; later pages show the footer's own loading state.
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.setLoading();

        // Asks for 10 works starting at start, passing the last version token.
        MHRApiClient.getAutoPayedWorks(start, mStrVersion, 10, new MHRCallbackListener<GetAutoPayedWorksBean>() {
            @Override
            public void onPreExecute() {
                if (start <= 0) {//第一次请求需要全屏Loading遮罩...
                    showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetAutoPayedWorksBean getAutoPayedWorksBean) {
                dismissCircularProgress();
                // A null body is treated as a failure so the footer offers retry.
                if (getAutoPayedWorksBean == null) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    isData();
                    return;
                }
                // The token is stored before the works are checked, so an empty final page still
                // updates it.
                mStrVersion = getAutoPayedWorksBean.getVersion();
                if (mFootView != null) {
                    mFootView.setSuccess();
                }
                ArrayList<GetAutoPayedWorksBean.Work> works = getAutoPayedWorksBean.getWorks();
                if (StringUtils.isEmpty(works)) {//无更多数据
                    if (mFootView != null) {
                        mFootView.setNoMore();
                        mFootView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Advances by the count actually returned, e.g. 10 then 13 when the second
                    // page holds 3 works.
                    mStart += works.size();
                    mAdapter.appendItems(getAutoPayedWorksBean.getWorks());
                }
                isData();
            }

            @Override
            public void onFailure(HttpException error) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                isData();
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
                isData();
            }
        });
    }

    /**
     * Shows the empty-state image when the adapter holds no works and the list otherwise; every
     * page callback calls it.
     */
    private void isData() {
        if (mAdapter.getCount() == 0) {
            mListView.setVisibility(View.GONE);
            mDataHint.setVisibility(View.VISIBLE);
        } else {
            mDataHint.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the toggled flag for a book; on status 0 the row at position is removed from the
     * adapter, and failures leave the row as it was.
     */
    private void modifyBookAutoPayed(int workId, int isAutoPay, final int position) {
        MHRApiClient.setBookAutoPayed(workId, isAutoPay, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {

            @Override
            public void onSuccess(ModifyMangaAutoPayedBean modifyMangaAutoPayedBean) {
                if (modifyMangaAutoPayedBean == null) return;
                if (modifyMangaAutoPayedBean.getStatus() == 0) {
                    mAdapter.removeItemAt(position);
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Manga counterpart of modifyBookAutoPayed, with the same removal on status 0 and the same
     * silent failures.
     */
    private void modifyMangaAutoPayed(int workId, int isAutoPay, final int position) {
        MHRApiClient.setMangaAutoPayed(workId, isAutoPay, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {

            @Override
            public void onSuccess(ModifyMangaAutoPayedBean modifyMangaAutoPayedBean) {
                if (modifyMangaAutoPayedBean == null) return;
                if (modifyMangaAutoPayedBean.getStatus() == 0) {
                    mAdapter.removeItemAt(position);
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }
        });

    }

}
