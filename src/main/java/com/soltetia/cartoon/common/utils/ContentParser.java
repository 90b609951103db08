/*
 * Turns text with embedded tags of the form [{"$type":...}] into styled spans, and builds such
 * tags for an input box. parseContent parses the first tag into a ContentParserBean and replaces
 * it with a colored clickable span for a mention, or an icon plus a clickable span for a link. It
 * then calls itself on the updated builder until no handled tag remains; the color wrappers and
 * parseWithRouting only choose the color and the click listener. insertContentSpan appends the
 * visible text to an EditText and keeps the tag text in a map stored in the view's tag, keyed by
 * that visible text. createSpanClickListener lets a TextView fire these ClickableSpans on touch.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.common.impl.IContentSpanOnClickListener;
import com.soltetia.cartoon.entity.ContentParserEntity;
import com.brinotor.http.util.FastJsonTools;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tag内容解析，文字颜色染色、链接图标和点击事件
 */
public class ContentParser {

    //艾特默认色彩；
    public static final String DEFAULT_COLOR = "#2dbcff";
    //引导用户的颜色色彩；
    public static final String HIGHLIGHT_COLOR = "#ff8ba9";
    //弱化用户的颜色；
    public static final String MUTED_COLOR = "#767676";
    //艾特类型：
    public static final String MENTION_TYPE = "mention";
    //扩展信息  (我们自己的用户扩展内容跳转)
    public static final String LINK_TYPE = "link";

    /**
     * 使用默认高亮色值&内容解析
     *
     * @param src     不为空的源字符串
     * @param listener span点击事件监听
     * @return 包含图片和着色字符串的SpannableStringBuilder
     */
    public static SpannableStringBuilder parseWithDefaultColor(CharSequence src, IContentSpanOnClickListener listener) {
        return parseContent(src, listener, DEFAULT_COLOR);
    }

