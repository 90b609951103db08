/*
 * Builds and drives a card-entry payment form. bindViews must run first: it looks up every view,
 * shows the subject and price, and installs the card-number grouping, the month and year spinners
 * and the pay button. The spinner callbacks write the month as text, and the year as two-digit
 * text plus a full-year tag, on the expiry views that startPay later reads. startPay checks the
 * inputs, copies them into the shared AdyenParameter and encrypts a Card with v1. It then notifies
 * the form listener and the YQPay singleton listener, and marks the payment as in progress.
 */
package com.melsavex.pay.adyen;

import adyen.com.adyencse.encrypter.exception.EncrypterException;
import adyen.com.adyencse.pojo.Card;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melsavex.pay.R;
import com.melsavex.pay.YQPay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdyenPay {

    public Context context;
    public AdyenParameter parameter;
    public AdyenPayListener payListener;
    /**
     * All view fields stay null until bindViews assigns them; formatCardNumber, both spinner
     * setups and startPay dereference them.
     */
    public TextView tradeNameView;
    public TextView tradePriceView;
    public EditText cardNumberInput;
    public EditText cardHolderNameInput;
    public TextView expireMonthView;
    public TextView expireYearView;
    public EditText cvcInput;
    public Spinner monthSpinner;
    public Spinner yearSpinner;
    public Button payButton;


    /**
     * Only stores references and touches no view, so bindViews must be called before any other
     * method.
     */
    public AdyenPay(Context context, AdyenParameter parameter, AdyenPayListener payListener) {
        this.context = context;
        this.parameter = parameter;
        this.payListener = payListener;
    }

    /**
     * The listener consumes a non-null event with KEYCODE_ENTER, so Enter does not move focus; IME
     * actions that arrive without a KeyEvent return false and keep their default handling.
     */
    @NonNull
    public final TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 禁止focus跳转
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        };
    }

    /**
     * After each edit that changes the length of text longer than three characters, the watcher
     * rewrites the field as blocks of four digits separated by single spaces and repositions the
     * cursor.
     */
    public final void formatCardNumber() {
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            public int previousLength = 0;
            public boolean enabled = true;
            public int currentLength = 0;
            public int spaceCount = 0;
            public int addSpace = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Counts the spaces in the text before the edit, so afterTextChanged can compare
                // it with the number of spaces it inserts.
                previousLength = s.length();
                spaceCount = 0;
                for (int i = 0; i < s.toString().length(); i++) {// 遍历输入框中已输入的信息
                    if (s.charAt(i) == ' ') {// 判断空格个数
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                // The watcher's own setText of a string that is already grouped keeps the same
                // length, so enabled stays false here; this is what ends the nested callbacks that
                // setText starts.
                if (currentLength == previousLength || currentLength <= 3) {
                    enabled = false;
                } else {
                    enabled = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (enabled) {
                    int index = getCardNumberInput(AdyenPay.this).getSelectionEnd();//获取输入框中当前光标的位置
                    String digits = s.toString().replaceAll(" ", "");//因为看到的输入框中字符串是含有空格的，所以要把字符串的每个空格删掉
                    StringBuffer sb = new StringBuffer(digits);//将替换后的字符串保存到StringBuffer中，用于插空格
                    int j = 1;
                    addSpace = 0;

                    // j offsets each insert by the spaces already added. For digits "12345678",
                    // i=3 inserts at 4 to give "1234 5678", and i=7 inserts at 9, adding a
                    // trailing space that is then cut off.
                    for (int i = 0; i < digits.length(); i++) {
                        if ((i + 1) % 4 == 0) {// 每4位插入一个空格
                            sb.insert(i + j, " ");
                            j++;
                            addSpace++;
                        }
                    }
                    String grouped = sb.toString();
                    if (grouped.endsWith(" ")) {//避免最后一个字符有空格
                        grouped = grouped.substring(0, grouped.length() - 1);
                    }
                    getCardNumberInput(AdyenPay.this).setText(grouped);
                    // The cursor moves right by the spaces newly added. Typing "5" after "1234"
                    // gives index 5 and spaceCount 0; addSpace is 1, so index becomes 6, the end
                    // of "1234 5".
                    if (addSpace > spaceCount) {
                        index = index + (addSpace - spaceCount);//得到最新光标的位置
                    }
                    // addSpace also counts a trailing space that was cut off, so the index can
                    // pass the end. The clamp sends it to the end, and a negative selection end
                    // goes to 0.
                    if (index > grouped.length() || index + 1 == grouped.length()) {
                        index = grouped.length();//避免控制光标的时候出现角标越界，让他始终在最后
                    } else if (index < 0) {
                        index = 0;
                    }
                    getCardNumberInput(AdyenPay.this).setSelection(index);//将输入框的光标置于当前的位置
                    enabled = false;
                }
            }
        });
    }

    /**
     * Positions 0 to 11 hold "01" to "12". The default text "01" matches position 0, and each
     * selection copies the chosen entry into expireMonthView, which startPay reads as the expiry
     * month.
     */
    public final void initMonthSpinner() {
        final List<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {

            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(i + "");
            }
        }
        expireMonthView.setText("01");
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, R.layout.sp_tv_layout, months);
        monthSpinner.setAdapter(monthAdapter);
        //选择结果回调
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getExpireMonthView(AdyenPay.this).setText(months.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * nowYear is the current calendar year as a string; it becomes the first entry of the year
     * spinner.
     */
    public void bindViews(View root) {
        root.setVisibility(View.VISIBLE);
        String nowYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        tradeNameView = root.findViewById(R.id.tv_trade_name);
        tradePriceView = root.findViewById(R.id.tv_trade_price);
        cardNumberInput = root.findViewById(R.id.et_card_number);
        cardHolderNameInput = root.findViewById(R.id.et_card_name);
        expireMonthView = root.findViewById(R.id.tv_month);
        expireYearView = root.findViewById(R.id.tv_year);
        cvcInput = root.findViewById(R.id.et_safety_code);
        monthSpinner = root.findViewById(R.id.sp_month);
        yearSpinner = root.findViewById(R.id.sp_year);
        payButton = root.findViewById(R.id.btn_confirm);
        //设置默认的支付月份
        expireMonthView.setText("01");
        //禁止用户使用键盘跳转focus
        cardHolderNameInput.setOnEditorActionListener(createEditorActionListener());
        //绑定支付点击
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay();
            }
        });
        //分配商品名称
        if (parameter.getSubject() != null) {
            tradeNameView.setText(parameter.getSubject());
        }
        //分配商品价格
        if (parameter.getAmount() != null) {
            tradePriceView.setText(parameter.getAmount());
        }
        //设置信用卡格式化
        formatCardNumber();
        //设置默认信用卡月份
        initMonthSpinner();
        //设置默认信用卡年份
        initYearSpinner(nowYear);

    }

    /**
     * These static accessors read the field at call time, so the spinner and watcher callbacks use
     * the views that bindViews assigned.
     */
    public static EditText getCardNumberInput(AdyenPay adyenPay) {
        return adyenPay.cardNumberInput;
    }

    /**
     * Builds 20 consecutive years starting at defaultYear, which must parse as an int. The short
     * list keeps the last two characters of each full year, so both lists share indexes and the
     * tag always carries the full year of the shown text.
     */
    public final void initYearSpinner(String defaultYear) {
        int legeYear = Integer.parseInt(defaultYear);
        final List<String> shortYears = new ArrayList<>();
        final List<String> fullYears = new ArrayList<>();
        //设置接下来20年用于使用
        for (int i = 0; i < 20; i++) {
            String year = legeYear + "";
            fullYears.add(year);
            shortYears.add(year.substring(year.length() - 2));
            legeYear++;
        }
        // Setting position 0's text and tag here gives startPay a non-null tag even if the user
        // never touches the spinner; getTag().toString() needs it.
        expireYearView.setText(shortYears.get(0));
        expireYearView.setTag(fullYears.get(0));
        //设置适配器
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, R.layout.sp_tv_layout, shortYears);
        yearSpinner.setAdapter(yearAdapter);
        //选择结果回调
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getExpireYearView(AdyenPay.this).setText(shortYears.get(position));
                getExpireYearView(AdyenPay.this).setTag(fullYears.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public static TextView getExpireYearView(AdyenPay adyenPay) {
        return adyenPay.expireYearView;
    }

    public static TextView getExpireMonthView(AdyenPay adyenPay) {
        return adyenPay.expireMonthView;
    }


    /**
     * The checks run in a fixed order, and only the first empty field is reported. The expiry
     * views are not checked because the spinner setups always fill them.
     */
    public void startPay() {
        if (parameter.isLoadingPay()) {
            showToast("正在发起支付...请稍后");
            return;
        }
        //判断信用卡
        if (TextUtils.isEmpty(cardNumberInput.getText())) {
            showToast("请输入信用卡卡号");
            return;
        }
        //判断持卡人
        if (TextUtils.isEmpty(cardHolderNameInput.getText())) {
            showToast("请输入持卡人姓名");
            return;
        }
        //判断安全码
        if (TextUtils.isEmpty(cvcInput.getText())) {
            showToast("请输入安全码");
            return;
        }
        String v1 = parameter.getV1();
        final Card card = new Card();
        // The number is taken as displayed, including the spaces added by formatCardNumber.
        card.setNumber(cardNumberInput.getText().toString());
        card.setCvc(cvcInput.getText().toString());
        card.setCardHolderName(cardHolderNameInput.getText().toString());
        card.setExpiryMonth(expireMonthView.getText().toString());
        card.setExpiryYear(expireYearView.getTag().toString());
        card.setGenerationTime(new Date());
        //存起来
        parameter.setCardNumber(cardNumberInput.getText().toString());
        parameter.setCardHolderName(cardHolderNameInput.getText().toString());
        parameter.setCvc(cvcInput.getText().toString());
        parameter.setExpireMonth(expireMonthView.getText().toString());
        parameter.setExpireYear(expireYearView.getTag().toString());
        try {
            // If card.serialize throws EncrypterException, neither listener is called and loadingPay stays
            // false, so the user can press pay again.
            String cardJson = card.serialize(v1);
            YQPay pay = YQPay.getInstance();
            parameter.setCardEncryptedJson(cardJson);
            //管理发起收帐界面
            if (payListener != null) {
                payListener.onPayStart();
            }
            //管理发起创建订单事宜
            if (pay.getListener() != null) {
                pay.getListener().onAdyenPay(parameter, payListener);
            }
            // The flag is set only after both listeners return, so a listener that throws leaves
            // it false.
            parameter.setLoadingPay(true);
        } catch (EncrypterException e) {
            //设置支付状态
            parameter.setLoadingPay(false);
            showToast("信用卡信息加密失败，请稍后重试");
        }
    }


    /**
     * Uses the Context passed to the constructor and a short duration.
     */
    public final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rejects any new input once the current text, with spaces removed, has 16 or more characters
     * (it returns an empty replacement); returning null accepts the input unchanged.
     */
    public class CodeInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned spanned, int dstart, int dend) {
            String val = spanned.toString();
            val = val.replace(" ", "");
            if (val.length() >= 16) {
                return "";
            }
            return null;
        }
    }


}
