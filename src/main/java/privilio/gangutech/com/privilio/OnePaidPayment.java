/*
 * Wraps a payment gateway's HTTP API for an Android app. It checks merchant credentials and order
 * fields locally, signs each request, posts it as JSON on an AsyncTask, parses the JSON reply and
 * hands results to a PaymentDelegate. The main constructor copies credentials and the environment
 * into static GlobalValue fields and registers the instance as the callback target of MobilePay
 * and OnepaidCredictCardActivity, so the most recently constructed instance receives their
 * callbacks. Each public request first calls validateMerchant and reports a failure straight to
 * the delegate; the network task starts only on 10001. Results are also mirrored into GlobalValue
 * fields, and queryOrder reads them to confirm an accepted credit-card payment with a blocking
 * query.
 */
package privilio.gangutech.com.privilio;

import Data.ConfirmOrderInfo;
import Data.ConfirmOrderResult;
import Data.CreditCardInfo;
import Data.CustomArgsResult;
import Data.GlobalValue;
import Data.Installments;
import Data.Payment;
import Data.Payments;
import Data.TransactionInfo;
import Data.TransactionResult;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePaidPayment implements
        MobilePay.MobilePayDelegate,
        MobilePay.MobilePayUIDelegate,
        OnepaidCredictCardActivity.OnepaidCredictCardActivityDelegate{

    public String merchantId;
    public String securityCode;
    /**
     * When true, getPayAsync stores a successful result in GlobalValue.creditPayResult and
     * verifies it with queryOrder instead of calling delegate.onPayResult; openCreditCardPage sets
     * it, while startPayment and submitPayLaterOrder clear it.
     */
    public Boolean creditCardMode = false;
    /**
     * Static, so every instance shares it; the shown code only ever assigns false, just before the
     * pay-later post and the order query.
     */
    public static Boolean requesting = false;

    public TransactionResult transactionResult;
    public ConfirmOrderResult confirmOrderResult;
    public MobilePay mobilePay = MobilePay.getInstance();
    public PaymentDelegate delegate;
    public Context context;
    /**
     * Read by getPaymentAsync.onPostExecute: true opens PaymentActivity once and is then reset,
     * false sends the list to delegate.onPaymentList instead.
     */
    public Boolean launchPaymentActivity = false;
    /**
     * Order handed to startPayment; getPaymentAsync later copies its fields into the
     * PaymentActivity intent and stores it in GlobalValue.transactionInfo.
     */
    public TransactionInfo transactionInfo = new TransactionInfo();
    public Payments payments;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    // Main Constructor
    public OnePaidPayment(Context context,String merchantId, String securityCode,Boolean environment){
        // Values go both into this object and into static GlobalValue fields, and the three
        // delegate hooks point at this object, so constructing another instance redirects
        // credentials and callbacks to the new one. An environment of true selects the production
        // base URL through setEnvironment.
        this.context  = context;
		GlobalValue.context = context;
        this.merchantId = merchantId;       
        this.securityCode = securityCode;
        GlobalValue.merchantId = merchantId;
        GlobalValue.securityCode = securityCode;
        GlobalValue.isProduction = environment;
        mobilePay.delegate = this;
        mobilePay.uiDelegate = this;
        OnepaidCredictCardActivity.resultDelegate = this;
        setEnvironment(environment);
    }
    // Constructor
    public OnePaidPayment(String MerId, String SecCode){
    	// Only the credentials are stored; context, GlobalValue, the delegate hooks and the base
    	// URL are left as they were, so methods that read context or GlobalValue.baseUrl depend on
    	// setup done elsewhere.
    	this.merchantId = MerId;
    	this.securityCode = SecCode;
    }
    // set environment
    public void setEnvironment(Boolean env){
        // Every request URL is GlobalValue.baseUrl followed by an endpoint name such as
        // CanUsePayment, so this must run before any request; a null env throws when it is
        // unboxed.
        if(env)
        {
            GlobalValue.baseUrl = "https://payment.paygateway.example/payment/";
        }
        else
        {
            GlobalValue.baseUrl = "https://testpayment.paygateway-test.example/payment/";
        }
    }
    /**
     * Returns a copy of result with every carriage return and line feed removed, which turns a
     * reply split over several lines into one line; a null argument throws inside the try, and the
     * method then returns the empty string.
     */
    public final String trimLineBreaks(String result) {
        String trimResult = "";
        try{
            trimResult = result.subSequence(0, result.length()).toString();
            trimResult = trimResult.replace("\r", "");
            trimResult = trimResult.replace("\n", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return trimResult;
    }
    /**
     * Builds the SignCode for a credit-card request. SecurityCode comes first, then the other keys
     * in alphabetical order, with the card JSON from buildCreditCardJson as CustomeArgs and an
     * empty ReturnUrl. The whole string is then URL-encoded as UTF-8, lowercased and passed to
     * function.md5Hex. Any change to key order, spelling or value formatting changes the result,
     * and an exception yields the empty string.
     */
    public final String buildCreditSignature(TransactionInfo transactionInfo, CreditCardInfo creditCardInfo) {
        String signature = "";
        try{
            String plainSignature =
                    "SecurityCode=" + securityCode +
                            "&CurrencyType=" + String.valueOf(transactionInfo.currencyType) +
                            "&CustomeArgs=" + buildCreditCardJson(creditCardInfo) +
                            "&MerID=" + merchantId +
                            "&MerTradeDate=" + function.formatDateTime(transactionInfo.merTradeDate) +
                            "&MerTradeNo=" + transactionInfo.merTradeNo +
                            "&PaymentType=" + String.valueOf(transactionInfo.paymentType) +
                            "&ProductName=" + transactionInfo.productName +
                            "&Remark=" + transactionInfo.remark +
                            "&ReturnUrl=&TotalAmt=" + transactionInfo.totalAmt;

            // URLEncoder also escapes the separators, so SecurityCode=ab&MerID=M1 becomes
            // SecurityCode%3Dab%26MerID%3DM1. The lowercase step below then turns that into
            // securitycode%3dab%26merid%3dm1, and the hex escapes are lowercased too.
            String signatureUrlEncode = URLEncoder.encode(plainSignature, "UTF-8");

            signature = signatureUrlEncode.toLowerCase();
            signature = function.md5Hex(signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }
    /**
     * Assembles the card JSON by string concatenation in the fixed key order A1, A2, A3, A4,
     * ExpireMonth, ExpireYear, C, with every value quoted as a string. For example, parts 1234,
     * 5678, 9012 and 3456 with month 07, year 29 and cvc 123 give
     * {"A1":"1234","A2":"5678","A3":"9012","A4":"3456","ExpireMonth":"07","ExpireYear":"29","C":"123"}.
     * A null field appears as the text null.
     */
    public final String buildCreditCardJson(CreditCardInfo creditCardInfo) {
        String creditCardJson = null;
        try{
            creditCardJson = "{";
            creditCardJson = "{" + "\"A1\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber1 + "\",";
            creditCardJson = creditCardJson + "\"A2\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber2 + "\",";
            creditCardJson = creditCardJson + "\"A3\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber3 + "\",";
            creditCardJson = creditCardJson + "\"A4\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber4 + "\",";
            creditCardJson = creditCardJson + "\"ExpireMonth\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.expireMonth + "\",";
            creditCardJson = creditCardJson + "\"ExpireYear\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.expireYear + "\",";
            creditCardJson = creditCardJson + "\"C\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cvc + "\"";

            creditCardJson = creditCardJson + "}";
        }catch (Exception e){
            e.printStackTrace();
        }
        return creditCardJson;
    }
    /**
     * Carries the same seven pairs as buildCreditCardJson but in the key order ExpireYear, A2,
     * ExpireMonth, A3, A1, C, A4; the text differs, so a signature built over it would differ from
     * one built over buildCreditCardJson.
     */
    public final String buildCreditCardJsonReordered(CreditCardInfo creditCardInfo) {
        String creditCardJson = null;
        try{
            creditCardJson = "{";
            creditCardJson = "{" + "\"ExpireYear\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.expireYear + "\",";
            creditCardJson = creditCardJson + "\"A2\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber2 + "\",";
            creditCardJson = creditCardJson + "\"ExpireMonth\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.expireMonth + "\",";
            creditCardJson = creditCardJson + "\"A3\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber3 + "\",";
            creditCardJson = creditCardJson + "\"A1\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber1 + "\",";
            creditCardJson = creditCardJson + "\"C\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cvc + "\",";
            creditCardJson = creditCardJson + "\"A4\":";
            creditCardJson = creditCardJson + "\"" + creditCardInfo.cardNumber4 + "\"";
            creditCardJson = creditCardJson + "}";
        }catch (Exception e){
            e.printStackTrace();
        }
        return creditCardJson;
    }
    public final String buildPayLaterSignCode(TransactionInfo transactionInfo) {
        String signature = "";
        try{
            // Keys are listed alphabetically and SecurityCode is then prepended, giving the same
            // order as the credit variant without CustomeArgs and ReturnUrl. MerTradeDate uses the
            // same function.formatDateTime call that submitPayLaterOrder posts, so the signed date
            // and the posted date stay the same text.
            String plainSignature =
                    "CurrencyType=" + String.valueOf(transactionInfo.currencyType) +
                            "&MerID=" + merchantId +
                            "&MerTradeDate=" + function.formatDateTime(transactionInfo.merTradeDate) +
                            "&MerTradeNo=" + transactionInfo.merTradeNo +
                            "&PaymentType=" + String.valueOf(transactionInfo.paymentType) +
                            "&ProductName=" + transactionInfo.productName +
                            "&Remark=" + transactionInfo.remark +
                            "&TotalAmt=" + transactionInfo.totalAmt;
            plainSignature = "SecurityCode=" + securityCode + "&" + plainSignature;

            // Same pipeline as the other signatures: UTF-8 URL encoding, lowercasing, then
            // function.md5Hex; an exception leaves the empty string.
            String signatureUrlEncode = URLEncoder.encode(plainSignature, "UTF-8");

            signature = signatureUrlEncode.toLowerCase();
            signature = function.md5Hex(signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }
    /**
     * Signs over SecurityCode, MerID and MerTradeNo only; confirmOrder and queryOrder both use it,
     * since each posts just MerID and MerTradeNo besides the signature.
     */
    public final String buildQuerySignCode(String merTradeNO) {
        String signature = "";
        try{
            String plainSignature =
                    "SecurityCode=" + securityCode +
                            "&MerID=" + merchantId +
                            "&MerTradeNo=" + merTradeNO;
            String signatureUrlEncode = URLEncoder.encode(plainSignature, "UTF-8");
            signature = signatureUrlEncode.toLowerCase();
            signature = function.md5Hex(signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }
    /**
     * Signs over SecurityCode and MerID only, encoded, lowercased and hashed like the others;
     * loadAvailablePayments posts it together with MerID.
     */
    public final String buildPaymentListSignCode() {
        String signature = "";
        try{
            String plainSignature = "SecurityCode=" + securityCode +
                    "&MerID=" + merchantId;
            String signatureUrlEncode = URLEncoder.encode(plainSignature, "UTF-8");
            signature = signatureUrlEncode.toLowerCase();
            signature = function.md5Hex(signature);
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }

    public void loadAvailablePayments() {
        // Starts the payment-list request, or reports failure at once. With missing credentials
        // the delegate receives, on the calling thread, a Payments that holds only
        // validateMerchant's status code. Otherwise the post runs on getPaymentAsync, which either
        // opens PaymentActivity or calls delegate.onPaymentList, depending on
        // launchPaymentActivity.
        String post_url = GlobalValue.baseUrl + "CanUsePayment";
        Gson gson = new Gson();
        Map<String, Object> post_param;
        //驗證merchantId & security code是否存在
        ConfirmOrderResult confirmOrderResult = validateMerchant();
        try{
            // 10001 is the code validateMerchant returns when both credentials are non-empty.
            if(confirmOrderResult.statusCode.equals("10001"))
            {
                post_param = new LinkedHashMap<String, Object>();
                post_param.put("MerID", merchantId);
                post_param.put("SignCode", buildPaymentListSignCode());
                String json = gson.toJson(post_param);
                new getPaymentAsync().execute(post_url, json);
            }
            else
            {
                payments = new Payments();
                payments.statusCode = confirmOrderResult.statusCode;
                if(delegate!=null)
                {
                    delegate.onPaymentList(payments);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //API
    public void confirmOrder(ConfirmOrderInfo orderInfo) {
        // Posts MerID, MerTradeNo and its query signature to confirmorder; getOrderAsync then
        // delivers the reply through delegate.onConfirmOrder and the confirmOrderResult field.
        // Only orderInfo.merTradeNo is read, and a credential failure is reported synchronously
        // with validateMerchant's code and message.
        String post_url = GlobalValue.baseUrl + "confirmorder";
        Gson gson = new Gson();
        // Reset before validation so a synchronous failure is reported in a fresh object; on the
        // network path getOrderAsync later replaces it with GlobalValue.confirmOrderResult.
        confirmOrderResult = new ConfirmOrderResult();
        Map<String, Object> post_param;
        //驗證merchantId & security code是否存在
        ConfirmOrderResult merchantResult = validateMerchant();
        try {
            if (merchantResult.statusCode.equals("10001")) {
                post_param = new LinkedHashMap<String, Object>();
                post_param.put("MerID", merchantId);
                post_param.put("MerTradeNo", orderInfo.merTradeNo);
                post_param.put("SignCode", buildQuerySignCode(orderInfo.merTradeNo));
                String json = gson.toJson(post_param);
                new getOrderAsync().execute(post_url, json);
            } else {
                confirmOrderResult.statusCode = merchantResult.statusCode;
                confirmOrderResult.message = merchantResult.message;

                if (delegate != null) {
                    delegate.onConfirmOrder(confirmOrderResult);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void openCreditCardPage(TransactionInfo orderInfo) {
        // Prepares a credit-card payment without sending any request. It creates a fresh
        // transactionResult and sets creditCardMode so a later getPayAsync verifies instead of
        // reporting. The order travels through GlobalValue.transactionInfo because the intent's
        // bundle is empty, and an error while starting the activity is printed and swallowed.
        String post_url = GlobalValue.baseUrl;

        transactionResult = new TransactionResult();
        creditCardMode = true;
        try{
            GlobalValue.transactionInfo = orderInfo;
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, OnepaidCredictCardActivity.class);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void startPayment(TransactionInfo transactionInfo) {
        // Clears creditCardMode, sets launchPaymentActivity and stores the order, then loads the
        // payment list. The order's fields are not validated here; they only reach PaymentActivity
        // once the list arrives. If the merchant check fails, the flag stays set, so the next
        // successful list load opens PaymentActivity.
        transactionResult = new TransactionResult();
        creditCardMode = false;

        try{
            launchPaymentActivity = true;
            this.transactionInfo = transactionInfo;
            loadAvailablePayments();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void submitPayLaterOrder(TransactionInfo transactionInfo) {
        // Runs two local gates, merchant first and order fields second, and reports the first
        // failing code and message to delegate.onPayResult synchronously. Only when both return
        // 10001 are the fields posted to PayLaterOrder, in this key order with
        // buildPayLaterSignCode's signature; getPayAsync then reports the outcome.
        String post_url = GlobalValue.baseUrl + "PayLaterOrder";
        this.transactionResult = new TransactionResult();
        creditCardMode = false;

        //驗證merchantId & security code是否存在
        ConfirmOrderResult confirmOrderResult = validateMerchant();
        try{
            if(confirmOrderResult.statusCode.equals("10001")) {
                Gson gson = new Gson();

                ConfirmOrderResult order = validateOrder(transactionInfo);
                if(order.statusCode.equals("10001")) {
                    Map<String, Object> post_param = new LinkedHashMap<String, Object>();
                    post_param.put("MerID", merchantId);
                    post_param.put("MerTradeNo", transactionInfo.merTradeNo);
                    // Formatted with the same function.formatDateTime call the signature uses, so
                    // the posted date and the signed date are identical text.
                    post_param.put("MerTradeDate", function.formatDateTime(transactionInfo.merTradeDate));
                    post_param.put("PaymentType", transactionInfo.paymentType);
                    post_param.put("ProductName", transactionInfo.productName);
                    post_param.put("CurrencyType", transactionInfo.currencyType);
                    post_param.put("TotalAmt", transactionInfo.totalAmt);
                    post_param.put("Remark", transactionInfo.remark);
                    post_param.put("SignCode", buildPayLaterSignCode(transactionInfo));
                    String json = gson.toJson(post_param);
                    requesting = false;
                    new getPayAsync().execute(post_url,json);
                }
                else
                {

                    transactionResult.statusCode = order.statusCode;
                    transactionResult.message = order.message;
                    if(delegate!=null) {
                        delegate.onPayResult(transactionResult);
                    }
                }
            }
            else
            {
                transactionResult.statusCode = confirmOrderResult.statusCode;
                transactionResult.message = confirmOrderResult.message;
                if(delegate!=null) {
                    delegate.onPayResult(transactionResult);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    //validate param
    public final ConfirmOrderResult validateOrder(TransactionInfo transactionInfo) {
        // Starts from 10001 and runs every check without stopping, so when several fields fail the
        // returned code is the last failing one; an empty merTradeNo together with a null remark
        // returns 70007. Limits are: merTradeNo 1 to 20 chars, productName at most 200 chars and
        // not blank, remark non-null and at most 300 chars, paymentType and currencyType non-zero.
        // A null merTradeDate throws inside the try, and the code set before the throw is
        // returned.
        ConfirmOrderResult confirmOrderResult = new ConfirmOrderResult();
        confirmOrderResult.statusCode = "10001";
        confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_10001);
        try{
            if(transactionInfo.merTradeNo == null || transactionInfo.merTradeNo.length() > 20 || transactionInfo.merTradeNo.length() == 0)
            {
                confirmOrderResult.statusCode = "70001";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70001);
            }

            if(transactionInfo.merTradeDate.toString().length()==0)
            {
                confirmOrderResult.statusCode = "70002";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70002);
            }
            if(transactionInfo.paymentType == 0)
            {
                confirmOrderResult.statusCode = "70003";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70003);
            }
            if(transactionInfo.productName == null || transactionInfo.productName.length() > 200 || transactionInfo.productName.trim().length() == 0)
            {
                confirmOrderResult.statusCode = "70004";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70004);
            }
            if(transactionInfo.currencyType == 0)
            {
                confirmOrderResult.statusCode = "70005";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70005);
            }
            // totalAmt must contain exactly one dot with at least two characters after it: 100.00
            // and 5.123 pass, while 100 and 100.5 fail, and 1.2.3 fails because split gives three
            // parts. 100. also fails, since split drops the trailing empty part and leaves one.
            if(transactionInfo.totalAmt == null || !transactionInfo.totalAmt.contains("."))
            {
                confirmOrderResult.statusCode = "70006";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70006);
            }
            else
            {
                if(transactionInfo.totalAmt.split("\\.").length!=2)
                {
                    confirmOrderResult.statusCode = "70006";
                    confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70006);
                }
                else
                {
                    if(transactionInfo.totalAmt.split("\\.")[1].length()<2)
                    {
                        confirmOrderResult.statusCode = "70006";
                        confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70006);
                    }
                }
            }
            if(transactionInfo.remark == null || transactionInfo.remark.length() > 300)
            {
                confirmOrderResult.statusCode = "70007";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_70007);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return confirmOrderResult;
    }
    public final ConfirmOrderResult validateMerchant() {
        // Returns 10001 with its localized message unless either credential is null or empty, in
        // which case it returns 90001; it reads context for the messages, so context must already
        // be set.
        ConfirmOrderResult confirmOrderResult = new ConfirmOrderResult();
        confirmOrderResult.statusCode = "10001";
        confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_10001);

        try{
            if(merchantId == null || securityCode == null || merchantId.equals("") || securityCode.equals(""))
            {
                confirmOrderResult.statusCode = "90001";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_90001);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return confirmOrderResult;
    }
    public final ConfirmOrderResult validateCreditCard(CreditCardInfo creditCardInfo) {
        // Unlike validateOrder, this returns at the first failure, checking month, year, cvc and
        // then card length, so a card with a one-digit month and a bad cvc reports only 80003. For
        // month, year and cvc only the lengths are checked: exactly two, two and three characters.
        // Only a 16-character concatenation of the four number parts reaches the checksum.
        ConfirmOrderResult confirmOrderResult = new ConfirmOrderResult();
        confirmOrderResult.statusCode = "10001";
        confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_10001);

        try{
            if(creditCardInfo.expireMonth.length()!=2)
            {
                confirmOrderResult.statusCode = "80003";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_80003);
                return confirmOrderResult;
            }
            if(creditCardInfo.expireYear.length()!=2)
            {
                confirmOrderResult.statusCode = "80004";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_80004);
                return confirmOrderResult;
            }
            if(creditCardInfo.cvc.length()!=3)
            {
                confirmOrderResult.statusCode = "80002";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_80002);
                return confirmOrderResult;
            }

            String cardNumber = creditCardInfo.cardNumber1 + creditCardInfo.cardNumber2 + creditCardInfo.cardNumber3 + creditCardInfo.cardNumber4;
            int cardLength = cardNumber.length();

            if(cardLength!=16)
            {
                confirmOrderResult.statusCode = "80001";
                confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_80001);
                return confirmOrderResult;
            }
            else
            {
                // Luhn checksum over the 16 card digits
                String cardNumberAllNum = cardNumber;
                char[] ch = cardNumberAllNum.toCharArray();

                int[] cardNumAry = new int[ch.length];

                for(int i=0;i<ch.length;i++)
                {
                    // Characters at even indexes 0, 2, …, 14 are doubled and reduced by 9 when
                    // above 9, and odd indexes count as they are. For 4111111111111111, index 0
                    // gives 8, the seven other even indexes give 2 each (14) and the eight odd
                    // indexes give 1 each (8). The total is 30, a multiple of 10, so the card
                    // passes.
                    if((i+1)%2==0)
                        cardNumAry[i] = Character.digit(ch[i], 10);
                    else
                    {
                        cardNumAry[i] = Character.digit(ch[i], 10);
                        cardNumAry[i] = cardNumAry[i] * 2;

                        if (cardNumAry[i] > 9)
                            cardNumAry[i] = cardNumAry[i] - 9;
                    }
                }
                int total = 0;
                // The fixed bound of 16 relies on the length check above having guaranteed sixteen
                // characters.
                for (int z = 0; z < 16; z++)
                {
                    total += cardNumAry[z];
                }
                if (total % 10 != 0)
                {
                    confirmOrderResult.statusCode = "80001";
                    confirmOrderResult.message = OnePaidPayment.this.context.getResources().getString(R.string.result_code_80001);
                }
                return confirmOrderResult;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return confirmOrderResult;
    }
    //parse
    public final TransactionResult parseTransactionResult(String output) {
        // Parses a pay reply. StatusCode is copied first, and optString yields empty text when the
        // key is missing. Message is copied in both branches, the remaining fields only on 10001.
        // merId comes from this object rather than from the reply. Invalid JSON is printed and an
        // empty TransactionResult is returned.
        TransactionResult transactionResult = new TransactionResult();
        try{
            JSONObject jsonObject = new JSONObject(output);
            transactionResult.statusCode = jsonObject.optString("StatusCode");
            jsonObject = new JSONObject(output);
            if(new JSONObject(output).optString("StatusCode").equals("10001"))
            {
                transactionResult.merId = merchantId;
                transactionResult.message = jsonObject.optString("Message");
                transactionResult.merTradeNo = jsonObject.optString("MerTradeNo");
                transactionResult.tradeNo = jsonObject.optString("TradeNo");
                transactionResult.paymentDate = function.parseDateTime(jsonObject.optString("PaymentDate"));
                transactionResult.paywayType = jsonObject.optInt("PaywayType");
                transactionResult.paymentType = jsonObject.optInt("PaymentType");
                transactionResult.productName = jsonObject.optString("ProductName");
                transactionResult.currencyType = jsonObject.optInt("CurrencyType");
                transactionResult.totalAmt = jsonObject.optString("TotalAmt");
                // CustomeArgs holds a JSON object as a string, and its line breaks are removed
                // before parsing. The first six fields are read only when their key name appears
                // anywhere in that text, while the last four are always read and become empty text
                // when absent. A CustomeArgs that is not valid JSON throws, leaving the later
                // fields, including Remark and SignCode, unfilled.
                if(jsonObject.has("CustomeArgs"))
                {
                    String str = jsonObject.optString("CustomeArgs");
                    str = trimLineBreaks(str);
                    transactionResult.customArgs = new CustomArgsResult();
                    if(str.contains("VirtualAccount"))
                    {
                    transactionResult.customArgs.virtualAccount = new JSONObject(str).optString("VirtualAccount");
                    }
                    if(str.contains("BankNo"))
                    {
                        transactionResult.customArgs.bankNo = new JSONObject(str).optString("BankNo");
                    }
                    if(str.contains("PayDeadline"))
                    {
                        transactionResult.customArgs.payDeadline = function.parseDateTime(new JSONObject(str).optString("PayDeadline"));
                    }
                    if(str.contains("Barcode1"))
                    {
                        transactionResult.customArgs.barcode1 = new JSONObject(str).optString("Barcode1");
                    }
                    if(str.contains("Barcode2"))
                    {
                        transactionResult.customArgs.barcode2 = new JSONObject(str).optString("Barcode2");
                    }
                    if(str.contains("Barcode3"))
                    {
                        transactionResult.customArgs.barcode3 = new JSONObject(str).optString("Barcode3");
                    }
                    transactionResult.customArgs.creditCardNo = new JSONObject(str).optString("CreditCardNo");
                    transactionResult.customArgs.cvsCode = new JSONObject(str).optString("CVSCode");
                    transactionResult.customArgs.storeName = new JSONObject(str).optString("StoreName");
                    transactionResult.customArgs.acquirerBankType = new JSONObject(str).optString("AcquirerBankType");
                }
                transactionResult.remark = jsonObject.optString("Remark");
                transactionResult.signCode = jsonObject.optString("SignCode");
            }
            else
            {
                transactionResult.message = jsonObject.optString("Message");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return transactionResult;
    }
    public final TransactionResult parseQueryResponse(String output) {
        // Same shape as parseTransactionResult without CustomeArgs, but StatusCode and PaymentDate
        // use getString, so a reply missing either throws. The throw is caught and the object
        // keeps what was set before it: a 10001 reply without PaymentDate keeps merId through
        // tradeNo and lacks every later field. queryOrder compares the merTradeNo, tradeNo and
        // totalAmt read here.
        TransactionResult transactionResult = new TransactionResult();
        try{
            JSONObject jsonObject = new JSONObject(output);
            transactionResult.statusCode = jsonObject.getString("StatusCode");
            jsonObject = new JSONObject(output);
            if(new JSONObject(output).getString("StatusCode").equals("10001"))
            {
                transactionResult.merId = merchantId ;
                transactionResult.message = jsonObject.optString("Message");
                transactionResult.merTradeNo = jsonObject.optString("MerTradeNo");
                transactionResult.tradeNo = jsonObject.optString("TradeNo");
                transactionResult.paymentDate = function.parseDateTime(jsonObject.getString("PaymentDate"));
                transactionResult.paywayType = jsonObject.optInt("PaywayType");
                transactionResult.paymentType = jsonObject.optInt("PaymentType");
                transactionResult.productName = jsonObject.optString("ProductName");

                transactionResult.currencyType = jsonObject.optInt("CurrencyType");
                transactionResult.totalAmt = jsonObject.optString("TotalAmt");

                transactionResult.remark = jsonObject.optString("Remark");
                transactionResult.signCode = jsonObject.optString("SignCode");
            }
            else
            {
                transactionResult.message = jsonObject.optString("Message");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return transactionResult;
    }
    public final Payments parsePayments(String output) {
        // Sorts the Payments array into four lists by PaywayType. Types 1, 3, 4 and 5 each have a
        // list, any other type is dropped, and type 3 entries with PaymentType 10 are dropped as
        // well. Each entry needs all four keys, since getInt and getString throw on a missing key.
        // A JSONException is swallowed silently, and the entries already added are kept.
        Payments payments = new Payments();
        try{
            JSONObject jsonObject = new JSONObject(output);
            payments.statusCode = jsonObject.optString("StatusCode");
            if(new JSONObject(output).getString("StatusCode").equals("10001"))
            {
                JSONArray jsonPayments = new JSONObject(output).getJSONArray("Payments");
                for(int i= 0;i<jsonPayments.length();i++)
                {
                        Payment onepaidPayment = new Payment();
                        onepaidPayment.paywayType  = jsonPayments.optJSONObject(i).getInt("PaywayType");
                        onepaidPayment.paymentType  = jsonPayments.optJSONObject(i).getInt("PaymentType");
                        onepaidPayment.paymentName  = jsonPayments.optJSONObject(i).getString("PaymentName");
                        onepaidPayment.paymentImgUrl  = jsonPayments.optJSONObject(i).getString("PaymentImgUrl");

                        switch (onepaidPayment.paywayType)
                        {
                            case 1:
                                payments.paywayType1Payments.add(onepaidPayment);
                                break;
                            case 3:
                                if (onepaidPayment.paymentType != 10) payments.paywayType3Payments.add(onepaidPayment);
                                break;
                            case 4:
                                payments.paywayType4Payments.add(onepaidPayment);
                                break;
                            case 5:
                                payments.paywayType5Payments.add(onepaidPayment);
                                break;
                        }

                }

            }

        }catch (JSONException e){

        }
        return payments;
    }

    //async
    public class getPaymentAsync extends AsyncTask<String, Integer, String> {
        /**
         * Fetches the payment list. doInBackground replaces GlobalValue.payments with an empty
         * Payments before posting, and onPostExecute, which AsyncTask runs on the main thread,
         * fills it with the same sorting rules as parsePayments and then routes it. An empty or
         * unparsable reply marks the list 50002; a reply with another status code keeps that code
         * and empty lists.
         */
        private getPaymentAsync() {}

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try
            {
                GlobalValue.payments = new Payments();
                result = function.postJson(params);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                int i;
                if(result!=null && result.length()>0)
                {
                    try
                    {
                        // The status code is stored before it is tested, so a non-10001 reply
                        // still reaches the caller with the server's code.
                        GlobalValue.payments.statusCode = new JSONObject(result).getString("StatusCode");
                        if(new JSONObject(result).getString("StatusCode").equals("10001"))
                        {
                            JSONArray jsonPayments = new JSONObject(result).getJSONArray("Payments");
                            for(i=0;i<jsonPayments.length();i++)
                            {
                                Payment onepaidPayment = new Payment();
                                onepaidPayment.paywayType = jsonPayments.getJSONObject(i).getInt("PaywayType");
                                onepaidPayment.paymentType = jsonPayments.getJSONObject(i).getInt("PaymentType");
                                onepaidPayment.paymentName = jsonPayments.getJSONObject(i).getString("PaymentName");
                                onepaidPayment.paymentImgUrl = jsonPayments.getJSONObject(i).getString("PaymentImgUrl");
                                switch (onepaidPayment.paywayType) {
                                    case 1:
                                        GlobalValue.payments.paywayType1Payments.add(onepaidPayment);
                                        break;
                                    case 3:
                                        if (onepaidPayment.paymentType != 10)
                                            GlobalValue.payments.paywayType3Payments.add(onepaidPayment);
                                        break;
                                    case 4:
                                        GlobalValue.payments.paywayType4Payments.add(onepaidPayment);
                                        break;
                                    case 5:
                                        GlobalValue.payments.paywayType5Payments.add(onepaidPayment);
                                        break;
                                }
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        GlobalValue.payments.statusCode = "50002";
                        e.printStackTrace();
                    }
                }
                else
                {
                    GlobalValue.payments.statusCode = "50002";
                }

                // A pending startPayment opens PaymentActivity with the order fields and clears
                // the flag so later list loads go to the delegate; the delegate is not called on
                // that path.
                if(launchPaymentActivity) {
                    GlobalValue.transactionInfo = transactionInfo;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("MerTradeNo", transactionInfo.merTradeNo);
                    bundle.putString("MerTradeDate", function.formatDateTime(transactionInfo.merTradeDate));
                    bundle.putInt("PaymentType", transactionInfo.paymentType);
                    bundle.putString("ProductName", transactionInfo.productName);
                    bundle.putInt("CurrencyType", transactionInfo.currencyType);
                    bundle.putString("TotalAmt", transactionInfo.totalAmt);
                    bundle.putString("Remark", transactionInfo.remark);
                    intent.putExtras(bundle);
                    intent.setClass(context, PaymentActivity.class);
                    context.startActivity(intent);
                    launchPaymentActivity = false;
                }
                else{
                    if(delegate!=null) {
                        delegate.onPaymentList(GlobalValue.payments);
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    public class getOrderAsync extends AsyncTask<String, Integer, String> {
        /**
         * The reply is parsed into GlobalValue.confirmOrderResult both in doInBackground and again
         * in onPostExecute, and Message is copied only on 10001. An empty reply gets a new result
         * carrying 50002. The final object is also stored in the confirmOrderResult field before
         * delegate.onConfirmOrder is called.
         */
        private getOrderAsync() {}

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try
            {
                result = function.postJson(params);
                GlobalValue.confirmOrderResult = new ConfirmOrderResult();
                GlobalValue.confirmOrderResult.statusCode = new JSONObject(result).getString("StatusCode");
                if(new JSONObject(result).getString("StatusCode").equals("10001"))
                {
                    GlobalValue.confirmOrderResult.message = new JSONObject(result).getString("Message");
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return result;
        }
        @Override
        public void onPostExecute(String result) {
            try
            {
                if(result == null || result.length() == 0)
                {
                    GlobalValue.confirmOrderResult = new ConfirmOrderResult();
                    GlobalValue.confirmOrderResult.statusCode = "50002";
                }
                else
                {
                GlobalValue.confirmOrderResult.statusCode = new JSONObject(result).getString("StatusCode");
                if(new JSONObject(result).getString("StatusCode").equals("10001"))
                {
                    GlobalValue.confirmOrderResult.message = new JSONObject(result).getString("Message");
                }
                }
                confirmOrderResult = GlobalValue.confirmOrderResult;

                if(delegate!=null) {
                    delegate.onConfirmOrder(GlobalValue.confirmOrderResult);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    public class getPayAsync extends AsyncTask<String, Integer, String> {
        /**
         * Posts the pay-later order for submitPayLaterOrder; onPostExecute routes the parsed reply
         * according to creditCardMode.
         */
        private getPayAsync() {}

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try
            {
                result = function.postJson(params);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                TransactionResult transactionResult = new TransactionResult();
                if(result!=null && result.length()>0)
                {
                    transactionResult = parseTransactionResult(result);
                    // In credit-card mode an accepted payment is stored in
                    // GlobalValue.creditPayResult before queryOrder runs, because queryOrder
                    // compares the query reply's totalAmt and tradeNo against that stored object.
                    // If verification fails, the stored result is replaced by one carrying only
                    // 90003. In this mode the delegate is not called for accepted or refused
                    // replies.
                    if ("10001".equals(transactionResult.statusCode)) {
                        if (creditCardMode) {
                            // credit card mode only keeps the verified result in GlobalValue
                            GlobalValue.creditPayResult = transactionResult;

                            if (!queryOrder(merchantId, transactionResult.merTradeNo)) {
                                transactionResult = new TransactionResult();
                                transactionResult.statusCode = "90003";
                                GlobalValue.creditPayResult = transactionResult;
                            }
                        } else {
                            GlobalValue.payResult = transactionResult;
                            if (delegate != null) {
                                delegate.onPayResult(transactionResult);
                            }
                        }
                    } else {
                        if (!creditCardMode) {
                            if (delegate != null) {
                                delegate.onPayResult(transactionResult);
                            }
                        }
                    }
                }
                else
                {
                    // An empty reply is reported to the delegate as 50002 in both modes.
                    transactionResult.statusCode = "50002";
                    if (delegate != null) {
                        delegate.onPayResult(transactionResult);
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    public class QorderAsync extends AsyncTask<String, Integer, String> {
        /**
         * Runs the queryorder post and parses the reply into GlobalValue.queryResult in
         * doInBackground and again in onPostExecute. queryOrder waits with get(), which returns
         * once doInBackground is done, so the value it reads comes from the doInBackground parse.
         */
        private QorderAsync() {}

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try
            {
                result = function.postJson(params);
                GlobalValue.queryResult = parseQueryResponse(result);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                GlobalValue.queryResult = parseQueryResponse(result);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    //delegate
    @Override
    public void onPayLater(TransactionResult transactionResult) {
        // Forwards to onCreditPayResult, the same delegate method onCreditPay uses.
        if(delegate!=null) {
            delegate.onCreditPayResult(transactionResult);
        }
    }
    @Override
    public void onResult(TransactionResult transactionResult) {
        // Forwards to onPayLaterResult.
        if(delegate!=null) {
            delegate.onPayLaterResult(transactionResult);
        }
    }
    @Override
    public void onCreditPay(TransactionResult transactionResult) {
        if(delegate!=null) {
            delegate.onCreditPayResult(transactionResult);
        }
    }
    @Override
    public void onCreditPay2(TransactionResult transactionResult) {
        // Sends the same result to both delegate methods, onPayLaterResult first.
        if(delegate!=null) {
            delegate.onPayLaterResult(transactionResult);
            delegate.onCreditPayResult(transactionResult);
        }
    }
    @Override
    public void onInstallments(Installments installments) {}
    // inner function
    public final Boolean queryOrder(String merId,String merTradeNo) {
        // Returns true only when a 10001 query reply echoes the requested merTradeNo and its
        // totalAmt and tradeNo equal those in GlobalValue.creditPayResult. The comparison is on
        // strings, so 100.00 and 100.0 count as different. When called from
        // getPayAsync.onPostExecute, the wait holds the main thread. Any exception, such as a null
        // field in either result or an interrupted wait, makes it return false.
        String post_url = GlobalValue.baseUrl + "queryorder";
        Boolean queryStatus = false;
        Gson gson = new Gson();
        TransactionResult transactionResult = new TransactionResult();
        Map<String, Object> post_param;
        try{
            post_param = new LinkedHashMap<String, Object>();
            post_param.put("MerID", merId);
            post_param.put("MerTradeNo", merTradeNo);
            post_param.put("SignCode", buildQuerySignCode(merTradeNo));
            String json = gson.toJson(post_param);

            requesting = false;
            // blocks until the query has finished
            new QorderAsync().execute(post_url,json).get();

            if(GlobalValue.queryResult.statusCode.equals("10001"))
            {
                if(GlobalValue.queryResult.merTradeNo.equals(merTradeNo))
                {
                    if (GlobalValue.queryResult.totalAmt.equals(GlobalValue.creditPayResult.totalAmt)) {
                        if (GlobalValue.queryResult.tradeNo.equals(GlobalValue.creditPayResult.tradeNo))
                            queryStatus = true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return queryStatus;
    }
    // Delegate Setting
    public interface PaymentDelegate {
        /**
         * Callbacks to the app. onPayResult comes from submitPayLaterOrder and getPayAsync,
         * onPaymentList from loadAvailablePayments and getPaymentAsync, and onConfirmOrder from
         * confirmOrder and getOrderAsync. onPayLaterResult and onCreditPayResult come from the
         * forwarded onPayLater, onResult, onCreditPay and onCreditPay2 callbacks. A method may run
         * synchronously inside the request call on validation failure, or later from an
         * AsyncTask's onPostExecute.
         */
        public void onInstallments(Installments installments);
        public void onPayResult(TransactionResult transactionResult);
        public void onPayLaterResult(TransactionResult transactionResult);
        public void onCreditPayResult(TransactionResult transactionResult);
        public void onPaymentList(Payments payments);
        public void onConfirmOrder(ConfirmOrderResult confirmOrder);
    }
}
