/*
 * Runs a checkout screen that collects a payment method and, for cards, the card details, then
 * sends the order through MobilePay. onCreate calls loadTransactionInfo, which copies the order
 * from the launching Intent into GlobalValue, registers this activity as mobilePay.delegate and
 * asks for installment plans. The onInstallments and onPaymentList callbacks store their data and
 * call initViews, which builds the method spinner from the non-empty lists in payments.
 * spinnerListener, confirmCardPayment and submitPayment then fill paymentCode and payResult; on
 * success the result is handed on through GlobalValue.payResult and PayDoneActivity is started.
 */
package privilio.gangutech.com.privilio;

import Data.ConfirmOrderResult;
import Data.CreditCardInfo;
import Data.GlobalValue;
import Data.Installment;
import Data.Installments;
import Data.PayResult;
import Data.Payments;
import Data.TransactionInfo;
import Data.TransactionResult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both delegate roles are answered here because loadTransactionInfo sets mobilePay.delegate to
 * this activity; of the callbacks, onPayResult, onPayLaterResult and onConfirmOrder are empty and
 * onCreditPayResult only logs.
 */
public class PaymentActivity extends Activity implements OnePaidPayment.PaymentDelegate, MobilePay.MobilePayDelegate {

    public MobilePay mobilePay;
    public TransactionInfo transactionInfo;
    /**
     * Set to TRUE only in the credit card case of spinnerListener and FALSE in the others; it
     * stays null until a method is picked, since the constructor leaves it unset.
     */
    public Boolean creditCardSelected;

    public TextView titleView;
    public TextView nameView;
    public TextView totalView;


    public Spinner selectSpinner;

    public LinearLayout payCardLayout;
    public LinearLayout selectContentLayout;

    public EditText cardNumPart1;
    public EditText cardNumPart2;
    public EditText cardNumPart3;
    public EditText cardNumPart4;
    public EditText cvvInput;


    public Spinner monthSpinner;
    public Spinner yearSpinner;

    public Spinner contentSpinner;
    public ArrayAdapter<String> contentAdapter;
    public ArrayAdapter<String> selectAdapter;

    public Button nextButton;

    public Payments payments;
    public Installments installments;
    /**
     * Set by spinnerListener: 0 ATM, 1 credit card, 2 convenience store code, 3 barcode;
     * onPayLater and the next button branch on it.
     */
    public int paymentKind;
    public String[] contentItems;
    /**
     * Keyed by each installment's times; rebuilt from scratch on every onInstallments call.
     */
    public HashMap<String, ArrayList<String>> installmentOptions;
    /**
     * Maps each content spinner label to its installment times, with the one-time card label
     * mapped to "0"; the keys are built with the same string format as the credit card
     * contentItems, so lookups by the selected label match.
     */
    public HashMap<String, String> installmentLabels;

    public PayResult payResult;

    /**
     * Stays FALSE until the select spinner is touched, so the selection Android reports when an
     * adapter is first attached is ignored.
     */
    public Boolean userTouched;
    /**
     * The paymentType written into the transaction just before payLater or payWithCreditCard;
     * filled by spinnerListener and getPaymentCode.
     */
    public int paymentCode;
    /**
     * Chooses which list getPaymentCode searches: 1 store codes, 3 credit card, 4 ATM, 5 barcode.
     */
    public int listKind;
    /**
     * Starts at "0", the value installmentLabels gives the one-time card label, so a card payment
     * made without touching the content spinner carries "0".
     */
    public String installmentCode;

    public OnePaidPayment onePaidPayment;

    public PaymentActivity() {
        this.mobilePay = MobilePay.getInstance();
        this.payments = new Payments();
        this.installments = new Installments();
        this.paymentKind = 0;
        this.userTouched = Boolean.FALSE;
        this.installmentCode = "0";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before initViews can work, since initViews reads GlobalValue.transactionInfo
        // and the payments lists that this call sets up.
        this.loadTransactionInfo();

    }

