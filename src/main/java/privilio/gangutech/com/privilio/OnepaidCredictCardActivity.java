/*
 * Collects a card number in four four-character fields, a three-character security code and an
 * expiry month and year, then hands them to the MobilePay singleton as a card payment. onCreate
 * registers this activity as GlobalValue.currentActivity and as MobilePay's UI delegate, then asks
 * for installments; the form is wired only when onInstallments answers, which builds
 * listInstallment and then calls setupViews. Next validates the input, asks for confirmation and
 * calls submitPayment, whose answer arrives in onCreditPay, which closes the screen. Back reports
 * code "10002" to the static resultDelegate, and onDestroy unhooks the shared references only if
 * they still point here.
 */
package privilio.gangutech.com.privilio;

import Data.CreditCardInfo;
import Data.GlobalValue;
import Data.Installment;
import Data.Installments;
import Data.TransactionResult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OnepaidCredictCardActivity extends Activity implements MobilePay.MobilePayUIDelegate {
    /**
     * Starts empty and is replaced by the result in onInstallments only when the code is neither
     * "50002" nor "20036".
     */
    public Installments installments = new Installments();

    // UI part
    public TextView tvTitle;
    public TextView tvNameValue, tvTotalValue;
    public EditText et3Code;
    public EditText etCNum1,etCNum2,etCNum3,etCNum4;
    public Spinner spInstallment, spMonth,spYear;
    public Button  btnNext;
    // Param part
    public OnePaidPayment op;
    public Boolean cardMode;
    public MobilePay mobilePay;
    public String merCode;
    public CreditCardInfo creditCardInfo;
    public String errorMsg;

    /**
     * Static, so it is shared by every instance and outlives any one activity; in this class it is
     * only invoked from onBackPressed.
     */
    public static OnepaidCredictCardActivityDelegate resultDelegate ;

    /**
     * Labels for the installment spinner, with the one-time option first; left empty for code
     * "20036". It must be non-null before setupViews runs, because setupViews calls size() on it.
     */
    public ArrayList<String> listInstallment;
    /**
     * Keyed by each installment's instItem, holding that item's corpCodes list.
     */
    public HashMap<String,ArrayList<String>> installmentsData;
    /**
     * Maps each spinner label back to its instItem, so a chosen label can be turned into the item
     * code; the one-time label is stored under key "0".
     */
    public HashMap<String,String> installmentMapping;

    public interface OnepaidCredictCardActivityDelegate{
        void onResult(TransactionResult result);}

    private void initPayment() {
        // init payment library

        GlobalValue.currentActivity = this;

            mobilePay = MobilePay.getInstance();
            mobilePay.uiDelegate = this;
        // onInstallments is the only caller of setupViews, so until it answers, no view field is
        // looked up and the Next button has no listener.
        mobilePay.queryInstallments();
    }

    /**
     * Called from onInstallments after listInstallment is set. A second call would register a
     * second set of text watchers and listeners on the same views.
     */
    private void setupViews(){
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvNameValue = (TextView)findViewById(R.id.tvNameValue);


        tvTotalValue = (TextView)findViewById(R.id.tvTotalValue);

        etCNum1 = (EditText)findViewById(R.id.etCNum1);
        etCNum2 = (EditText)findViewById(R.id.etCNum2);
        etCNum3 = (EditText)findViewById(R.id.etCNum3);
        etCNum4 = (EditText)findViewById(R.id.etCNum4);


        et3Code = (EditText)findViewById(R.id.et3Code);
        spInstallment = (Spinner)findViewById(R.id.spInstallment);
        spMonth = (Spinner)findViewById(R.id.sp_month);
        spYear = (Spinner)findViewById(R.id.sp_year);

        btnNext = (Button) findViewById(R.id.btnNext);

        // Once the first group reaches four characters, focus jumps to the next group. For
        // example, typing "4111" moves the cursor to etCNum2. The same pattern chains groups 2→3
        // and 3→4.
        etCNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCNum1.getText().toString().length() == 4) {
                    etCNum2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCNum2.getText().toString().length() == 4) {
                    etCNum3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCNum3.getText().toString().length() == 4) {
                    etCNum4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The fourth group is the last field in the chain, so it has no field to move focus to.
        etCNum4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ArrayAdapter<CharSequence> adapterMonth = new ArrayAdapter<CharSequence>(this, R.layout.myspinner, getResources().getStringArray(R.array.month));
        adapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spMonth.setAdapter(adapterMonth);

        ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this, R.layout.myspinner, function.getYearOptions(this));
        adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spYear.setAdapter(adapterYear);

        // The installment spinner gets an adapter only when there are labels. An empty list, as
        // after code "20036", hides it instead.
        if(listInstallment.size()>0){
            ArrayAdapter<String> adapterInstallment = new ArrayAdapter<String>(this, R.layout.myspinner, listInstallment);
            adapterInstallment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spInstallment.setAdapter(adapterInstallment);
        }else{
            spInstallment.setVisibility(View.GONE);
        }
        // The condition is constant, so the spinner ends up hidden whatever listInstallment holds.
        if(true){
            spInstallment.setVisibility(View.GONE);
        }

        tvNameValue.setText(GlobalValue.transaction.productName);
        // The price is cut at the first dot, not rounded. For example, "1200.00" shows as "$1200"
        // and "99.99" shows as "$99".
        String tmpFee = GlobalValue.transaction.totalPrice.split("\\.")[0];
        String tmpUnit = "$";
        tvTotalValue.setText(tmpUnit + tmpFee);

        etCNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Payment is only offered after checkInputValid passes. The confirmation repeats
                // the same truncated total, and OK leads to submitPayment.
                if (checkInputValid()){

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(OnepaidCredictCardActivity.this);
                    alertDialog.setTitle(getResources().getString(R.string.dlg_title_pay_confirm));
                    alertDialog.setMessage(getResources().getString(R.string.dlg_msg_pay_confirm) + GlobalValue.transaction.totalPrice.split("\\.")[0]);
                    alertDialog.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            submitPayment();
                        }
                    });
                    alertDialog.setNegativeButton(getResources().getString(R.string.dlg_btn_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }else{
                    // The dialog cannot be dismissed by tapping outside or pressing back. Its OK
                    // button clears all four number groups and the security code, but leaves both
                    // expiry spinners as they were.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(OnepaidCredictCardActivity.this);
                    alertDialog.setMessage(getResources().getString(R.string.dlg_msg_error_input));
                    alertDialog.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            etCNum1.setText("");
                            etCNum2.setText("");
                            etCNum3.setText("");
                            etCNum4.setText("");
                            et3Code.setText("");
                        }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }


        });

    }

    /**
     * Code "50002" shows a connection error and returns without setupViews, so the form stays
     * unwired. Code "20036" sets up the form with an empty list. Any other code is treated as a
     * list of installments.
     */
    @Override
    public void onInstallments(Installments _result) {

        if (_result.resultCode.equals("50002")) {
            mDialog.showAlert(OnepaidCredictCardActivity.this, "", getResources().getString(R.string.dlg_msg_error_connection));
            return;
        }else{
            if(_result.resultCode.equals("20036")){
                this.listInstallment = new ArrayList<String>();

                setupViews();
                return;
            }
        }
        this.installments = _result;

        this.installmentsData = new HashMap<String,ArrayList<String>>();
        this.installmentMapping = new HashMap<String,String>();
        this.listInstallment = new ArrayList<String>();

        // Added first, so the one-time option is position 0 and the spinner's default selection.
        this.installmentMapping.put("0",this.getResources().getString(R.string.ui_pay_card_select_onetime));
        this.listInstallment.add(this.getResources().getString(R.string.ui_pay_card_select_onetime));
        for (Installment one:installments.items  ){


            this.installmentsData.put(one.instItem,one.corpCodes);
            // Each label joins the item, a "time" string, the annual rate and a "rate" string. For
            // example, instItem "3" with annualRate "0" gives "3" + time text + "0" + rate text.
            // installmentMapping maps that label back to "3".
            String tmpIt = one.instItem + getResources().getString(R.string.ui_pay_card_select_time) + one.annualRate + getResources().getString(R.string.ui_pay_card_select_rate);
            this.installmentMapping.put(tmpIt,one.instItem);
            this.listInstallment.add(tmpIt);
        }
        this.setupViews();

    }

    @Override
    public void onPayLater(TransactionResult _result) {
    }

    /**
     * Closes the progress dialog opened in submitPayment and finishes. It does not inspect _result
     * or notify resultDelegate.
     */
    @Override
    public void onCreditPay(TransactionResult _result) {
        Log.i("oCcA", "payWithCreditCardUIResult");
        mDialog.dismissProgress();

        finish();
    }



    /**
     * Reached only from the confirmation dialog's OK button. It shows progress, copies the trimmed
     * field values and expiry selections into a new CreditCardInfo, and starts the payment. Any
     * exception is caught and ignored, so nothing is reported to the user.
     */
    public final void submitPayment() {

        try {
            mDialog.showProgress(this, "", this.getResources().getString(R.string.dlg_msg_process));
            creditCardInfo = new CreditCardInfo();
        creditCardInfo.cardNum1 = etCNum1.getText().toString().trim();
        creditCardInfo.cardNum2 = etCNum2.getText().toString().trim();
            creditCardInfo.cardNum3 = etCNum3.getText().toString().trim();
            creditCardInfo.cardNum4 = etCNum4.getText().toString().trim();
            creditCardInfo.securityCode = et3Code.getText().toString().trim();
            // The expiry spinners are filled with adapters in setupViews, which has run by the
            // time this button is usable.
            creditCardInfo.expirationMonth = spMonth.getSelectedItem().toString() ;
            creditCardInfo.expirationYear = spYear.getSelectedItem().toString() ;

        // installment is only set here when no list exists. Otherwise this method leaves the field
        // as it is.
        if(this.listInstallment.size()<=0){
                creditCardInfo.installment = "0";

        }

        // The outcome comes back through the UI delegate's onCreditPay.
        this.mobilePay.payWithCreditCard(GlobalValue.transaction, this.creditCardInfo);

        return;
        } catch (Exception e) {
        }


    }
    /*****
     * Checks that the card number parts have 4 digits each, the security code
     * has 3 digits and the full card number passes the Luhn check.
     */
    public final Boolean checkInputValid() {
        // Starts true and is only ever cleared. If an exception occurs, it is swallowed and the
        // value reached so far is returned.
        Boolean ret = true;

        try{
            // Only lengths are compared here, not which characters were typed. All four groups
            // must have length 4 and the security code length 3.
            if(etCNum1.getText().length() != 4 || etCNum2.getText().toString().length() != 4 || etCNum3.getText().toString().length() != 4 || etCNum4.getText().toString().length() != 4 || et3Code.getText().toString().length() != 3) ret = false;
            // The sixteen characters of the four groups are joined in order and checked as one
            // number. For example, "4111"+"1111"+"1111"+"1111" becomes "4111111111111111".
            if (!function.isValidLuhn(etCNum1.getText().toString()+etCNum2.getText().toString()+etCNum3.getText().toString()+etCNum4.getText().toString())) ret = false;

    }catch(Exception e){
        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is inflated here, but its views are looked up later in setupViews, after
        // installments arrive.
        setContentView(R.layout.activity_onepaid_credict_card);

        this.initPayment();

    }

    @Override
    protected void onDestroy() {
        // Both references are cleared only while they still point here, so an instance registered
        // later is not unhooked.
        if (GlobalValue.currentActivity == this) {
            GlobalValue.currentActivity = null;
        }
        if (mobilePay != null && mobilePay.uiDelegate == this) {
            mobilePay.uiDelegate = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Cancellation is reported as code "10002" before the activity closes, and only when a
        // delegate is set.
        if(resultDelegate!= null){
            TransactionResult result = new TransactionResult();
            result.resultCode = "10002";
            OnepaidCredictCardActivity.resultDelegate.onResult(result);
        }

        finish();

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_onepaid_credict_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
