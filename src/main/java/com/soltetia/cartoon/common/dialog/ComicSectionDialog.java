/*
 * The constructor builds the adapter and list, and showSections drives the rest. It shows the
 * sheet, then either requests the sections once through MHRApiClient or, if sectionsEntity is
 * already cached, scrolls straight to the pending section. When a load delivers an entity, the
 * first non-empty tab is picked, the adapter is filled (and reversed if the order is descending),
 * and the pending section is scrolled into view. Tab and sort clicks are ignored until
 * sectionsEntity exists.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.dialog.ComicSectionAdapter;
import com.soltetia.cartoon.adapter.dialog.ComicSectionViewHolder;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.databinding.DialogComicSectionBinding;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.brinotor.http.exception.HttpException;

import java.util.List;

/**
 * The chapter directory of a manga, as a bottom sheet, on the detail page (dialog type 0) and the
 * reading page (type 1). It loads the manga's sections once, shows the words, rolls or episodes
 * tab in the chosen order (kept in ReadConfig when changed), and opens at the given section. A tap on a section goes to the
 * caller's SectionViewClick.
 */
public class ComicSectionDialog extends BaseDialog implements View.OnClickListener {

    /** Section list orders. */
    public static final int SORT_ASCENDING = 0;
    public static final int SORT_DESCENDING = 1;

    /** Tabs, as ComicSectionAdapter.setData takes them. */
    public static final int TAB_WORDS = 0;
    public static final int TAB_ROLLS = 1;
    public static final int TAB_EPISODES = 2;

    private DialogComicSectionBinding binding;
    private ComicSectionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int dialogType;
    private int mangaId;
    /**
     * sortType only changes the row order once showTab or a sort click reverses the adapter;
     * setSortType alone neither redraws the list nor saves the order.
     */
    private int sortType = SORT_ASCENDING;
    private int currentTab = TAB_WORDS;
    /**
     * The section to scroll to once a list is shown. The value -1 scrolls to the top as long as no
     * section has id -1.
     */
    private int pendingSectionId = -1;
    /**
     * Null until the first load that returns data, then kept for the dialog's life, so later
     * showSections calls do not request again.
     */
    private GetSectionsEntity sectionsEntity;
    /**
     * Blocks a second request while one is in flight. The four completion callbacks each clear it;
     * onAsyncCustomData does not.
     */
    private boolean loading;

    public ComicSectionDialog(Context context, int dialogType, int mangaId) {
        super(context, R.style.dialogStyle);
        this.dialogType = dialogType;
        this.mangaId = mangaId;
        adapter = new ComicSectionAdapter(dialogType, mangaId);
        // Any dialogType other than 1 gives the detail layout.
        adapter.CUR_DIALOG_TYPE = dialogType == 1 ? ComicSectionAdapter.DIALOG_READ : ComicSectionAdapter.DIALOG_DETAIL;
        layoutManager = new LinearLayoutManager(context);
        // binding is assigned only in initView, so these lines need initView to have run before
        // the constructor body gets here.
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_comic_section;
    }

