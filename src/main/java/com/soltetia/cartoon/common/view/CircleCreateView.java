/*
 * Renders one row of a circle create or introduce form from a CircleCreateViewDescriptor. A caller
 * passes a descriptor to setDescriptor and calls refreshView, which picks one layout branch by the
 * descriptor's item. Editable rows switch between a read-only TextView and an EditText: IME Done
 * calls showNormalText, and a listener built by createClickListener calls showEditText to switch
 * back. Other rows fill the shared content container with label chips, placeholder images or an
 * inflated related-content row, or start another activity when tapped. createLayoutParams sizes
 * both text views by text length, and every path that shows text uses it.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleDetailLabelledActivity;
import com.soltetia.cartoon.activities.RelevanceSearchActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CircleCreateView extends BaseCustomRlView {
    /**
     * Row data for refreshView, which draws nothing while this is null; setDescriptor never sets
     * it back to null.
     */
    public CircleCreateViewDescriptor descriptor;
    /**
     * Created in initView and used to inflate the related-content row into contentLayout.
     */
    public LayoutInflater inflater;

    /**
     * label
     */
    public TextView labelText;

    /**
     * 更多
     */
    public ImageView moreImage;

    /**
     * 普通文字
     */
    public TextView normalText;

    /**
     * 编辑文字
     */
    public EditText editText;

    /**
     * 内容容器
     */
    public LinearLayout contentLayout;

    public RelativeLayout itemLayout;

    /**
     * Divider line, changed only in the EDITTEXT branch.
     */
    public View lineView;

    public CircleCreateView(Context context) {
        super(context);
    }

    public CircleCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_circle_create_item;
    }

    @Override
    public void initView(Context context) {
        // These lookups fill every view field. refreshView and the click and editor listeners use
        // the fields without null checks, so initView has to run before them.
        inflater = LayoutInflater.from(context);
        labelText = (TextView) findViewById(R.id.tv_label);
        moreImage = (ImageView) findViewById(R.id.iv_more);
        normalText = (TextView) findViewById(R.id.tv_normal);
        editText = (EditText) findViewById(R.id.et_normal);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        itemLayout = (RelativeLayout) findViewById(R.id.rl_circle_item_layout);
        lineView = findViewById(R.id.v_name_line_up);
    }

    @Override
    public boolean refreshView() {
        if (descriptor == null) {
            return false;
        }
        if (!StringUtils.isEmpty(descriptor.getTitle())) {
            labelText.setText(descriptor.getTitle());
        }
        // -1 means no icon. Any other value is loaded as a drawable and placed left of the label,
        // with its minimum size as bounds, because setCompoundDrawables draws nothing without
        // bounds.
        if (descriptor.getIconResId() != -1) {
            Drawable leftDrawable = getResources().getDrawable(descriptor.getIconResId());
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            labelText.setCompoundDrawables(leftDrawable, null, null, null);
        }
        // normalText gets the very same LayoutParams object as editText, so any later change to
        // it, including through createLayoutParams, resizes both views. Each refresh first resets
        // its height to space_50.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.space_50);
        editText.setLayoutParams(layoutParams);
        normalText.setLayoutParams(layoutParams);

        // NORMAL shows the content as plain text with no more arrow; null content becomes an empty
        // string.
        if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.NORMAL) {
            normalText.setText(StringUtils.nullToEmpty(descriptor.getContent()));
            normalText.setVisibility(VISIBLE);
            moreImage.setVisibility(GONE);
        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT) {
            editText.setText(StringUtils.nullToEmpty(descriptor.getContent()));
            editText.setHint(StringUtils.nullToEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            // Starting height follows the content: above 36 characters the field wraps its text,
            // otherwise it keeps space_50.
            editText.setLayoutParams(createLayoutParams(editText.getText().toString()));
            moreImage.setVisibility(GONE);
            // Mode 3 hides the divider line; every other mode shows it.
            if (descriptor.getMode() == 3) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Done hides the keyboard and switches to the read-only text only when some text was
            // typed, so empty input stays in edit mode. Returning true consumes Done, so the IME's
            // default action does not also run.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                        if (!StringUtils.isEmpty(editText.getText())) {
                            showNormalText();
                        }
                        return true;
                    }
                    return false;
                }
            });

        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE) {
            editText.setText(StringUtils.nullToEmpty(descriptor.getContent()));
            editText.setHint(StringUtils.nullToEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            // Non-focusable so a tap does not open the keyboard; the tap reaches the listener,
            // which matches the et_normal id and opens CircleDetailLabelledActivity.
            editText.setFocusable(false);
            editText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE));

            // With labelKey "circleLabel", the descriptor's labels are replaced by a fixed
            // two-item list on every refresh and shown as chips in place of the edit field.
            if (descriptor.getLabelKey() != null && descriptor.getLabelKey().equals("circleLabel")) {
                ArrayList<String> labels = new ArrayList<>();
                labels.add("原创");
                labels.add("百合");
                descriptor.setLabels(labels);
                editText.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                addLabels();
            }

        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE) {
            editText.setText(StringUtils.nullToEmpty(descriptor.getContent()));
            editText.setHint(StringUtils.nullToEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            editText.setFocusable(false);
            editText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            // With relevanceKey "circleRelevance", the edit field is replaced by an inflated
            // related-content row with its down arrow hidden. Clearing contentLayout first keeps
            // repeated refreshes from stacking rows. A tap on the container opens
            // RelevanceSearchActivity, because the listener matches ll_content with
            // MANGECONTENT_CREATE.
            if (descriptor.getRelevanceKey() != null && descriptor.getRelevanceKey().equals("circleRelevance")) {
                contentLayout.removeAllViews();
                editText.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.view_relevance_manga, null);
                relativeLayout.findViewById(R.id.iv_down_more).setVisibility(View.GONE);
                contentLayout.addView(relativeLayout);


                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            }

        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.MEMBER_INTRODUCED) {
            contentLayout.removeAllViews();
            normalText.setText(" ");
            normalText.setVisibility(INVISIBLE);
            moreImage.setImageResource(R.mipmap.icon_circle_members_more);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.space_40), (int) getResources().getDimension(R.dimen.space_40));
            // The image count fills the screen width minus four slots, using integer division. For
            // example, with a 1080 px screen and space_40 at 120 px, 1080 / 120 = 9, and 9 - 4 = 5
            // images. A result of zero or less draws none. The default image is decoded and
            // rounded again for each slot.
            int nums = (screenWidth / (int) getResources().getDimension(R.dimen.space_40)) - 4;
            for (int i = 0; i < nums; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(ImageFileUtil.roundBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mhr_ic_default)));
                contentLayout.addView(imageView);
            }
            contentLayout.setPadding((int) getResources().getDimension(R.dimen.space_5), 0, 0, 0);
            contentLayout.setVisibility(VISIBLE);
        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.EXPRESSION_INTRODUCED) {
            contentLayout.removeAllViews();
            normalText.setText(" ");
            normalText.setVisibility(INVISIBLE);
            moreImage.setVisibility(GONE);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.space_40), (int) getResources().getDimension(R.dimen.space_40));
            // Always three fixed placeholder images, not rounded, unlike the member images.
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mhr_ic_default));
                contentLayout.addView(imageView);
            }
            contentLayout.setPadding((int) getResources().getDimension(R.dimen.space_5), 0, 0, 0);
            contentLayout.setVisibility(VISIBLE);

            // Only a non-null, non-empty extraInfo shows the more arrow and attaches a click
            // listener; otherwise the listener is removed so one from an earlier refresh cannot
            // stay behind.
            if (descriptor.getExtraInfo() != null && !descriptor.getExtraInfo().equals("")) {
                moreImage.setVisibility(VISIBLE);
                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.EXPRESSION_INTRODUCED));
            } else {
                moreImage.setVisibility(GONE);
                contentLayout.setOnClickListener(null);
            }
        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_INTRODUCED) {
            contentLayout.removeAllViews();
            contentLayout.setVisibility(VISIBLE);
            // Always shows the related-content row, unlike MANGECONTENT_CREATE, which needs a
            // specific key.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.view_relevance_manga, null);
            relativeLayout.findViewById(R.id.iv_down_more).setVisibility(View.GONE);
            contentLayout.addView(relativeLayout);
            moreImage.setVisibility(GONE);

            if (descriptor.getRelevanceKey() != null && !descriptor.getRelevanceKey().equals("")) {//先判断有没有key
                moreImage.setVisibility(VISIBLE);
                // createClickListener acts on ll_content only for MANGECONTENT_CREATE, so passing
                // that item makes a tap on the container open RelevanceSearchActivity.
                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            } else {
                moreImage.setVisibility(GONE);
                contentLayout.setOnClickListener(null);
            }

        } else if (descriptor.getItem() == CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED) {
            moreImage.setVisibility(GONE);
            // These lines edit the shared params from above. createLayoutParams below returns that
            // same object and sets its height again from the content about to be shown, so only
            // the margins set here remain.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_5), (int) getResources().getDimension(R.dimen.space_5), (int) getResources().getDimension(R.dimen.space_5), (int) getResources().getDimension(R.dimen.space_5));
            normalText.setLayoutParams(createLayoutParams(StringUtils.nullToEmpty(descriptor.getContent())));
            normalText.setTextSize(13);
            normalText.setVisibility(VISIBLE);
            // editText holds the content as the edit buffer, and normalText copies its text in
            // both branches, so showEditText later starts from the same string.
            editText.setText(descriptor.getContent());
            // A non-empty introduction turns the text into a framed, tappable field whose listener
            // opens edit mode; otherwise it stays plain text, with the edit field hidden and no
            // listener.
            if (descriptor.getIntroduction() != null && !descriptor.getIntroduction().equals("")) {
                normalText.setText(editText.getText());
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_introduced_et));
                normalText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED));
            } else {
                normalText.setText(editText.getText());
                editText.setVisibility(GONE);
                normalText.setBackgroundDrawable(null);
                normalText.setOnClickListener(null);
            }
        }

        return false;
    }

    /**
     * Leaves edit mode. It copies the typed text to normalText, sizes it by that text, and sets a
     * listener whose EDITTEXT branch calls showEditText on the next tap of tv_normal, which closes
     * the loop. On an INTRO_INTRODUCED row this replaces that row's listener, and the next tap
     * still leads to showEditText, now without the restyling.
     */
    public void showNormalText() {
        editText.setCursorVisible(false);
        editText.setVisibility(GONE);
        normalText.setVisibility(VISIBLE);
        normalText.setText(editText.getText());
        normalText.setLayoutParams(createLayoutParams(normalText.getText().toString()));
        normalText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT));
    }

    /**
     * 添加左对齐的标签
     */
    public final void addLabels() {
        // Clears first so each call rebuilds from scratch; with null labels the container ends up
        // empty.
        contentLayout.removeAllViews();
        if (descriptor.getLabels() != null) {
            ArrayList<String> list = descriptor.getLabels();
            Iterator<String> it = list.iterator();
            // Each label becomes a fixed-size chip, space_50 by space_20, with the praise icon on
            // its left, centered white 12sp text, and margins of space_10 on the left and space_15
            // above and below.
            while (it.hasNext()) {
                String label = it.next();
                TextView textView = new TextView(context);
                textView.setText(label);
                textView.setHeight((int) getResources().getDimension(R.dimen.space_20));
                textView.setWidth((int) getResources().getDimension(R.dimen.space_50));
                textView.setBackgroundResource(R.drawable.bg_praise_btn);

                Drawable leftDrawable = getResources().getDrawable(R.mipmap.icon_praise_on);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                textView.setCompoundDrawables(leftDrawable, null, null, null);
                textView.setPadding((int) getResources().getDimension(R.dimen.space_3), 0, 0, 0);

                textView.setGravity(Gravity.CENTER);//设置文字居中
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(12);

                android.widget.LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLayoutParams.setMargins((int) getResources().getDimension(R.dimen.space_10), (int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15));
                textView.setLayoutParams(labelLayoutParams);
                contentLayout.addView(textView);
            }
        }
    }

    /**
     * 给各个view添加点击事件
     */
    public final OnClickListener createClickListener(final CircleCreateViewDescriptor.CircleCreateItem item) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on both the tapped view's id and the item fixed when the
                // listener was made, so a listener acts only on the view its item expects; for
                // example, the EDITTEXT listener does something only on tv_normal.
                int viewId = v.getId();
                if (viewId == R.id.tv_normal && item == CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT) {
                    showEditText();
                }
                if (viewId == R.id.et_normal && item == CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE) {
                    Intent intent = new Intent(context, CircleDetailLabelledActivity.class);
                    context.startActivity(intent);
                }
                if (viewId == R.id.et_normal && item == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE || viewId == R.id.ll_content && item == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE) {
                    Intent intent = new Intent(context, RelevanceSearchActivity.class);
                    context.startActivity(intent);
                }
                // A tap on the intro text opens edit mode and restyles the field as a multi-line
                // box with the framed background and 13sp text. It then installs the same Done
                // handling as the EDITTEXT row, so finishing returns to the read-only text.
                if (viewId == R.id.tv_normal && item == CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED) {
                    showEditText();
                    final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    editText.setBackgroundColor(Color.WHITE);
                    editText.setTextSize(13);
                    editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_introduced_et));
                    editText.setSingleLine(false);
                    editText.setLayoutParams(createLayoutParams(editText.getText().toString()));

                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                                if (!StringUtils.isEmpty(editText.getText())) {
                                    showNormalText();
                                }
                                return true;
                            }
                            return false;
                        }
                    });

                }

            }
        };
    }

    /**
     * 根据文字长度调整输入框高度
     */
    public final ViewGroup.LayoutParams createLayoutParams(String text) {
        // The threshold is 18 * 2 = 36 characters: a 40-character text gets WRAP_CONTENT height, a
        // 10-character one gets the fixed space_50. The returned object is editText's own
        // LayoutParams changed in place, not a copy, so setting it on normalText makes the two
        // views share it. text must not be null.
        if (text.length() > 18 * 2) {
            ViewGroup.LayoutParams layoutParams;
            layoutParams = editText.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            return layoutParams;
        }
        ViewGroup.LayoutParams layoutParams;
        layoutParams = editText.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.space_50);
        return layoutParams;

    }

    /**
     * Enters edit mode. It copies normalText's text into the field, sizes the field, and puts the
     * cursor at the end. Focusability is turned on before requestFocus, because requestFocus fails
     * on a view that cannot take focus and other paths turn focusability off.
     */
    public void showEditText() {

        editText.setCursorVisible(true);
        normalText.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        editText.setText(normalText.getText());
        editText.setLayoutParams(createLayoutParams(editText.getText().toString()));
        int len = editText.getEditableText().toString().length();
        editText.setSelection(len);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is ignored and the current descriptor stays. Any type other than
        // CircleCreateViewDescriptor fails the cast with ClassCastException.
        if (descriptor != null) {
            this.descriptor = (CircleCreateViewDescriptor) descriptor;
        }

    }

    @Override
    public CircleCreateViewDescriptor getDescriptor() {
        // With no descriptor set, a new empty one is returned on each call and never stored, so
        // changes to it do not reach this view.
        if (descriptor == null)
            return new CircleCreateViewDescriptor();
        return descriptor;
    }

}