    @Override
    protected void onDestroy() {
        // Each reference is cleared only while it still points at this instance, so a newer
        // PaymentActivity that has already registered itself is not unhooked.
        if (GlobalValue.currentActivity == this) {
            GlobalValue.currentActivity = null;
        }
        if (mobilePay.delegate == this) {
            mobilePay.delegate = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by both selectSpinner and contentSpinner; the view id decides which branch runs.
     */
    public AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            // Without this guard the automatic selection fired when an adapter is set would reveal
            // the next button and reset the layouts before the user chose anything.
            if (userTouched) {
                nextButton.setVisibility(View.VISIBLE);
                if (adapterView.getId() == R.id.spSelect) {
                    // The selected label is mapped to a case: 0 title, 1 credit card, 2 ATM,
                    // 3 convenience store code, 4 barcode, whichever lists are empty.
                    switch (selectedMethod(adapterView.getSelectedItem())) {
                        case 1:
                            creditCardSelected = Boolean.TRUE;
                            paymentKind = 1;
                            listKind = 3;
                            // One slot more than the installment list, because slot 0 holds the
                            // one-time payment label; with two plans the array has three entries.
                            contentItems = new String[installments.installmentList.size() + 1];
                            contentItems[0] = (getResources().getString(R.string.ui_pay_credictcard) + "(" + getResources().getString(R.string.ui_pay_card_select_onetime) + ")");
                            for (int i = 0; i < installments.installmentList.size(); i++) {
                                contentItems[i + 1] = getResources().getString(R.string.ui_pay_card_installment) + "(" + installments.installmentList.get(i).times + getResources().getString(R.string.ui_pay_card_select_time) + installments.installmentList.get(i).rate + getResources().getString(R.string.ui_pay_card_select_rate) + ")";
                            }
                            // The content row is shown only when the installment query returned
                            // "10001"; otherwise only the content spinner is hidden and the layout
                            // keeps its previous visibility.
                            if (installments.resultCode.equals("10001")) {
                                selectContentLayout.setVisibility(View.VISIBLE);
                            } else {
                                contentSpinner.setVisibility(View.GONE);
                            }
                            // Matches the fixed value getPaymentCode returns for listKind 3, so a
                            // later content selection keeps code 5.
                            paymentCode = 5;
                            payCardLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            creditCardSelected = Boolean.FALSE;
                            paymentKind = 0;
                            listKind = 4;

                            contentItems = new String[payments.atmList.size()];
                            // The loop leaves paymentCode at the last ATM entry's code; a
                            // selection on spContent then replaces it through getPaymentCode with
                            // the code of the chosen name.
                            for (int i = 0; i < payments.atmList.size(); i++) {
                                contentItems[i] = payments.atmList.get(i).name.trim();
                                paymentCode = payments.atmList.get(i).code;
                            }
                            contentSpinner.setVisibility(View.VISIBLE);
                            payCardLayout.setVisibility(View.GONE);
                            selectContentLayout.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            creditCardSelected = Boolean.FALSE;
                            paymentKind = 2;
                            listKind = 1;
                            contentItems = new String[payments.cvsList.size()];
                            for (int i = 0; i < payments.cvsList.size(); i++) {
                                paymentCode = payments.cvsList.get(i).code;
                                contentItems[i] = payments.cvsList.get(i).name.trim();
                            }
                            contentSpinner.setVisibility(View.VISIBLE);
                            payCardLayout.setVisibility(View.GONE);
                            selectContentLayout.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            creditCardSelected = Boolean.FALSE;
                            paymentKind = 3;
                            listKind = 5;

                            // Labels are built, but the content row is hidden, so the fixed code
                            // 25 set below is what submitPayment sends.
                            contentItems = new String[payments.barcodeList.size()];

                            for (int i = 0; i < payments.barcodeList.size(); i++) {
                                contentItems[i] = payments.barcodeList.get(i).name.trim();
                            }
                            paymentCode = 25;
                            payCardLayout.setVisibility(View.GONE);
                            selectContentLayout.setVisibility(View.GONE);
                            break;
                        // Reached for the title entry "select" (case 0), which hides all inputs,
                        // including the next button.
                        default:
                            payCardLayout.setVisibility(View.GONE);
                            selectContentLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.GONE);
                            break;
                    }

                    // Rebinds contentSpinner to the new contentItems; the listener is attached
                    // again, so the first item's automatic selection runs the spContent branch
                    // below.
                    refreshContentSpinner(PaymentActivity.this);

                }
                if (adapterView.getId() == R.id.spContent) {
                    // Both lookups use the label text, so they rely on contentItems being built
                    // from the same names and label format as the maps and lists they search.
                    paymentCode = getPaymentCode(adapterView.getSelectedItem().toString());
                    installmentCode = installmentLabels.get(adapterView.getSelectedItem().toString());
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            payCardLayout.setVisibility(View.GONE);
            selectContentLayout.setVisibility(View.GONE);
        }
    };

    public static void refreshContentSpinner(PaymentActivity activity) {
        activity.bindContentSpinner();
    }

    /**
     * String.valueOf turns a null item into "null", which matches no label and returns 0, the same
     * as the title entry.
     */
    private int selectedMethod(Object item) {
        String label = String.valueOf(item);
        if (label.equals(getResources().getString(R.string.ui_pay_credictcard))) return 1;
        if (label.equals(getResources().getString(R.string.ui_pay_atm))) return 2;
        if (label.equals(getResources().getString(R.string.ui_pay_cvscode))) return 3;
        if (label.equals(getResources().getString(R.string.ui_pay_bar))) return 4;
        return 0;
    }

    @Override
    public void onInstallments(Installments d) {
        mDialog.dismissProgress();
        // On "50002" the alert is shown and installments, the label maps and the views are left as
        // they were.
        if (d.resultCode.equals("50002")) {
            mDialog.showAlert(this, "", getResources().getString(R.string.dlg_msg_error_connection));
            return;
        }
        this.installments = d;

        // For a plan with times "3" and rate "2.5", the key is the installment string followed by
        // "(3", the time string, "2.5", the rate string and ")", and its value is "3".
        this.installmentOptions = new HashMap<>();
        this.installmentLabels = new HashMap<>();
        installmentLabels.put(getResources().getString(R.string.ui_pay_credictcard) + "(" + getResources().getString(R.string.ui_pay_card_select_onetime) + ")", "0");

        for (Installment item : d.installmentList) {
            installmentOptions.put(item.times, item.options);
            String label = getResources().getString(R.string.ui_pay_card_installment) + "(" + item.times + getResources().getString(R.string.ui_pay_card_select_time) + item.rate + getResources().getString(R.string.ui_pay_card_select_rate) + ")";
            installmentLabels.put(label, item.times);
        }
        // Building the views here means the method spinner cannot appear before the installment
        // answer arrives.
        this.initViews();

    }

    @Override
    public void onPayLater(TransactionResult result) {
        mDialog.dismissProgress();
        payResult.payKind = paymentKind;
        if (result.resultCode.equals("10001")) {
            // Keeps the part before the first dot, so an amount of "1500.00" becomes "1500".
            String paymentNoStr = result.amount.split("\\.")[0] + "";
            payResult.state = getResources().getString(R.string.ui_pay_result_lb_state_create_order);
            payResult.merTradeNo = transactionInfo.merTradeNo;
            payResult.productName = transactionInfo.productName;
            payResult.amount = transactionInfo.totalAmt.split("\\.")[0] + "";

            payResult.expireDate = function.formatDateMinutes(result.customArgs.expireDate);

            // The amount starts as the order total above; each kind then replaces it with the
            // amount returned in the result and adds its own payment details.
            if (paymentKind == 0) {
                if (result.customArgs != null) {
                    payResult.paymentInfo = result.customArgs.bankCode + " - " + payResult.payType;
                    payResult.payType = selectSpinner.getSelectedItem().toString();
                    payResult.accountNo = result.customArgs.accountNo;
                    payResult.amount = paymentNoStr;
                }
            } else if (paymentKind == 2) {
                payResult.payType = selectSpinner.getSelectedItem().toString();
                payResult.paymentNo = result.customArgs.paymentNo;
                payResult.paymentInfo = result.customArgs.paymentInfo;
                payResult.amount = paymentNoStr;
            } else if (paymentKind == 3) {
                paymentCode = 25;
                payResult.barcode1 = result.customArgs.barcode1;
                payResult.barcode2 = result.customArgs.barcode2;
                payResult.barcode3 = result.customArgs.barcode3;
                payResult.productName = result.productName;
                payResult.amount = paymentNoStr;
            } else if (paymentKind == 4) {
                payResult.amount = paymentNoStr;
                payResult.accountNo = "";
            }

            // The result travels through GlobalValue rather than the Intent, whose bundle is
            // empty; finish removes this screen from the back stack.
            GlobalValue.payResult = payResult;

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(PaymentActivity.this, PayDoneActivity.class);
            this.startActivity(intent);
            this.finish();

        } else if (result.resultCode.equals("20034")) {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_transactionfail), getResources().getString(R.string.dlg_msg_error_less_pay));
        } else if (result.resultCode.equals("20033")) {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_transactionfail), getResources().getString(R.string.dlg_msg_error_than_pay));
        } else if (result.resultCode.equals("50002")) {
            mDialog.showAlert(PaymentActivity.this, "", getResources().getString(R.string.dlg_msg_error_connection));
        } else {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_transactionfail), getResources().getString(R.string.dlg_msg_error_transaction));
        }
    }

    @Override
    public void onPayResult(TransactionResult result) {

    }

    @Override
    public void onPayLaterResult(TransactionResult result) {

    }

    @Override
    public void onCreditPayResult(TransactionResult result) {
        Log.i("pmA","payWithUserInterfaceResult");
    }

    @Override
    public void onPaymentList(Payments d) {
        mDialog.dismissProgress();
        if (d.resultCode.equals("50002")) {
            mDialog.showAlert(this, "", getResources().getString(R.string.dlg_msg_error_connection));
            return;
        }
        // Replaces the list taken from GlobalValue.payments in loadTransactionInfo, then rebuilds
        // the method spinner from it.
        this.payments = d;
        this.initViews();
    }

    @Override
    public void onCreditPay2(TransactionResult result) {
        mDialog.dismissProgress();
        payResult.payKind = paymentKind;
        // Same handoff as onPayLater, but the state label is the paid one and the pay type is
        // always the credit card label.
        if (result.resultCode.equals("10001")) {
            String paymentNoStr = result.amount.split("\\.")[0] + "";
            payResult.state = getResources().getString(R.string.ui_pay_result_lb_state_pay_done);
            payResult.merTradeNo = transactionInfo.merTradeNo;
            payResult.productName = transactionInfo.productName;
            payResult.amount = transactionInfo.totalAmt.split("\\.")[0] + "";
            payResult.payType = getResources().getString(R.string.ui_pay_result_lb_credictcard);

            GlobalValue.payResult = payResult;

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(PaymentActivity.this, PayDoneActivity.class);
            this.startActivity(intent);
            this.finish();

        } else if (result.resultCode.equals("20034")) {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_payfail), getResources().getString(R.string.dlg_msg_error_less_pay));
        } else if (result.resultCode.equals("20033")) {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_payfail), getResources().getString(R.string.dlg_msg_error_than_pay));
        } else if (result.resultCode.equals("50002")) {
            mDialog.showAlert(PaymentActivity.this, "", getResources().getString(R.string.dlg_msg_error_connection));
        } else {
            mDialog.showAlert(PaymentActivity.this, getResources().getString(R.string.dlg_title_payfail), getResources().getString(R.string.dlg_msg_error_transaction));
        }

    }

    @Override
    public void onConfirmOrder(ConfirmOrderResult result) {

    }

    /**
     * Runs every check instead of returning early. For example, "4111" in all four fields with cvv
     * "12" fails both the Luhn check and the length check for cvv, and returns FALSE.
     */
    public final Boolean isCardInputValid() {
        Boolean isValid = Boolean.TRUE;
        if (cardNumPart1.getText().length() != 4 || cardNumPart2.getText().length() != 4 || cardNumPart3.getText().length() != 4 || cardNumPart4.getText().length() != 4) {
            isValid = Boolean.FALSE;
        }
        // The four parts are joined into one 16-digit string before function.isValidLuhn sees
        // them.
        if (!function.isValidLuhn(cardNumPart1.getText().toString() + cardNumPart2.getText().toString() + cardNumPart3.getText().toString() + cardNumPart4.getText().toString())) {
            isValid = Boolean.FALSE;
        }
        if (cvvInput.getText().length() < 3) {
            isValid = Boolean.FALSE;
        }
        return isValid;
    }

    /**
     * Needs extras on the launching Intent; getExtras returns null without them and the first
     * bundle.getInt would throw.
     */
    public void loadTransactionInfo() {
        Bundle bundle = getIntent().getExtras();
        this.transactionInfo = new TransactionInfo();
        this.transactionInfo.currencyType = bundle.getInt("CurrencyType");
        this.transactionInfo.merTradeDate = function.parseDateTime(bundle.getString("MerTradeDate"));
        this.transactionInfo.merTradeNo = bundle.getString("MerTradeNo");
        this.transactionInfo.paymentType = bundle.getInt("PaymentType");
        this.transactionInfo.productName = bundle.getString("ProductName");
        this.transactionInfo.remark = bundle.getString("Remark");
        this.transactionInfo.totalAmt = bundle.getString("TotalAmt");
        // Publishes the order and this activity through GlobalValue, which submitPayment,
        // confirmCardPayment and initViews read back.
        GlobalValue.transactionInfo = this.transactionInfo;
        GlobalValue.currentActivity = this;
        this.payments = GlobalValue.payments;
        this.mobilePay.delegate = this;
        payResult = new PayResult();
        // Its answer arrives in onInstallments, which leads to initViews.
        this.mobilePay.queryInstallments();

    }

    /**
     * Returns the code of the last entry whose name equals title, or 0 when no entry matches or
     * listKind has no branch.
     */
    public int getPaymentCode(String title) {

        int is = 0;
        try {
            if (listKind == 1) {
                for (int i = 0; i < payments.cvsList.size(); i++) {

                    if (payments.cvsList.get(i).name.equals(title)) {
                        is = payments.cvsList.get(i).code;
                    }
                }
                return is;
            } else if (listKind == 3) {
                // Credit card payments always use code 5, whatever label is selected.
                int credit = 5;

                return credit;

            } else if (listKind == 4) {
                for (int i = 0; i < payments.atmList.size(); i++) {
                    if (payments.atmList.get(i).name.equals(title)) {
                        is = payments.atmList.get(i).code;
                    }
                }
                return is;
            } else if (listKind == 5) {

                for (int i = 0; i < payments.barcodeList.size(); i++) {


                    if (payments.barcodeList.get(i).name.equals(title)) {
                        is = payments.barcodeList.get(i).code;
                    }
                }
                return is;


            }
            return 0;
        } catch (Exception err) {
            err.printStackTrace();
            return is;
        }
    }

    /**
     * The progress dialog stays up until a result callback dismisses it; an exception here is only
     * printed.
     */
    public void submitPayment() {
        try {


            mDialog.showProgress(this, "", getResources().getString(R.string.dlg_msg_process));

            // This is the object stored in loadTransactionInfo, so writing paymentType here also
            // changes this.transactionInfo.
            TransactionInfo transactionInfo = GlobalValue.transactionInfo;
            transactionInfo.paymentType = paymentCode;
            this.mobilePay.payLater(transactionInfo);
            // The content label is recorded when its row is visible (ATM, store code); otherwise
            // the method label is recorded, as for barcode.
            if (this.selectContentLayout.getVisibility() == View.VISIBLE) {
                payResult.payType = contentSpinner.getSelectedItem().toString();
            } else {
                payResult.payType = selectSpinner.getSelectedItem().toString();
            }
        } catch (Exception err) {
            err.printStackTrace();

        }
    }

    /**
     * The progress dialog is shown before validation and is dismissed on invalid input or cancel;
     * after OK it remains until a result callback.
     */
    public void confirmCardPayment() {
        mDialog.showProgress(this, "", getResources().getString(R.string.dlg_msg_process));
        if (isCardInputValid()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dlg_title_pay_confirm));
            // Only the integer part of the total is shown, so "1500.00" adds "1500".
            String message = getResources().getString(R.string.dlg_msg_pay_confirm) + GlobalValue.transactionInfo.totalAmt.split("\\.")[0];
            if (!installmentLabels.get(contentSpinner.getSelectedItem().toString()).equals("0")) {
                // Splitting the label on the installment string and taking index 1 appends the "(3
                // … rate …)" part, followed by an installment notice line.
                message += contentSpinner.getSelectedItem().toString().split(getResources().getString(R.string.ui_pay_card_installment))[1] + "\n" + getResources().getString(R.string.dlg_msg_installment);
            }
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();


                    // Card fields are read only when OK is pressed, so edits made while the dialog
                    // is open still count.
                    CreditCardInfo creditCardInfo = new CreditCardInfo();
                    creditCardInfo.cardNo1 = cardNumPart1.getText().toString().trim();
                    creditCardInfo.cardNo2 = cardNumPart2.getText().toString().trim();
                    creditCardInfo.cardNo3 = cardNumPart3.getText().toString().trim();
                    creditCardInfo.cardNo4 = cardNumPart4.getText().toString().trim();
                    creditCardInfo.cvv = cvvInput.getText().toString().trim();
                    creditCardInfo.expireMonth = monthSpinner.getSelectedItem().toString();
                    creditCardInfo.expireYear = yearSpinner.getSelectedItem().toString();
                    creditCardInfo.installment = installmentCode;
                    TransactionInfo transactionInfo = GlobalValue.transactionInfo;
                    transactionInfo.paymentType = paymentCode;
                    mobilePay.payWithCreditCard(transactionInfo, creditCardInfo);

                }
            });
            builder.setNegativeButton(getResources().getString(R.string.dlg_btn_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    mDialog.dismissProgress();

                }
            });
            builder.show();
        } else {
            mDialog.dismissProgress();

            // Invalid input gets a non-cancelable alert whose OK clears the four card fields and
            // the CVV; the month and year choices are kept.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.dlg_msg_error_input));
            builder.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    cardNumPart1.setText("");
                    cardNumPart2.setText("");
                    cardNumPart3.setText("");
                    cardNumPart4.setText("");
                    cvvInput.setText("");

                }
            });

            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Creates a fresh adapter every time, so contentItems must already hold the labels for the
     * current method.
     */
    public final void bindContentSpinner() {
        this.contentAdapter = new ArrayAdapter<>(this, R.layout.myspinner, contentItems);
        contentAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contentSpinner.setAdapter(contentAdapter);
        contentSpinner.setOnItemSelectedListener(this.spinnerListener);
    }

    /**
     * Can run twice, once from onInstallments and once from onPaymentList, and each run rebuilds
     * the method spinner from the current payments.
     */
    public void initViews() {
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.nameView = (TextView) findViewById(R.id.tvNameValue);
        this.totalView = (TextView) findViewById(R.id.tvTotalValue);
        this.selectSpinner = (Spinner) findViewById(R.id.spSelect);
        this.payCardLayout = (LinearLayout) findViewById(R.id.llPayCard);
        this.cardNumPart1 = (EditText) findViewById(R.id.etCNum1);
        this.cardNumPart2 = (EditText) findViewById(R.id.etCNum2);
        this.cardNumPart3 = (EditText) findViewById(R.id.etCNum3);
        this.cardNumPart4 = (EditText) findViewById(R.id.etCNum4);
        this.cvvInput = (EditText) findViewById(R.id.et3Code);
        this.monthSpinner = (Spinner) findViewById(R.id.sp_month);
        this.yearSpinner = (Spinner) findViewById(R.id.sp_year);
        this.selectContentLayout = (LinearLayout) findViewById(R.id.llSelectContent);
        this.contentSpinner = (Spinner) findViewById(R.id.spContent);
        this.nextButton = (Button) findViewById(R.id.btnNext);
        getResources().getString(R.string.ui_title_select);
        ArrayList<String> paymentTypes = new ArrayList<String>();
        paymentTypes.add(getResources().getString(R.string.ui_title_select));

        // A method is offered only when its list has entries, so with only ATM entries the spinner
        // holds the title and the ATM label.
        if (this.payments.creditCardList.size() > 0) {
            paymentTypes.add(getResources().getString(R.string.ui_pay_credictcard));
        }
        if (this.payments.atmList.size() > 0) {
            paymentTypes.add(getResources().getString(R.string.ui_pay_atm));
        }

        if (this.payments.cvsList.size() > 0) {
            paymentTypes.add(getResources().getString(R.string.ui_pay_cvscode));
        }

        if (this.payments.barcodeList.size() > 0) {
            paymentTypes.add(getResources().getString(R.string.ui_pay_bar));
        }

        this.selectAdapter = new ArrayAdapter<String>(this, R.layout.myspinner, paymentTypes);
        selectAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSpinner.setAdapter(selectAdapter);
        selectSpinner.setOnItemSelectedListener(this.spinnerListener);

        // Selections only count once the user has touched the spinner
        this.selectSpinner.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the spinner handle the touch as usual and still open its
            // dropdown.
            public boolean onTouch(View v, MotionEvent motionEvent) {
                userTouched = Boolean.TRUE;
                return false;
            }
        });

        // Each of the first three fields moves focus to the next one once it holds four
        // characters.
        this.cardNumPart1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count){

                if (cardNumPart1.getText().toString().length() == 4) {
                    cardNumPart2.requestFocus();
                }

            }

        });

        cardNumPart2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count){

                if (cardNumPart2.getText().toString().length() == 4) {
                    cardNumPart3.requestFocus();
                }

            }

        });

        cardNumPart3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count){

                if (cardNumPart3.getText().toString().length() == 4) {
                    cardNumPart4.requestFocus();
                }

            }

        });

        // The last field has no field to move to, so its watcher does nothing.
        cardNumPart4.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count){

            }

        });

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.myspinner, getResources()
                .getStringArray(R.array.month));
        monthAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.monthSpinner.setAdapter(monthAdapter);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.myspinner, function.getYearOptions(this));
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.yearSpinner.setAdapter(yearAdapter);
        this.nameView.setText(GlobalValue.transactionInfo.productName);

        // For "1500.00" the total reads "$1500" and for "1500.50" it reads "$1500.50"; an amount
        // with no dot leaves the view unchanged.
        if (GlobalValue.transactionInfo.totalAmt.contains(".")) {
            if (GlobalValue.transactionInfo.totalAmt.split("\\.")[1].equals("00")) {
                this.totalView.setText("$" + GlobalValue.transactionInfo.totalAmt.split("\\.")[0]);
            } else {
                this.totalView.setText("$" + GlobalValue.transactionInfo.totalAmt);
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // A visible card layout means the credit card method is chosen; every other method
                // goes through submitPayment.
                if (payCardLayout.getVisibility() == View.VISIBLE) {
                    confirmCardPayment();
                } else {
                    // For an ATM payment with code 33, an extra notice must be confirmed before
                    // submitPayment; cancel only closes the notice.
                    if (paymentKind == 0 && paymentCode == 33) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(PaymentActivity.this);
                        builder2.setMessage(getResources().getString(R.string.dlg_msg_chunghuabank));
                        builder2.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                submitPayment();
                            }
                        });
                        builder2.setNegativeButton(getResources().getString(R.string.dlg_btn_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                        builder2.show();
                    } else {
                        submitPayment();
                    }
                }

            }
        });
    }
}
