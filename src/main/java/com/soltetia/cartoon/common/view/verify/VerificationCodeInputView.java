/*
 * Builds four masked one-digit boxes in a horizontal row and links them with a listener pair per
 * box. A TextWatcher moves focus forward and re-checks the code after every change, and a key
 * listener handles delete on an empty box. checkInput joins the boxes' text and compares it with
 * the state kept in complete. So the listener hears completion each time all four boxes are
 * filled, and incompletion only on the step from filled back to unfilled. The box listeners are
 * attached in the constructor; setOnInputListener may be called at any time after.
 */
package com.soltetia.cartoon.common.view.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of four one-digit boxes for the teen-mode password. Typing a digit moves to the next box
 * and delete on an empty box goes back to the previous one. The digits show masked. When all
 * boxes are filled the listener gets the code; when a filled code loses a digit it is told the
 * input is incomplete again.
 */
public class VerificationCodeInputView extends LinearLayout {

    /**
     * Input events. The methods have empty defaults so a listener overrides the names it uses;
     * every completion method is called on completion and every incompletion method on
     * incompletion.
     */
    public interface OnInputListener {
        default void onComplete(String code) {
        }

        default void onInputComplete(String code) {
        }

        default void onInputCompleted(String code) {
        }

        default void onIncomplete() {
        }

        default void onInputIncomplete() {
        }
    }

    /**
     * Number of boxes; the box array, the focus limits in both listeners and the length that
     * counts as complete all follow from it.
     */
    private static final int DIGITS = 4;

    private final EditText[] boxes = new EditText[DIGITS];

    private OnInputListener onInputListener;

    /**
     * Whether the code was complete at the last check, so incompletion is reported once per drop
     * from four digits rather than on every edit of a partial code; it is updated even while no
     * listener is set.
     */
    private boolean complete;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box is 48dp square with 8dp on both sides, so neighbours sit 16dp apart and the row
        // is 4 × (48 + 16) = 256dp wide.
        int size = dp(48);
        int margin = dp(8);
        for (int i = 0; i < DIGITS; i++) {
            EditText box = createBox();
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(box, params);
            boxes[i] = box;
            // A final copy of i so each anonymous listener refers to its own box.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves forward only when a digit arrived; clearing a box leaves focus
                    // where it is, and the last box keeps focus once filled.
                    if (s.length() > 0 && index < DIGITS - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    checkInput();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete on an empty box other than the first clears the box before it and
                    // focuses there, and returning true consumes the key. On a box that holds a
                    // digit, false is returned, so the EditText deletes the digit itself and its
                    // TextWatcher reports the change.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        // Clearing here fires that box's TextWatcher, which runs checkInput and,
                        // since the length is now 0, moves no focus.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private EditText createBox() {
        EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        box.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // At most one character per box, so the joined code reaches DIGITS characters only when
        // every box holds a digit.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        box.setTextColor(Color.BLACK);
        box.setCursorVisible(false);
        // No padding, so the 22sp digit sits centred in the 48dp box.
        box.setPadding(0, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(dp(1), 0xFFCCCCCC);
        background.setCornerRadius(dp(4));
        box.setBackground(background);
        return box;
    }

    private int dp(float value) {
        // The float result is truncated by the cast; at a density of 2.75, 48dp gives 132px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void checkInput() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            code.append(box.getText());
        }
        // For example, boxes "1", "2", "", "4" join to "124", length 3, so the code is not
        // complete; filling the third box gives "1234" and makes it complete.
        boolean nowComplete = code.length() == DIGITS;
        if (onInputListener != null) {
            if (nowComplete) {
                // The completion methods run on every check that finds all four boxes filled, not
                // only on the first.
                onInputListener.onComplete(code.toString());
                onInputListener.onInputComplete(code.toString());
                onInputListener.onInputCompleted(code.toString());
            } else if (complete) {
                onInputListener.onIncomplete();
                onInputListener.onInputIncomplete();
            }
        }
        complete = nowComplete;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
