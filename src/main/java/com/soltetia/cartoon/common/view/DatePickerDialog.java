/*
 * Shows a date picker inside an AlertDialog built from a custom layout with cancel and confirm
 * text buttons, and reports the chosen year, month and day to an OnDateSetListener. The
 * constructor inflates the layout, sets the picker to the start date, recolors its spinner
 * dividers and can hide the day spinner, both through reflection on private fields. Confirm goes
 * through the static confirm() to notifyDateSet(), which reads the picker and calls the listener,
 * then dismisses the dialog; cancel only dismisses. The picker's current date is saved to and
 * restored from the state Bundle under the three KEY_ constants.
 */
package com.soltetia.cartoon.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soltetia.cartoon.R;

import java.lang.reflect.Field;

public class DatePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {

    public static final String KEY_START_YEAR = "start_year";
    public static final String KEY_START_MONTH = "start_month";
    public static final String KEY_START_DAY = "start_day";

    /**
     * May be null; notifyDateSet() then does nothing, so confirm simply closes the dialog.
     */
    public final OnDateSetListener dateSetListener;

    public final DatePicker datePicker;
    public TextView cancelView;
    public TextView confirmView;

    /**
     * Delegates with theme 0, which Dialog resolves to the context's default dialog theme, and
     * with the day spinner shown.
     */
    public DatePickerDialog(Context context,
                                OnDateSetListener callBack,
                                int startYear, int startMonth, int startDay){
        this(context, 0, callBack, startYear, startMonth, startDay);
    }

    public DatePickerDialog(Context context, int theme,
                                OnDateSetListener callBack,
                                int startYear, int startMonth, int startDay) {
        this(context, theme, callBack, startYear, startMonth, startDay, true);
    }

    public DatePickerDialog(Context context, int theme,
                                OnDateSetListener callBack,
                                int startYear, int startMonth, int startDay,
                                boolean showDaySpinner) {
        super(context, theme);

        dateSetListener = callBack;

        Context context1 = getContext();
        setIcon(0);
        LayoutInflater inflater = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // setView then places the view in the dialog body.
        View view = inflater.inflate(R.layout.dialog_date_picker, null);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        setView(view);
        datePicker = view.findViewById(R.id.date_picker_start);
        // The picker is initialised before the styling calls below, which walk its child views;
        // this dialog registers itself as the change listener.
        datePicker.init(startYear, startMonth, startDay, this);
        setDividerColor(datePicker);
        // With showDaySpinner false only year and month are visible, but getDayOfMonth() still
        // returns the picker's day value.
        if (!showDaySpinner) {
            hideDaySpinner(datePicker);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it reads the picker while the dialog is
                // still open.
                confirm(DatePickerDialog.this);
                dismiss();
            }
        });
    }


    public final void notifyDateSet() {
        if (dateSetListener != null) {
            // Clearing focus first commits a spinner value that was typed but not yet applied
            // before the getters run. The month is passed exactly as DatePicker returns it, which
            // is zero-based.
            datePicker.clearFocus();
            dateSetListener.onDateSet(datePicker, datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * 隐藏类似带有日期字样的按钮
     * */
    public final void hideDaySpinner(DatePicker datePicker){
        // getDeclaredFields() lists only fields declared by the picker's runtime class, not
        // inherited ones. The match is on the private field name mDaySpinner, and that view is set
        // GONE so it takes up no space.
        Field[] datePickerfFields = datePicker.getClass().getDeclaredFields();
        for (Field datePickerField : datePickerfFields) {
            if ("mDaySpinner".equals(datePickerField.getName())) {
                datePickerField.setAccessible(true);
                Object dayPicker = new Object();
                try {
                    dayPicker = datePickerField.get(datePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ((View) dayPicker).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reaches each NumberPicker through fixed child positions: the picker's first child, then that
     * child's first child, whose children are the spinners. A child that is not a NumberPicker
     * fails the cast and is skipped. For each spinner the private mSelectionDivider field is
     * replaced with a fixed gray ColorDrawable, and the inner loop stops at the first field with
     * that name.
     */
    public final void setDividerColor(DatePicker picker){
        LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);
        NumberPicker mNumberPicker = null;
        for (int i = 0; i < ((LinearLayout) llFirst.getChildAt(0)).getChildCount(); i++) {
            try{
                mNumberPicker = (NumberPicker) ((LinearLayout) llFirst.getChildAt(0)).getChildAt(i);
            }catch (ClassCastException e){
                e.printStackTrace();
                mNumberPicker = null;
            }
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    if (mNumberPicker != null){
                        try {
                            pf.set(mNumberPicker,new ColorDrawable(Color.parseColor("#CCCCCC")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Clears the decor view padding so the given width and height apply edge to edge, and centres
     * the window. The values may be pixel sizes or constants such as MATCH_PARENT.
     */
    public void setWindowSize(int width, int height) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // Re-initialising with the new date keeps this dialog registered as the listener; the id
        // check limits this to the picker from the inflated layout.
        if(datePicker.getId() == R.id.date_picker_start){
            this.datePicker.init(year, month, day, this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys read as 0, so a Bundle not written by onSaveInstanceState() passes 0 for
        // year, month and day to init().
        int startYear = savedInstanceState.getInt(KEY_START_YEAR);
        int startMonth = savedInstanceState.getInt(KEY_START_MONTH);
        int startDay = savedInstanceState.getInt(KEY_START_DAY);
        datePicker.init(startYear, startMonth, startDay, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // Stored alongside the superclass state in one Bundle, so onRestoreInstanceState() can
        // read both back.
        state.putInt(KEY_START_YEAR, datePicker.getYear());
        state.putInt(KEY_START_MONTH, datePicker.getMonth());
        state.putInt(KEY_START_DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int startYear, int startMonth, int startDay);

    }

    /**
     * Used by the confirm button. Calling it directly delivers the current date without closing
     * the dialog.
     */
    public static void confirm(DatePickerDialog dialog) {
        dialog.notifyDateSet();
    }
}
