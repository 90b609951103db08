/*
 * initView looks up the views, then setEntity fills in the code and an optional validity line.
 * Either button closes the dialog, and the copy button first puts the code on the clipboard.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GameCodeEntity;

/**
 * Shows a game gift pack code just issued, with its validity, and copies it to the clipboard.
 */
public class GameCodeDialog extends BaseDialog implements View.OnClickListener {

    private TextView codeTv;
    private TextView timeTv;
    private TextView copyTv;
    private TextView cancelTv;
    /**
     * Kept so the copy button copies the code from the last setEntity call; null until then.
     */
    private GameCodeEntity entity;

    public GameCodeDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_game_code;
    }

    @Override
    public void initView() {
        codeTv = (TextView) findViewById(R.id.tv_code);
        timeTv = (TextView) findViewById(R.id.tv_time);
        copyTv = (TextView) findViewById(R.id.tv_copy);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    public void initListener() {
        copyTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    /**
     * Needs a non-null entity and the views from initView. An empty validity hides the time line
     * rather than filling the string template with nothing.
     */
    public void setEntity(GameCodeEntity entity) {
        this.entity = entity;
        codeTv.setText(StringUtils.nullToEmpty(entity.getGameCode()));
        if (StringUtils.isEmpty(entity.getGameCodeTime())) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(context.getString(R.string.str_game_code_time, entity.getGameCodeTime()));
        }
    }

    @Override
    public void onClick(View v) {
        // Copy only acts once an entity is set and the clipboard service is available; otherwise
        // the click just closes the dialog, as cancel does.
        if (v.getId() == R.id.tv_copy && entity != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("gameCode", StringUtils.nullToEmpty(entity.getGameCode())));
                ToastUtils.showToastById(R.string.str_game_code_copied);
            }
        }
        // Every click, copy or cancel, reaches this line, so the dialog always closes.
        dismiss();
    }
}