    @Override
    public void initView() {
        binding = DialogComicSectionBinding.bind(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet takes 70% of the screen height, for example 1400 px on a 2000 px tall
            // display, and spans the full width at the bottom.
            params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void initListener() {
        binding.rbWord.setOnClickListener(this);
        binding.rbRoll.setOnClickListener(this);
        binding.rbEpisode.setOnClickListener(this);
        binding.rlSort.setOnClickListener(this);
        binding.imgSort.setOnClickListener(this);
    }

    public int getMangaId() {
        return mangaId;
    }

    /** The manga shown on the detail page: its name and whether it is finished (1) or not. */
    public void setDetail(GetDetailEntity detail, int mangaIsOver) {
        if (detail != null) {
            // Later loads request this id. A null detail leaves the name and id as they were but
            // still updates the finished label.
            mangaId = detail.getMangaId();
            binding.tvName.setText(StringUtils.nullToEmpty(detail.getMangaName()));
        }
        showOverState(mangaIsOver);
    }

    /** The manga read on the reading page: its name and whether it is finished (1) or not. */
    public void setMangaInfo(String mangaName, int mangaIsOver) {
        binding.tvName.setText(StringUtils.nullToEmpty(mangaName));
        showOverState(mangaIsOver);
    }

    private void showOverState(int mangaIsOver) {
        // Only 1 shows the finished label; any other value shows str_series.
        binding.tvTime.setText(mangaIsOver == 1 ? R.string.str_column_over : R.string.str_series);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /** The reading page's night mode dims the sheet. */
    public void setReadSetting(boolean nightMode) {
        binding.getRoot().setBackgroundColor(nightMode ? Color.parseColor("#FF2B2B2B") : Color.WHITE);
    }

    /** How the rows are laid out, as ComicSectionAdapter.setType takes it. */
    public void setShowType(int showType) {
        adapter.setType(showType);
    }

    public void setSectionViewClick(ComicSectionViewHolder.SectionViewClick sectionViewClick) {
        adapter.setSectionViewClick(sectionViewClick);
    }

    /** Shows the directory scrolled to the given section (-1 for the start); the sections are
     * loaded first if they are not yet. */
    public void showSections(int sectionId) {
        pendingSectionId = sectionId;
        show();
        // With data cached, the current tab is kept, so a section that lives in another tab is not
        // found and the list scrolls to the top.
        if (sectionsEntity == null) {
            loadSections();
        } else {
            scrollToPendingSection();
        }
    }

    private void loadSections() {
        // A call during a request returns without sending another. Its section id is already
        // stored in pendingSectionId and is used when the first request's data arrives.
        if (loading) {
            return;
        }
        loading = true;
        MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            @Override
            public GetSectionsEntity onAsyncCustomData(GetSectionsBean bean, boolean isLocal) {
                // Converts the response into the entity the tabs read; onCustomData casts its data
                // back to GetSectionsEntity.
                return bean == null ? null : OfflineMangaController.createSectionsEntity(mangaId, bean);
            }

            @Override
            public void onCustomData(Object data, boolean isLocal) {
                loading = false;
                // A null result leaves sectionsEntity null, so the next showSections tries the
                // request again.
                if (data == null) {
                    return;
                }
                sectionsEntity = (GetSectionsEntity) data;
                currentTab = firstTabWithSections();
                showTab(currentTab);
                scrollToPendingSection();
            }

            @Override
            public void onSuccess(GetSectionsBean bean, boolean isLocal) {
                loading = false;
            }

            @Override
            public void onFailure(HttpException error) {
                loading = false;
            }

            @Override
            public void onCustomException(String code, String message) {
                loading = false;
                // Server-side errors show their message as a failure toast, while network failures
                // in onFailure only clear the flag.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Words take priority over rolls, and rolls over episodes. If words and rolls are both empty,
     * episodes is returned even when it is empty too.
     */
    private int firstTabWithSections() {
        if (!StringUtils.isListEmpty(sectionsEntity.getMangaWords())) {
            return TAB_WORDS;
        }
        if (!StringUtils.isListEmpty(sectionsEntity.getMangaRolls())) {
            return TAB_ROLLS;
        }
        return TAB_EPISODES;
    }

    private void showTab(int tab) {
        currentTab = tab;
        binding.rbWord.setSelected(tab == TAB_WORDS);
        binding.rbRoll.setSelected(tab == TAB_ROLLS);
        binding.rbEpisode.setSelected(tab == TAB_EPISODES);
        // Tabs with no sections are hidden. The selected tab can be hidden too, when every list is
        // empty.
        binding.rbWord.setVisibility(StringUtils.isListEmpty(sectionsEntity.getMangaWords()) ? View.GONE : View.VISIBLE);
        binding.rbRoll.setVisibility(StringUtils.isListEmpty(sectionsEntity.getMangaRolls()) ? View.GONE : View.VISIBLE);
        binding.rbEpisode.setVisibility(StringUtils.isListEmpty(sectionsEntity.getMangaEpisode()) ? View.GONE : View.VISIBLE);
        // setData fills the list in stored order and the reversal right after produces descending
        // order, so every tab switch reapplies the current sort.
        adapter.setData(sectionsEntity, tab);
        if (sortType == SORT_DESCENDING) {
            adapter.reverse();
        }
    }

    private void scrollToPendingSection() {
        List<MangaSectionEntity> list = adapter.getList();
        // Searches the adapter's current list. For example, with ids 5, 6, 7 at positions 0 to 2
        // and pending id 7, position 2 is scrolled to the top edge with offset 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSectionId() == pendingSectionId) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // When nothing matches, including -1 or an id in another tab, the list falls back to the
        // first row.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the sections arrive do nothing, since showTab reads sectionsEntity.
        if (sectionsEntity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rb_word) {
            showTab(TAB_WORDS);
        } else if (id == R.id.rb_roll) {
            showTab(TAB_ROLLS);
        } else if (id == R.id.rb_episode) {
            showTab(TAB_EPISODES);
        } else if (id == R.id.rl_sort || id == R.id.img_sort) {
            // A sort click flips the order, saves it in ReadConfig and reverses the rows in place,
            // without rebuilding the tab or scrolling again.
            sortType = sortType == SORT_ASCENDING ? SORT_DESCENDING : SORT_ASCENDING;
            ReadConfig.setSortType(sortType);
            adapter.reverse();
        }
    }
}
