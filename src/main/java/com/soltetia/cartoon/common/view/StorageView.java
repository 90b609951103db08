/*
 * A directory picker that shows the current path and lists subfolder names, with controls to go
 * into a folder, go up one level, create a folder and confirm a choice. Its state lives in a
 * StorageViewDescriptor, which must be set before refreshContent or any click, because the click
 * paths read it directly. Each navigation changes the path through descriptor.setPath, which
 * relists subdirectories, and then calls refreshContent to copy the descriptor into the label,
 * bottom bar and adapter. Confirm passes the path to the IStorageResultListener with
 * ACTION_CONFIRM.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.StorageAdapter;
import com.soltetia.cartoon.anim.BgMoveAnim;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;

import java.io.File;

/**
 * @Description 用于目录选择公共用View
 */
public class StorageView extends BaseCustomRlView implements AdapterView.OnItemClickListener, View.OnClickListener {
    public interface IStorageResultListener {
        /**
         * The only action code shown; it goes with the path that Confirm accepts.
         */
        int ACTION_CONFIRM = 1;

        void onStoragePathResult(int action,String path);
    }
    private StorageViewDescriptor descriptor;
    private StorageAdapter adapter;
    private TextView createButton, goBackButton, confirmButton;
    private View bottomLayout;
    private EditText createEditText;
    private TextView catalogText;
    private ListView listView;
    private IStorageResultListener resultListener;

    public StorageView(Context context) {
        super(context);
    }

    public StorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_storage;
    }

    @Override
    public void initViews(Context context) {
        createButton = findViewById(R.id.btn_create);
        goBackButton = findViewById(R.id.btn_go_back);
        confirmButton = findViewById(R.id.btn_confirm);
        bottomLayout = findViewById(R.id.rl_bottom);
        createEditText = findViewById(R.id.et_create);
        catalogText = findViewById(R.id.tv_catalog);
        listView = findViewById(R.id.lv_content);

        adapter = new StorageAdapter();
        listView.setAdapter(adapter);

        createButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean refreshContent() {
        // Without a descriptor, the widgets are left as they are and false is returned.
        if (descriptor == null) return false;

        adapter.setOutsideCount(descriptor.getSortMode());
        if (!StringUtils.isNullOrEmpty(descriptor.getPath())) {
            // A path containing "/" shows the bottom bar; any other non-empty path hides both the
            // bar and the create field.
            if (descriptor.getPath().contains("/")) {
                bottomLayout.setVisibility(VISIBLE);
            } else {
                bottomLayout.setVisibility(GONE);
                createEditText.setVisibility(GONE);
            }
            // An empty path leaves the label showing its previous text.
            catalogText.setText(descriptor.getPath());
        }
        // The list is always cleared and is refilled only when the descriptor has a non-empty file
        // list.
        if (!StringUtils.isEmptyList(descriptor.getFiles())) {
            adapter.clearItems();
            adapter.appendItems(descriptor.getFiles());
        } else {
            adapter.clearItems();
        }
        return true;
    }

    public String getCurrentPath() {
        // Returns the label text, which can differ from the descriptor path when that path was
        // empty at the last refresh.
        if (catalogText != null) return catalogText.getText().toString();
        return "";
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // Never returns null, but the fresh descriptor is not stored, so changes to it are lost.
        return descriptor == null ? new StorageViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A BaseDescriptor of any other type makes this cast throw ClassCastException.
        this.descriptor = (StorageViewDescriptor) descriptor;
    }

    public IStorageResultListener getStorageResultListener() {
        return resultListener;
    }

    public void setStorageResultListener(IStorageResultListener listener) {
        this.resultListener = listener;
    }


    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (R.id.btn_create == viewId) {
            // Toggles the create field: when hidden it is shown and slid in, and when visible it
            // slides out.
            if (createEditText.getVisibility() == GONE) {
                BgMoveAnim anim = new BgMoveAnim.Builder(false, 300, 0).setFromYValue(1.0f).build();
                createEditText.setVisibility(VISIBLE);
                createEditText.startAnimation(anim);
            } else {
                BgMoveAnim anim = new BgMoveAnim.Builder(false, 300, 0).setToYValue(1.0f).build();
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden only at the end, so the field stays visible while it slides out.
                        createEditText.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                createEditText.startAnimation(anim);
            }
        } else if (R.id.btn_confirm == viewId) {
            // With the create field hidden, Confirm reports the current path; with it shown,
            // Confirm creates a folder instead.
            if (createEditText.getVisibility() == GONE) {
                if (!StringUtils.isNullOrEmpty(descriptor.getPath()) && descriptor.getPath().contains(File.separator)) {
                    if (resultListener != null) {
                        resultListener.onStoragePathResult(IStorageResultListener.ACTION_CONFIRM,descriptor.getPath());
                    }
                } else {
                    ToastUtils.showToastById(R.string.str_s_select_catalog_tip);
                }
            } else {
                // Creating needs both a path inside a real directory and a non-empty name, checked
                // in that order, each with its own toast.
                if (StringUtils.isEmptyText(descriptor.getPath()) || !descriptor.getPath().contains(File.separator)) {
                    ToastUtils.showToastById(R.string.str_s_select_create_tip);
                    return;
                }
                if (StringUtils.isEmptyText(createEditText.getText())) {
                    ToastUtils.showToastById(R.string.str_s_create_tip);
                    return;
                }
                String catalogName = createEditText.getText().toString();
                // The new folder goes under the current path, e.g. "/a/b" and "c" give "/a/b/c".
                if (FileUtil.createDirs(descriptor.getPath() + File.separator + catalogName)) {
                    ToastUtils.showToastById(R.string.str_s_create_success);
                    BgMoveAnim anim = new BgMoveAnim.Builder(false, 300, 0).setToYValue(1.0f).build();
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            createEditText.setVisibility(GONE);
                            // The text is cleared only after the slide-out, so the next time it
                            // opens the field starts empty.
                            createEditText.setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    createEditText.startAnimation(anim);
                    // Moves into the new folder; setPath lists its subfolders and refreshContent
                    // shows them.
                    descriptor.setPath(descriptor.getPath() + File.separator + catalogName);
                    refreshContent();
                } else {
                    ToastUtils.showToastById(R.string.str_s_create_failure);
                }
            }
        } else if (R.id.btn_go_back == viewId) {
            if (StringUtils.isNullOrEmpty(descriptor.getPath()) || !descriptor.getPath().contains(File.separator)) return;
            // Going up cuts at the last separator, e.g. "/a/b" has index 2 and becomes "/a".
            int index = descriptor.getPath().lastIndexOf(File.separator);
            // For "/a" the index is 0, so Back stops there instead of producing an empty path.
            if (index <= 0) return;
            descriptor.setPath(descriptor.getPath().substring(0, index));
            refreshContent();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The folder name is read from the tapped row's text rather than from the adapter.
        TextView textView = view.findViewById(R.id.tv_folder_name);
        String newPath = null;
        // At the home label, the tapped entry text becomes the whole new path; below it, the entry
        // is appended to the shown path with "/".
        if (catalogText.getText() != null && context.getString(R.string.str_home).equals(catalogText.getText().toString())) {
            newPath = textView.getText().toString();
        }else{
            // An entry named "cache" below home is refused with a toast and the path is not
            // changed.
            if(textView.getText().toString().equals("cache")){
                ToastUtils.showToastById(R.string.str_d_cache_no);
                return;
            }
            newPath = catalogText.getText() + "/" + textView.getText();
        }
        // setPath relists subfolders for the new path before the widgets are refreshed.
        descriptor.setPath(newPath);
       refreshContent();

    }
}
