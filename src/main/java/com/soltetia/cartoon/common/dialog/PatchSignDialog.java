/*
 * Lets the user pick missed days to sign in for retroactively, paying with patch-sign cards first
 * and coins after that. bindPatchSignInfo stores the sign data, feeds the days to a three-column
 * PatchSignAdapter grid and refreshes the labels. Each item tap recomputes the confirm text from
 * the adapter's selection, and confirm passes the selected dates to the SignListener given by
 * setSignListener. initView must run before binding, because binding writes to the adapter and
 * text views created there.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.PatchSignAdapter;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class PatchSignDialog extends BaseDialog {

    private TextView confirmButton;
    private RecyclerView recyclerView;
    private PatchSignAdapter adapter;
    private ImageView closeButton;
    private PatchSignInfoBean signInfo;
    private WelfareCenterAdapter.SignListener signListener;
    private TextView cardText;
    private TextView amountText;

    public PatchSignDialog(Context context) {
        super(context, R.style.dialogStyle);
        // Both the back key and a touch outside the dialog close it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_patch_sign;
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new PatchSignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PatchSignInfoBean.SignDaysBean bean, int position) {
                //刷新按钮内容
                updateConfirmText();
            }
        });
        // Confirm does nothing without a listener or a selection, and it does not dismiss the
        // dialog itself.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signListener != null && !StringUtils.isEmptyList(adapter.getSelectedDates())) {
                    signListener.patchSign(adapter.getSelectedDates());
                }
            }
        });
    }

    @Override
    public void initView() {
        setupWindow();

        cardText = (TextView) findViewById(R.id.tv_patch_sign_card);
        amountText = (TextView) findViewById(R.id.tv_patch_sign_amount);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // Every cell spans one column, so the days fill the grid three per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new PatchSignAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the confirm label. The last branch reads signInfo, so this must only run after
     * bindPatchSignInfo has stored it.
     */
    private void updateConfirmText() {
        // When every item counts as signed, this label wins regardless of any selection.
        if (adapter.getSignedDates().size() == adapter.getItemCount()) {
            confirmButton.setText("已全部签到");
        } else if (StringUtils.isEmptyList(adapter.getSelectedDates())) {
            confirmButton.setText("请选择日期");
        } else {
            if (signInfo.getPatchSignCard() > 0) {
                if (signInfo.getPatchSignCard() >= adapter.getSelectedDates().size()) {
                    confirmButton.setText(String.format("使用%d张补签卡", adapter.getSelectedDates().size()));
                } else {
                    // Cards cover as many days as they can and the rest are paid in coins. With 5
                    // days selected, 2 cards and a price of 10, the label shows 2 cards plus (5 -
                    // 2) * 10 = 30 coins.
                    int costAmount = (adapter.getSelectedDates().size() - signInfo.getPatchSignCard()) * signInfo.getPatchSignAmount();
                    confirmButton.setText("使用" + signInfo.getPatchSignCard() + "张补签卡+" + costAmount + "币补签");
                }
            } else {
                // With no cards, every selected day is paid in coins: 4 days at 10 each shows 40.
                confirmButton.setText(String.format("使用%d币补签", signInfo.getPatchSignAmount() * adapter.getSelectedDates().size()));
            }
        }
    }

    public void setupWindow() {
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width is the display width minus 50 dp, converted to pixels by ScreenUtils.
        params.width = display.getWidth() - ScreenUtils.dpToPx(50.f);
        this.getWindow().setAttributes(params);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Identical to bindPatchSignInfo.
     */
    public void setPatchSignInfo(PatchSignInfoBean data) {
        bindPatchSignInfo(data);
    }

    /**
     * data must be non-null. Its day list replaces the adapter's contents before the card count,
     * the per-card price and the button text are redrawn.
     */
    public void bindPatchSignInfo(PatchSignInfoBean data) {
        signInfo = data;
        adapter.notifyData(data.getSignDays());
        cardText.setText(StringUtils.formatText(context, "剩余补签卡：%s张", signInfo.getPatchSignCard() + ""));
        amountText.setText(String.format("1张补签卡=%d币", signInfo.getPatchSignAmount()));
        updateConfirmText();
    }

    public void setSignListener(WelfareCenterAdapter.SignListener signListener) {
        this.signListener = signListener;
    }

}
