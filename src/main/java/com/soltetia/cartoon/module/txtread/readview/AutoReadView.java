/*
 * Builds the auto-read control panel: a speed counter with minus and plus buttons, two mode
 * buttons and a back button. One switch on the clicked view's id handles every click. Speed stays
 * between 1 and 10; each change is written to SettingManager and shown in the counter. Mode and
 * back clicks restyle the two mode buttons as a pair and forward to the optional Callback.
 * setCurSelectModel lets the host set the highlighted mode, and it has no effect until initViews
 * has assigned the mode views.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;

/**
 * @Description: 自动阅读控制View
 */
public class AutoReadView extends BaseCustomRlView {
    public TextView speedMinusView;
    public TextView speedNumView;
    public TextView speedPlusView;
    public TextView rollModelView;
    public TextView overlappedModelView;
    public TextView backAutoReadView;
    /**
     * Optional receiver of panel events. Every dispatch checks it for null, so clicks before
     * setCallback still update the label and the saved speed.
     */
    public AutoReadView.Callback callback;

    public AutoReadView(Context context) {
        super(context);
    }

    public AutoReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        // Each id must be present in this view's hierarchy; a missing one leaves its field null,
        // and the setOnClickListener call below then throws.
        speedMinusView = (TextView) findViewById(R.id.tv_speed_minus);
        speedNumView = (TextView) findViewById(R.id.tv_speed_num);
        speedPlusView = (TextView) findViewById(R.id.tv_speed_plus);
        rollModelView = (TextView) findViewById(R.id.tv_model_roll);
        overlappedModelView = (TextView) findViewById(R.id.tv_model_overlapped);
        backAutoReadView = (TextView) findViewById(R.id.tv_back_auto_read);

        // The int is turned into a String so setText shows the number rather than treating it as a
        // string resource id.
        speedNumView.setText(SettingManager.getAutoReadSpeed() + "");
        // Each button gets its own listener instance, but every instance runs the same id-based
        // switch.
        speedMinusView.setOnClickListener(createOnClickListener());
        speedPlusView.setOnClickListener(createOnClickListener());
        rollModelView.setOnClickListener(createOnClickListener());
        overlappedModelView.setOnClickListener(createOnClickListener());
        backAutoReadView.setOnClickListener(createOnClickListener());
    }

    /**
     * The returned listener acts only on the clicked view's id, so one factory serves all five
     * buttons; an id not listed in the switch does nothing.
     */
    private OnClickListener createOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_speed_minus:
                        // The current speed is reread from SettingManager rather than from the
                        // label. At 1 the break skips the callback, the label and the save. For
                        // example, 3 becomes 2, the callback receives 2, and then the label and
                        // storage follow.
                        int num = SettingManager.getAutoReadSpeed();
                        if (num > 1) {
                            num--;
                            if (callback != null)
                                callback.onSpeedChanged(num);
                        } else {
                            break;
                        }
                        speedNumView.setText(num + "");
                        SettingManager.saveAutoReadSpeed(num);
                        break;
                    case R.id.tv_speed_plus:
                        int num2 = SettingManager.getAutoReadSpeed();
                        // The upper bound is 10, and at 10 nothing changes. At 9 the callback
                        // receives 10 before the label and the saved value are updated.
                        if (num2 < 10) {
                            num2++;
                            if (callback != null)
                                callback.onSpeedChanged(num2);
                        } else {
                            break;
                        }
                        speedNumView.setText(num2 + "");
                        SettingManager.saveAutoReadSpeed(num2);
                        break;
                    case R.id.tv_model_roll:
                        // The _select drawable marks the chosen mode, and both backgrounds are set
                        // together so exactly one button looks selected.
                        rollModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8_select);
                        overlappedModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8);
                        if (callback != null)
                            callback.onRollSelected();
                        break;
                    case R.id.tv_model_overlapped:
                        rollModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8);
                        overlappedModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8_select);
                        if (callback != null)
                            callback.onOverlappedSelected();
                        break;
                    case R.id.tv_back_auto_read:
                        if (callback != null)
                            callback.onBackClicked();
                        break;
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.txtview_auto_read_read;
    }

    /**
     * Intentionally empty: the panel keeps no descriptor, and getDescriptor returns null to match.
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    @Override
    public boolean isFlipEnabled() {
        return false;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置当前选择的模式
     *
     * @param model
     */
    public void setCurSelectModel(int model){
        // Guarded because both mode views stay null until initViews runs. Model 0 highlights the
        // overlapped button, and any other value highlights the roll button.
        if(rollModelView != null && overlappedModelView != null) {
            if (model == 0) {
                rollModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8);
                overlappedModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8_select);
            } else {
                rollModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8_select);
                overlappedModelView.setBackgroundResource(R.drawable.bg_transparency_stroke_white_radius8);
            }
        }
    }

    /**
     * Host-side hooks for the panel. Each is called only from the click that triggers it, and only
     * when a callback has been set.
     */
    public interface Callback {
        /**
         * 提供速度修改接口
         *
         * @param speedNum
         */
        void onSpeedChanged(int speedNum);

        /**
         * 滚动模式
         */
        void onRollSelected();

        /**
         * 返回键响应
         */
        void onBackClicked();

        /**
         * 叠加模式
         */
        public void onOverlappedSelected();
    }
}
