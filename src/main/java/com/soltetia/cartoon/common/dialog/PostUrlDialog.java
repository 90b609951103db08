package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * Asks for a link to put in a post: its address, the text to show for it, and whether it opens
 * in the browser. The confirm listener is the caller's; getUrl is null while the address is not a
 * web address.
 */
public class PostUrlDialog extends BaseDialog {

    /** Link display types a post's link span understands: in the in-app web page or the browser. */
    public static final String DISPLAY_IN_APP = "0";
    public static final String DISPLAY_BROWSER = "1";

    private EditText urlEt;
    private EditText textEt;
    private CheckBox browserCb;
    private TextView confirmTv;
    private TextView cancelTv;

    public PostUrlDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_post_url;
    }

    @Override
    public void initView() {
        urlEt = (EditText) findViewById(R.id.et_url);
        textEt = (EditText) findViewById(R.id.et_text);
        browserCb = (CheckBox) findViewById(R.id.cb_browser);
        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    public void initListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }

    /** The address typed, with http:// added when no scheme is given; null when it is not a web
     * address. */
    public String getUrl() {
        String url = urlEt.getText().toString().trim();
        if (url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return Patterns.WEB_URL.matcher(url).matches() ? url : null;
    }

    /** The text to show for the link; the address itself when none is typed. */
    public String getText() {
        String text = textEt.getText().toString().trim();
        return text.isEmpty() ? getUrl() : text;
    }

    public String getDisplayType() {
        return browserCb.isChecked() ? DISPLAY_BROWSER : DISPLAY_IN_APP;
    }
}
