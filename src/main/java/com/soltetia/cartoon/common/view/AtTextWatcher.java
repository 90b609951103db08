/*
 * Watches an EditText, and when typing adds text that ends with '@', opens the member picker for a
 * result and removes that trailing '@'. beforeTextChanged records the old length so
 * afterTextChanged can tell added text from deleted text.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.activities.MembersActivity;
import com.soltetia.cartoon.common.utils.StringUtils;

public class AtTextWatcher implements TextWatcher {
    public Activity activity;
    public EditText editText;
    public int lastLength, currentLength;

    public AtTextWatcher(@NonNull EditText editText, @NonNull Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = editText.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        currentLength = editText.getText().length();
        // Only reacts when the text grew. The deletion below shrinks the text, so its own callback
        // does not reopen the picker.
        if (currentLength > lastLength) {
            String atStr = editText.getText().toString();
            if (!StringUtils.isEmpty(atStr)) {
                // Checks the last character of the whole text, not the character just inserted.
                // E.g. typing '@' after "hi" gives "hi@", length 2 to 3, so the picker opens and
                // the text goes back to "hi".
                if (atStr.substring(atStr.length() - 1, atStr.length()).toString().equals("@")) {
                    Intent intent = new Intent(activity, MembersActivity.class);
                    intent.putExtra("fansAttentionMember",4);
                    activity.startActivityForResult(intent, 0);
                    if (!StringUtils.isEmpty(editText.getText().toString())) {
                        editText.getText().delete(editText.getText().toString().length()-1,editText.getText().toString().length());
                    }
                }
            }
        }
    }
}
