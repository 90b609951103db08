/*
 * A bottom sheet asking whether to watch a reward video, with cancel, play and a third prompt
 * option. applyStrategy copies the title, body and three button labels from an AdShowStrategy. A
 * shared click handler dismisses the sheet and then calls onCancel, onPlay or onHidden on the
 * IRewardVideo listener, depending on the tapped view. The listener comes from the constructor and
 * may be null, in which case taps only dismiss. initViews must run before bindClickListeners and
 * applyStrategy, which use the fields it assigns.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 视频弹窗
 */
public class RewardVideoDialog extends BaseDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView promptView;

    public IRewardVideo listener;

    public RewardVideoDialog(Context context, IRewardVideo listener) {
        super(context, R.style.dialogStyle);
        this.listener = listener;
    }

    public RewardVideoDialog(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_reward_video;
    }

    @Override
    public void bindClickListeners() {
        leftButton.setOnClickListener(createClickListener());
        rightButton.setOnClickListener(createClickListener());
        promptView.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        promptView = findViewById(R.id.tv_prompt);

        // The right (play) and left (cancel) buttons get different fill colors with 5dp rounded
        // corners.
        DrawViewUilt.setRoundedBackground(rightButton,
                context.getResources().getColor(R.color.color_txt_btn_1), ScreenUtils.dpToPxInt(5.0F));
        DrawViewUilt.setRoundedBackground(leftButton,
                context.getResources().getColor(R.color.color_read_item_shadow), ScreenUtils.dpToPxInt(5.0F));


        // The window spans the full screen width, sits at the bottom and uses the bottom animation
        // style; its height stays as the style sets it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ManhuarenApplication.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnimStyle);
        window.setAttributes(params);
    }

    public void applyStrategy(GetAdStrategyBean.AdShowStrategy strategy) {
        // All five texts are overwritten on each call, so a null strategy field clears the
        // matching view.
        titleView.setText(strategy.getShowTitle());
        contentView.setText(strategy.getShowContent());
        leftButton.setText(strategy.getCancelButtonContent());
        rightButton.setText(strategy.getConfirmButtonContent());
        promptView.setText(strategy.getNeverButtonContent());
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Every tap dismisses first, even one on an unknown id, and only then is the
                // listener notified.
                dismiss();

                if (id == R.id.tv_left) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else if (id == R.id.tv_right) {
                    if (listener != null) {
                        listener.onPlay();
                    }
                } else if (id == R.id.tv_prompt) {
                    if (listener != null) {
                        listener.onHidden();
                    }
                }
            }
        };
    }

    public interface IRewardVideo {
        void onCancel();
        void onPlay();
        void onHidden();
    }
}