    /**
     * 使用指定色值&内容解析
     *
     * @param src     源字符串，为空时返回null
     * @param listener span点击事件监听
     * @param color   着色色值
     * @return 包含图片和着色字符串的SpannableStringBuilder
     */
    public static SpannableStringBuilder parseContent(CharSequence src, IContentSpanOnClickListener listener, String color) {
        // Only null returns null; an empty sequence comes back as an empty builder.
        if (src == null) {
            return null;
        }

        //Step1 先预定义一个变量
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(src);
        //Step2 通过正则表达式，匹配spannableStringBuilder中的子串
        Pattern pattern = Pattern.compile("(\\[\\{\"\\$type\":[\\S\\s]+?\\}\\])");
        // The lazy [\S\s]+? lets a tag cross line breaks and ends each match at the first }] after
        // "$type":, so adjacent tags match separately; a tag whose type is neither mention nor
        // link is left as raw text while the loop moves on to the next match.
        Matcher matcher = pattern.matcher(src);
        //Step3 循环匹配Pattern ptn
        while (matcher.find()) {
            //Step3.1 根据正则表达式，截取目标字符串
            String key = matcher.group();
            //去[]
            String groupTag = key.substring(1, key.length() - 1);
            //Step3.2 去掉$type中的$后解析为ContentParserBean
            groupTag = groupTag.replaceAll("\\$type", "type");
            ContentParserBean contentParserBean = FastJsonTools.parseObject(groupTag, ContentParserBean.class);
            // A tag that does not parse gives null and is removed from the text outright; parsing
            // then restarts on the shortened builder.
            if (contentParserBean == null) {
                spannableStringBuilder.replace(matcher.start(), matcher.end(), "");
                return parseContent(spannableStringBuilder, listener, color);
            }
            //Step3.3 最后调用spannableStringBuilder.setSpan()把这些变量设置进去
            if (!StringUtils.isEmpty(contentParserBean.getType()) && MENTION_TYPE.equals(contentParserBean.getType())) {
                // userId is captured now so the click handler can ignore mentions without a
                // positive id.
                final int userId = contentParserBean.getUserId();
                final String text = StringUtils.safeText(contentParserBean.getUserName());
                // With ignoreAtSymbol 0 the user name Tom becomes " @Tom ", and any other value
                // gives " Tom "; the padding spaces sit inside the span.
                String aitText = contentParserBean.getIgnoreAtSymbol() == 0 ? " " + "@" + text + " " : " " + text + " ";
                //Step3.4 包括字符串和颜色
                SpannableString partSpanString = new SpannableString(aitText);
                partSpanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The color string chosen by the caller is parsed again on every draw.
                        ds.setColor(Color.parseColor(color));

                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Clicks do nothing without a listener or when userId is 0 or below.
                        if (listener != null && userId > 0) {
                            ContentParserEntity entity = new ContentParserEntity(contentParserBean);
                            listener.onContentSpanClick(entity);
                        }
                    }

                }, 0, aitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.replace(matcher.start(), matcher.end(), partSpanString);
                // The method restarts with a fresh matcher because the replacement shifts every
                // later offset and makes the current matcher's positions stale; each pass handles
                // exactly one tag.
                return parseContent(spannableStringBuilder, listener, color);
            } else if (!StringUtils.isEmpty(contentParserBean.getType()) && LINK_TYPE.equals(contentParserBean.getType())) {
                String url = contentParserBean.getUri();
                // The two leading spaces are the characters the link icon covers; the fallback
                // string resource gets no padding, so there the icon covers its first two
                // characters.
                String aitText = !StringUtils.isEmpty(contentParserBean.getText()) ? "  " + contentParserBean.getText() : ManhuarenApplication.getInstance().getString(R.string.str_url_title_def);
                //Step3.4 包括字符串和颜色，前两个字符显示链接图标
                SpannableString partSpanString = new SpannableString(aitText);
                // The icon span covers characters 0 and 1 and the click span starts at 2, so the
                // two do not overlap.
                partSpanString.setSpan(new ParseContentImageSpan(ManhuarenApplication.getInstance(), R.mipmap.icon_content_url_small), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                partSpanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(color));

                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // A click needs a listener and a non-null uri; an empty uri still passes.
                        if (listener != null && url != null) {
                            ContentParserEntity entity = new ContentParserEntity(contentParserBean);
                            listener.onContentSpanClick(entity);
                        }
                    }

                }, 2, aitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.replace(matcher.start(), matcher.end(), partSpanString);
                return parseContent(spannableStringBuilder, listener, color);
            }


        }
        //end while
        return spannableStringBuilder;
    }

    /**
     * 使用默认高亮色值&内容解析，点击后跳转用户主页或链接
     *
     * @param src     不为空的源字符串
     * @return 包含图片和着色字符串的SpannableStringBuilder
     */
    public static SpannableStringBuilder parseWithRouting(Context context, CharSequence src) {
        return parseContent(src, new IContentSpanOnClickListener() {
            @Override
            public void onContentSpanClick(ContentParserEntity entity) {
                // A mention opens the user's home page, with the entity value parsed as an int
                // user id. A link dispatches on display type: 0 opens the in-app web page with
                // webType 3, 1 sends an external ACTION_VIEW intent, and 2 goes through the app
                // router with the route URL and params. Any other display type does nothing.
                if (entity != null && entity.getType() != null) {
                    if (entity.getType().equals("mention")) {
                        Intent intent = new Intent(context, OtherHomeActivity.class);
                        intent.putExtra("userId", Integer.parseInt(entity.getValue()));
                        context.startActivity(intent);
                    } else if (entity.getType().equals("link")) {
                        if (entity.getDisplayType().equals("0")) {
                            Intent webIntent = new Intent(context, MHRWebActivity.class);
                            webIntent.putExtra("webType", 3);
                            webIntent.putExtra("webAdUrl", entity.getValue());
                            context.startActivity(webIntent);
                        } else if (entity.getDisplayType().equals("1")) {
                            Intent it = new Intent();
                            it.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(entity.getValue());
                            it.setData(content_url);
                            context.startActivity(it);
                        } else if (entity.getDisplayType().equals("2")) {
                            RouterUtil.openClass(context, entity.getModuleRouteURL(), entity.getModuleRouteParams());
                        }
                    }
                }
            }

        }, DEFAULT_COLOR);
    }

    /**
     * 使用引导色值&内容解析
     *
     * @param src     不为空的源字符串
     * @param listener span点击事件监听
     * @return 包含图片和着色字符串的SpannableStringBuilder
     */
    public static SpannableStringBuilder parseHighlightColor(CharSequence src, IContentSpanOnClickListener listener) {
        return parseContent(src, listener, HIGHLIGHT_COLOR);
    }

    /**
     * 使用默认弱化色值&内容解析
     *
     * @param src     不为空的源字符串
     * @param listener span点击事件监听
     * @return 包含图片和着色字符串的SpannableStringBuilder
     */
    public static SpannableStringBuilder parseMutedColor(CharSequence src, IContentSpanOnClickListener listener) {
        return parseContent(src, listener, MUTED_COLOR);
    }

    /**
     * Reusable clickable span that holds its color string, listener and bean; like the inline link
     * span in parseContent, it fires only when the bean has a non-null uri.
     */
    public static class ParseContentClickableSpan extends ClickableSpan {

        public String colorValue;
        public IContentSpanOnClickListener listener;
        public ContentParserBean contentBean;

        public ParseContentClickableSpan(String color, IContentSpanOnClickListener listener, ContentParserBean contentBean) {
            this.colorValue = color;
            this.listener = listener;
            this.contentBean = contentBean;
        }

        @Override
        public void onClick(View view) {
            if (listener != null && contentBean.getUri() != null) {
                ContentParserEntity entity = new ContentParserEntity(contentBean);
                listener.onContentSpanClick(entity);
            }
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(colorValue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 内容里的url图片，与文字垂直居中绘制
     */
    public static class ParseContentImageSpan extends ImageSpan {

        public ParseContentImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Centers the drawable vertically in the line box, using bounds.bottom as its height:
            // with top 0, bottom 40 and a 24-pixel drawable, transY is (40 - 24) / 2 = 8.
            int transY = top + (bottom - top - b.getBounds().bottom) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            final Drawable drawable = getDrawable();
            final Rect bounds = drawable.getBounds();
            // fm is null when only the width is being measured; then the metrics are left alone
            // and only bounds.right is returned.
            if (fm != null) {
                final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                final int fontHeight = fmPaint.bottom - fmPaint.top;
                final int drHeight = bounds.bottom - bounds.top;
                final int centerY = drHeight / 2;
                // Makes the line box straddle the drawable's middle, shifted up by a quarter of
                // the font height: with a drawable of 24 and a font of 40, ascent and top become
                // -12 - 10 = -22, and descent and bottom 12 - 10 = 2.
                final int fontTop = -drHeight / 2 - fontHeight / 4;
                final int fontBottom = centerY - fontHeight / 4;
                fm.ascent = fontTop;
                fm.top = fontTop;
                fm.bottom = fontBottom;
                fm.descent = fontBottom;
            }
            // The drawable's right edge serves as the span's width.
            return bounds.right;
        }


    }

    /**
     * 将内容模型转换为文本标识
     */
    public static String toJsonTag(ContentParserBean contentParserBean) {
        // A null bean yields an empty string; otherwise the bean's map is written as JSON wrapped
        // in square brackets.
        if (contentParserBean != null) {
            return "[" + FastJsonTools.toJson(contentParserBean.toHashMap()) + "]";
        }
        return "";
    }

    /**
     * TextView 中 span 的点击事件监听
     */
    public static View.OnTouchListener createSpanClickListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    TextView text = (TextView) v;
                    CharSequence cs = text.getText();
                    // The text is copied into a Spannable so getSpans can be queried even when the
                    // TextView holds plain text.
                    Spanned stext = Spannable.Factory.getInstance().newSpannable(cs);
                    TextView widget = (TextView) v;
                    if (widget != null) {
                        int action = event.getAction();
                        // Both DOWN and UP are consumed when they land on a ClickableSpan, so the
                        // press is not passed on, but only UP fires the click.
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                            // 获取点击坐标
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            // 去除text控件的内边距
                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();
                            // 加上滚动的高度 ，现在可以代表文本的坐标了
                            x += widget.getScrollX();
                            y += widget.getScrollY();
                            Layout layout = widget.getLayout();
                            // getOffsetForHorizontal gives the nearest character offset on that
                            // line.
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);
                            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
                            if (link.length != 0) {
                                if (action == MotionEvent.ACTION_UP) {
                                    // When several spans overlap the offset, only the first one
                                    // found is clicked.
                                    link[0].onClick(widget);
                                }
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Reached also when any exception, such as a view that is not a TextView or a
                // layout that is still null, was swallowed above; the touch is then reported as
                // unhandled.
                return false;
            }
        };
    }

    /**
     * 根据模型编辑内容添加模型字符标识
     *
     * @param contentParserBean mentation model 类型的拼接 @对象
     */
    public static void insertContentSpan(EditText mInputEdit, ContentParserBean contentParserBean) {
        if (mInputEdit != null && contentParserBean != null) {
            // getType() must be non-null here because equals is called on it; any type other than
            // mention or link appends nothing, yet the cursor is still moved to the end.
            if (contentParserBean.getType().equals(MENTION_TYPE)) {
                final String userAt = "@" + contentParserBean.getUserName();
                String tagValue = "[" + FastJsonTools.toJson(contentParserBean.toHashMap()) + "]";
                HashMap<String, String> ats;
                // The map from visible @name text to its bracketed tag persists across calls in
                // the view tag under tag_detail_at; a second mention with the same name overwrites
                // the earlier entry.
                if (mInputEdit.getTag(R.id.tag_detail_at) != null) {
                    ats = (HashMap<String, String>) mInputEdit.getTag(R.id.tag_detail_at);
                } else {
                    ats = new HashMap<>();
                }
                ats.put(userAt, tagValue);
                mInputEdit.setTag(R.id.tag_detail_at, ats);
                SpannableStringBuilder builder = new SpannableStringBuilder(userAt);
                ForegroundColorSpan clickableSpan = new ForegroundColorSpan(Color.parseColor(DEFAULT_COLOR));
                builder.setSpan(clickableSpan, 0, userAt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText replaces the whole content with the appended Editable and resets the
                // cursor, which is why the selection is moved to the end afterwards.
                mInputEdit.setText(mInputEdit.getText().append(builder));
            } else if (contentParserBean.getType().equals(LINK_TYPE)) {
                // The two leading spaces are where the icon ImageSpan sits, matching the layout
                // parseContent gives link tags; the map key under tag_detail_url includes those
                // spaces.
                final String url = "  " + contentParserBean.getText();
                String tagValue = "[" + FastJsonTools.toJson(contentParserBean.toHashMap()) + "]";
                HashMap<String, String> urls;
                if (mInputEdit.getTag(R.id.tag_detail_url) != null) {
                    urls = (HashMap<String, String>) mInputEdit.getTag(R.id.tag_detail_url);
                } else {
                    urls = new HashMap<>();
                }
                urls.put(url, tagValue);
                mInputEdit.setTag(R.id.tag_detail_url, urls);
                SpannableString spannableString = new SpannableString(url);
                Drawable drawable = ManhuarenApplication.getInstance().getResources().
                        getDrawable(R.mipmap.icon_content_url_small);
                // A plain ImageSpan draws with the drawable's own bounds, so they are set here to
                // its intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new ImageSpan(drawable),
                        0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan clickableSpan = new ForegroundColorSpan(Color.parseColor(DEFAULT_COLOR));
                // The color span covers the whole string, including the two icon characters.
                spannableString.setSpan(clickableSpan, 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mInputEdit.setText(mInputEdit.getText().append(spannableString));
            }
            //光标尽量保持在编辑框末尾
            mInputEdit.setSelection(mInputEdit.length());
        }
    }


}
