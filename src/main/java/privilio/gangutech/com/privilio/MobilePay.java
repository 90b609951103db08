/*
 * Runs a mobile payment flow. It checks merchant credentials, card and order data, builds signed
 * JSON request bodies, posts them on AsyncTasks and reports results to two optional listener
 * interfaces. payLater and payWithCreditCard set the shared useCreditCard flag, validate, then
 * start getPayAsync, whose onPostExecute parses the reply and routes it to the pay-later or card
 * callbacks. A successful card payment is stored in GlobalValue.creditPayResult and then confirmed
 * by verifyOrder, which blocks on a QorderAsync query and compares its fields. queryInstallments
 * follows the same pattern with getUseInstallmentAsync, while credentials, results and the service
 * address are shared through static GlobalValue fields.
 */
package privilio.gangutech.com.privilio;

import Data.ConfirmOrderResult;
import Data.CreditCardInfo;
import Data.CustomArgsResult;
import Data.GlobalValue;
import Data.Installment;
import Data.Installments;
import Data.TransactionInfo;
import Data.TransactionResult;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The async tasks are inner classes, so each one reads delegate, uiDelegate and useCreditCard from
 * the MobilePay object that created it.
 */
class MobilePay {

    //*********************
    //*****Interface*****
    //*********************

    public interface MobilePayDelegate {

        /**
         * Called with the installment list from queryInstallments, or with a result holding only a
         * status when merchant validation fails.
         */
        void onInstallments(final Installments result);

        /**
         * Called for every pay-later outcome: local validation failures, an empty reply (50002)
         * and parsed server replies.
         */
        void onPayLater(final TransactionResult result);

        /**
         * Card payment outcome. A 10001 reply arrives here only after verifyOrder has confirmed
         * it, and a failed confirmation arrives as a result carrying 90003.
         */
        void onCreditPay2(final TransactionResult result);

    }

    /**
     * Mirrors MobilePayDelegate and receives the same result objects. Its card callback is
     * onCreditPay rather than onCreditPay2.
     */
    public interface MobilePayUIDelegate {

        void onInstallments(final Installments result);

        void onPayLater(final TransactionResult result);

        void onCreditPay(final TransactionResult result);

    }

    //*********************
    //*****Variable*****
    //*********************

    public Activity activity;

    /**
     * Either listener may be null and is then skipped. When both are set, delegate is called first
     * at every call site.
     */
    public MobilePayDelegate delegate;

    public MobilePayUIDelegate uiDelegate;

    /**
     * Set to false by payLater and to true by payWithCreditCard, and read in
     * getPayAsync.onPostExecute to pick the callbacks. It is null until one of those methods runs.
     */
    public Boolean useCreditCard;

    public Boolean payFlag;

    /**
     * Copied from GlobalValue when the object is built, and refreshed by loadMerchantInfo. The
     * parse methods put this field into results, while request building reads GlobalValue
     * directly.
     */
    public String merchantId = GlobalValue.merchantId;

    public String securityCode = GlobalValue.securityCode;

    /**
     * Created when the class loads, so its merchantId and securityCode hold whatever GlobalValue
     * had at that moment until loadMerchantInfo is called.
     */
    public static MobilePay instance = new MobilePay();

    public MobilePay() {
    }

    public static MobilePay getInstance() {
        return instance;
    }

    //*********************
    //*****Function*****
    //*********************

    public final String validateCreditCard(CreditCardInfo CCInfo) {
        // Checks run in this order and the first failure wins: expiry month and year must each be
        // two characters, cvc three, then the joined card number must be 16 characters and pass
        // the Luhn sum.
        try {
            if (CCInfo.expireMonth == null || CCInfo.expireMonth.length() != 2) {
                return "80003";
            }

            if (CCInfo.expireYear == null || CCInfo.expireYear.length() != 2) {
                return "80004";
            }

            if (CCInfo.cvc == null || CCInfo.cvc.length() != 3) {
                return "80002";
            }

            // The four parts are joined as given, so only their total length matters. For example,
            // parts of 4+4+4+4 and 6+4+4+2 both make 16.
            String testAcct = CCInfo.cardNo1 + CCInfo.cardNo2 + CCInfo.cardNo3 + CCInfo.cardNo4;
            if (testAcct.length() == 16 == false) {
                return "80001";
            }

            //Luhn 演算法 檢查信用卡格式是否正確
            char[] testAcctChars = testAcct.toCharArray();
            // Positions are counted from 1: even positions keep their digit, and odd positions are
            // doubled with 9 subtracted from results over 9. With exactly 16 digits this doubles
            // every second digit starting at the leftmost. For example, a 7 in position 1 becomes
            // 14, then 5.
            int[] dbAry = new int[16];
            int accumAry = 0;
            for (int ix = 0; ix < testAcctChars.length; ix++) {
                if ((ix + 1) % 2 == 0) {
                    dbAry[ix] = Character.digit(testAcctChars[ix], 10);
                } else {
                    dbAry[ix] = Character.digit(testAcctChars[ix], 10) * 2;
                    if (dbAry[ix] > 9) {
                        dbAry[ix] = dbAry[ix] - 9;
                    }
                }
            }

            // The number passes only when the sum is a multiple of 10, so a total of 30 passes and
            // 31 returns 80001.
            for (int ix = 0; ix < 16; ix++) {
                accumAry += dbAry[ix];
            }

            if (accumAry % 10 != 0) {
                return "80001";
            }

            // 10001 is the code for a passing check, and every caller in this class compares
            // against it.
            return "10001";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "10001";
    }

    /**
     * Reloads both credentials from GlobalValue and returns 90001 when either is empty. A null
     * value also ends in 90001 through the catch.
     */
    public final String loadMerchantInfo() {
        try {
            merchantId = GlobalValue.merchantId;
            securityCode = GlobalValue.securityCode;
            if (merchantId.equals("") || securityCode.equals("")) {
                return "90001";
            }
            return "10001";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "90001";
    }

    /**
     * Returns the first failing code. The rules are: merTradeNo of 1 to 20 characters,
     * merTradeDate with non-empty text, nonzero paymentType and currencyType, a non-blank
     * productName of at most 200 characters, a totalAmt containing a dot, and a non-null remark of
     * at most 300 characters.
     */
    public final String validateTransaction(TransactionInfo transInfo) {
        try {
            if (transInfo.merTradeNo.length() > 20 || transInfo.merTradeNo.length() == 0) {
                return "70001";
            }

            if (transInfo.merTradeDate.toString().length() == 0) {
                return "70002";
            }

            if (transInfo.paymentType == 0) {
                return "70003";
            }

            //200
            if (transInfo.productName == null || transInfo.productName.length() > 200 || transInfo.productName.trim().length() == 0) {
                return "70004";
            }

            if (transInfo.currencyType == 0) {
                return "70005";
            }

            //10.00
            if (transInfo.totalAmt == null || !transInfo.totalAmt.contains(".")) {
                // Reached when totalAmt is null or has no dot. Only the dot is looked for, so
                // "10.00" passes and "10" ends here.
                return "70006";
            }

            // An empty remark is accepted; only null or more than 300 characters fails.
            if (transInfo.remark == null || transInfo.remark.length() > 300) {
                return "70007";
            }

            return "10001";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "10001";
    }

    /**
     * Joins key=value pairs in this fixed order with &, URL-encodes the whole text as UTF-8,
     * lowercases it and hashes it with function.md5Hex. Any change to key order, key spelling
     * (including CustomeArgs), the empty ReturnUrl or the encoding step changes the resulting
     * signature.
     */
    public final String buildPaySign(TransactionInfo transInfo, CreditCardInfo CCInfo) {
        String output = "";
        try {

            // The CustomeArgs value comes from the same buildCustomArgs that payWithCreditCard
            // puts in the body, so the signed text and the sent field match.
            output = "SecurityCode=" + GlobalValue.securityCode + "&CurrencyType=" + transInfo.currencyType +
                    "&CustomeArgs=" + buildCustomArgs(CCInfo) + "&MerID=" + GlobalValue.merchantId +
                    "&MerTradeDate=" + function.formatDateTime(transInfo.merTradeDate) +
                    "&MerTradeNo=" + transInfo.merTradeNo + "&PaymentType=" + transInfo.paymentType +
                    "&ProductName=" + transInfo.productName + "&Remark=" + transInfo.remark +
                    "&ReturnUrl=&TotalAmt=" + transInfo.totalAmt;
            // Encoding turns = and & into escapes and spaces into +, and lowercasing then applies
            // to keys, values and escapes alike. For example, "SecurityCode=Ab&MerID=1" becomes
            // "securitycode%3dab%26merid%3d1".
            output = URLEncoder.encode(output, "UTF-8").toLowerCase();
            output = function.md5Hex(output);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;

    }

    /**
     * Writes the card fields as one-line JSON by hand, quoting every value as a string,
     * InstallCount included. payWithCreditCard sends this text as CustomeArgs, and buildPaySign
     * signs the same text.
     */
    public final String buildCustomArgs(CreditCardInfo CCInfo) {
        StringBuilder output = new StringBuilder();
        try {
            output.append("{");
            output.append("\"A1\":");
            output.append("\"" + CCInfo.cardNo1 + "\",");// 信用卡號碼
            output.append("\"A2\":");
            output.append("\"" + CCInfo.cardNo2 + "\",");// 信用卡號碼
            output.append("\"A3\":");
            output.append("\"" + CCInfo.cardNo3 + "\",");// 信用卡號碼
            output.append("\"A4\":");
            output.append("\"" + CCInfo.cardNo4 + "\",");// 信用卡號碼
            output.append("\"ExpireMonth\":"); // 信用卡號碼到期月份
            output.append("\"" + CCInfo.expireMonth + "\",");
            output.append("\"ExpireYear\":"); // 信用卡號碼到期年月份
            output.append("\"" + CCInfo.expireYear + "\",");
            output.append("\"C\":"); // 信用卡背面後 3 碼
            output.append("\"" + CCInfo.cvc + "\",");
            output.append("\"InstallCount\":"); // 分期期數
            output.append("\"" + CCInfo.installCount + "\"");
            output.append("}");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output.toString();

    }

    /**
     * Uses the same scheme as buildPaySign over only SecurityCode, MerID and MerTradeNo, in that
     * order. verifyOrder sends this signature with its order query.
     */
    public final String buildQuerySign(String TradeNo) {
        String output = "";
        try {

            output = "SecurityCode=" + GlobalValue.securityCode + "&MerID=" + GlobalValue.merchantId +
                    "&MerTradeNo=" + TradeNo;
            output = URLEncoder.encode(output, "UTF-8").toLowerCase();
            output = function.md5Hex(output);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    /**
     * Parses a payment reply. StatusCode is read with optString, so a missing code becomes an
     * empty string and takes the else branch, which keeps only Message. Only a 10001 reply fills
     * the order fields, and merchantId comes from this object's field, not from the reply. If an
     * exception occurs partway, the fields set so far remain and the result is still returned.
     */
    public final TransactionResult parseQueryResult(String json) {
        TransactionResult result = new TransactionResult();
        try {
            result.statusCode = new JSONObject(json).optString("StatusCode");
            JSONObject data = new JSONObject(json);
            if (new JSONObject(json).optString("StatusCode").equals("10001")) {
                result.merchantId = merchantId;
                result.message = data.optString("Message");
                result.merTradeNo = data.optString("MerTradeNo");
                result.tradeNo = data.optString("TradeNo");
                result.paymentDate = function.parseDateTime(data.optString("PaymentDate"));
                result.paywayType = data.optInt("PaywayType");
                result.paymentType = data.optInt("PaymentType");
                result.productName = data.optString("ProductName");
                result.currencyType = data.optInt("CurrencyType");
                result.totalAmt = data.optString("TotalAmt");

                // CustomeArgs holds a nested JSON object as text, so line breaks are removed
                // before parsing. The first six keys are each checked first as a substring of that
                // text. The last four are read without a check and become empty strings when
                // absent.
                if (data.has("CustomeArgs")) {
                    String COMcustomArgs = data.optString("CustomeArgs");
                    COMcustomArgs = stripLineBreaks(COMcustomArgs);
                    result.customArgs = new CustomArgsResult();
                    if (COMcustomArgs.contains("VirtualAccount")) {
                        result.customArgs.virtualAccount = new JSONObject(COMcustomArgs).optString("VirtualAccount");
                    }

                    if (COMcustomArgs.contains("BankNo")) {
                        result.customArgs.bankNo = new JSONObject(COMcustomArgs).optString("BankNo");
                    }

                    if (COMcustomArgs.contains("PayDeadline")) {
                        result.customArgs.payDeadline = function.parseDateTime(new JSONObject(COMcustomArgs).optString("PayDeadline"));
                    }

                    if (COMcustomArgs.contains("Barcode1")) {
                        result.customArgs.barcode1 = new JSONObject(COMcustomArgs).optString("Barcode1");
                    }

                    if (COMcustomArgs.contains("Barcode2")) {
                        result.customArgs.barcode2 = new JSONObject(COMcustomArgs).optString("Barcode2");
                    }

                    if (COMcustomArgs.contains("Barcode3")) {
                        result.customArgs.barcode3 = new JSONObject(COMcustomArgs).optString("Barcode3");
                    }
                    result.customArgs.creditCardNo = new JSONObject(COMcustomArgs).optString("CreditCardNo");
                    result.customArgs.cvsCode = new JSONObject(COMcustomArgs).optString("CVSCode");
                    result.customArgs.storeName = new JSONObject(COMcustomArgs).optString("StoreName");
                    result.customArgs.acquirerBankType = new JSONObject(COMcustomArgs).optString("AcquirerBankType");
                }

                result.remark = data.optString("Remark");
                result.signCode = data.optString("SignCode");
            } else {
                result.message = data.optString("Message");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * A shorter form of parseQueryResult without CustomeArgs, used for order queries. It uses
     * getString for StatusCode and PaymentDate, so a reply missing either one throws JSONException
     * inside the try, and the result returns with only the fields set before that point.
     */
    public final TransactionResult parseBasicResult(String json) {
        TransactionResult result = new TransactionResult();
        try {
            result.statusCode = new JSONObject(json).getString("StatusCode");
            JSONObject data = new JSONObject(json);
            if (new JSONObject(json).getString("StatusCode").equals("10001")) {
                result.merchantId = merchantId;
                result.message = data.optString("Message");
                result.merTradeNo = data.optString("MerTradeNo");
                result.tradeNo = data.optString("TradeNo");
                result.paymentDate = function.parseDateTime(data.getString("PaymentDate"));
                result.paywayType = data.optInt("PaywayType");
                result.paymentType = data.optInt("PaymentType");
                result.productName = data.optString("ProductName");
                result.currencyType = data.optInt("CurrencyType");
                result.totalAmt = data.optString("TotalAmt");
                result.remark = data.optString("Remark");
                result.signCode = data.optString("SignCode");
            } else {
                result.message = data.optString("Message");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Confirms a card payment by querying the order again. It accepts only when the query status
     * is 10001, the query's MerTradeNo equals transactionId, and its TotalAmt and TradeNo equal
     * those in GlobalValue.creditPayResult, so that field must be set first. The merchantId
     * parameter hides the field of the same name. Any exception, including a failed wait, returns
     * false.
     */
    public final Boolean verifyOrder(final String merchantId, final String transactionId) {
        Boolean payResult = false;
        String urlpay = GlobalValue.serviceAddress + "queryorder";
        TransactionResult result = new TransactionResult();
        try {
            QorderAsync qorderAsync = new QorderAsync();
            Gson gsonOtt = new Gson();
            AbstractMap<String, Object> params = new LinkedHashMap<>();
            params.put("MerID", merchantId);
            params.put("MerTradeNo", transactionId);
            params.put("SignCode", buildQuerySign(transactionId));
            String body = gsonOtt.toJson(params);
            payFlag = false;
            // get() blocks until doInBackground has finished. QorderAsync stores
            // GlobalValue.queryOrderResult inside doInBackground, so the comparison below sees the
            // new result even when this runs on the main thread, where onPostExecute cannot run
            // until this method returns.
            qorderAsync.execute(urlpay, body).get();


            if (GlobalValue.queryOrderResult.statusCode.equals("10001") &&
                    GlobalValue.queryOrderResult.merTradeNo.equals(transactionId) &&
                    GlobalValue.queryOrderResult.totalAmt.equals(GlobalValue.creditPayResult.totalAmt) &&
                    GlobalValue.queryOrderResult.tradeNo.equals(GlobalValue.creditPayResult.tradeNo)) {
                payResult = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payResult;
    }

    /**
     * Copies the text and removes every \r and \n, so "{\r\n"A":1}" becomes "{"A":1}". A null
     * input ends in the catch and returns an empty string.
     */
    public final String stripLineBreaks(String input) {
        String output = "";
        try {
            output = input.subSequence(0, input.length()).toString();
            output = output.replace("\r", "");
            output = output.replace("\n", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    //*********************
    //*****Async*****
    //*********************

    public class getUseInstallmentAsync extends AsyncTask<String, Integer, String> {
        /**
         * The private constructor limits creation to MobilePay.
         */
        private getUseInstallmentAsync() {
        }

        /**
         * Passes params through to function.postJson, with the URL first and the JSON body second.
         * Any exception yields an empty string.
         */
        @Override
        public String doInBackground(String... params) {
            String result = "";
            try {
                result = function.postJson(params);
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return "";
        }

        /**
         * Runs on the main thread and reads the Installments array only for status 10001. Each
         * entry gets its InstallCount, a fixed interestRate of "0" and its Bank values as strings;
         * a missing Bank array adds no banks. Both listeners receive the same object.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                Installments installmentResult = new Installments();
                installmentResult.statusCode = new JSONObject(result).optString("StatusCode");
                if (installmentResult.statusCode.equals("10001")) {
                    JSONArray array = new JSONObject(result).getJSONArray("Installments");
                    for (int i = 0; i < array.length(); i++) {
                        Installment installment = new Installment();
                        installment.installCount = array.getJSONObject(i).optString("InstallCount");
                        installment.interestRate = "0";
                        JSONArray bankarray = array.getJSONObject(i).optJSONArray("Bank");
                        for (int j = 0; bankarray != null && j < bankarray.length(); j++) {
                            String bank = bankarray.get(j).toString();
                            installment.banks.add(bank);
                        }
                        installmentResult.installments.add(installment);
                    }
                }

                if (delegate != null) {
                    delegate.onInstallments(installmentResult);
                }
                if (uiDelegate != null) {
                    uiDelegate.onInstallments(installmentResult);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends a pay-later or card payment request and routes the reply. useCreditCard is read when
     * the reply arrives, so it reflects the latest payLater or payWithCreditCard call on this
     * object.
     */
    public class getPayAsync extends AsyncTask<String, Integer, String> {
        private getPayAsync() {
        }

        @Override
        public String doInBackground(String... params) {
            try {
                String result = function.postJson(params);
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }

        /**
         * There are three outcomes. An empty reply becomes a result with status 50002, a status
         * other than 10001 is passed on as parsed, and a 10001 reply is stored in GlobalValue.
         * Card results go to onCreditPay2 and onCreditPay, and pay-later results go to onPayLater
         * on both listeners.
         */
        @Override
        public void onPostExecute(String result) {
            try {
                TransactionResult paywithcreditResult = new TransactionResult();

                if (result != null && result.length() > 0) {
                    paywithcreditResult = parseQueryResult(result);
                    if (paywithcreditResult.statusCode.equals("10001")) {
                        if (useCreditCard) {
                            GlobalValue.creditPayResult = paywithcreditResult;
                            // verifyOrder compares against the creditPayResult set just above. If
                            // confirmation fails, the stored result is replaced by a new one
                            // carrying only 90003, and that is what the listeners receive.
                            if (verifyOrder(GlobalValue.merchantId, GlobalValue.creditPayResult.merTradeNo) == false) {
                                TransactionResult creditResult = new TransactionResult();
                                creditResult.statusCode = "90003";
                                GlobalValue.creditPayResult = creditResult;
                            }
                            if (delegate != null) {
                                delegate.onCreditPay2(GlobalValue.creditPayResult);
                            }
                            if (uiDelegate != null) {
                                uiDelegate.onCreditPay(GlobalValue.creditPayResult);
                            }
                        } else {
                            // Pay-later replies are stored and passed on without a confirming
                            // query.
                            GlobalValue.payLaterResult = paywithcreditResult;
                            if (delegate != null) {
                                delegate.onPayLater(paywithcreditResult);
                            }

                            if (uiDelegate != null) {
                                uiDelegate.onPayLater(paywithcreditResult);
                            }
                        }
                    } else {
                        if (useCreditCard) {
                            if (delegate != null) {
                                delegate.onCreditPay2(paywithcreditResult);
                            }
                            if (uiDelegate != null) {
                                uiDelegate.onCreditPay(paywithcreditResult);
                            }
                        } else {
                            if (delegate != null) {
                                delegate.onPayLater(paywithcreditResult);
                            }

                            if (uiDelegate != null) {
                                uiDelegate.onPayLater(paywithcreditResult);
                            }
                        }
                    }
                } else {
                    paywithcreditResult.statusCode = "50002";
                    if (useCreditCard) {
                        if (delegate != null) {
                            delegate.onCreditPay2(paywithcreditResult);
                        }
                        if (uiDelegate != null) {
                            uiDelegate.onCreditPay(paywithcreditResult);
                        }
                    } else {
                        if (delegate != null) {
                            delegate.onPayLater(paywithcreditResult);
                        }

                        if (uiDelegate != null) {
                            uiDelegate.onPayLater(paywithcreditResult);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Order query task started only by verifyOrder, which waits on it synchronously.
     */
    public class QorderAsync extends AsyncTask<String, Integer, String> {
        private QorderAsync() {
        }

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try {
                result = function.postJson(params);
                // Parsing here, on the background thread, lets verifyOrder read the result as soon
                // as get() returns. onPostExecute later parses the same text again and overwrites
                // the field with an object holding the same values.
                GlobalValue.queryOrderResult = parseBasicResult(result);
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                GlobalValue.queryOrderResult = parseBasicResult(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //*********************
    //*****Method*****
    //*********************

    public void queryInstallments() {
        // Merchant credentials are checked first. On failure, the listeners are called before this
        // method returns, with a result carrying only the failing status. Otherwise they are
        // called later on the main thread from getUseInstallmentAsync.
        String urlpay = GlobalValue.serviceAddress + "CanUseInstallment";
        ConfirmOrderResult orderResult = function.validateMerchantIds(GlobalValue.merchantId, GlobalValue.securityCode);
        try {
            if (orderResult.statusCode.equals("10001")) {
                Gson gsonOtt = new Gson();
                AbstractMap<String, Object> params = new LinkedHashMap<>();
                params.put("MerID", GlobalValue.merchantId);
                // The body holds only MerID and a signature from function.buildMerchantSignature.
                params.put("SignCode", function.buildMerchantSignature(GlobalValue.merchantId, GlobalValue.securityCode));
                String body = gsonOtt.toJson(params);
                getUseInstallmentAsync getUseInstallmentAsync = new getUseInstallmentAsync();
                getUseInstallmentAsync.execute(urlpay, body);
            } else {
                Installments installResult = new Installments();
                installResult.statusCode = orderResult.statusCode;
                if (delegate != null) {
                    delegate.onInstallments(installResult);
                }
                if (uiDelegate != null) {
                    uiDelegate.onInstallments(installResult);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * useCreditCard is set to false before validation, so the pending getPayAsync routes its reply
     * to onPayLater. Merchant credentials are checked, then the transaction, and the first
     * failure's status and message go to onPayLater right away.
     */
    public void payLater(final TransactionInfo transInfo) {
        String urlpay = GlobalValue.serviceAddress + "PayLaterOrder";
        TransactionResult paylaterResult = new TransactionResult();
        useCreditCard = false;
        ConfirmOrderResult orderResult = function.validateMerchantIds(GlobalValue.merchantId, GlobalValue.securityCode);
        try {
            if (orderResult.statusCode.equals("10001")) {
                Gson gsonOtt = new Gson();
                ConfirmOrderResult transResult = function.validateTransaction(transInfo);
                if (transResult.statusCode.equals("10001")) {
                    // Unlike the card request, this body has no ReturnUrl or CustomeArgs. It is
                    // signed with function.buildTransactionSignature instead of buildPaySign.
                    AbstractMap<String, Object> params = new LinkedHashMap<>();
                    params.put("MerID", GlobalValue.merchantId);
                    params.put("MerTradeNo", transInfo.merTradeNo);
                    params.put("MerTradeDate", function.formatDateTime(transInfo.merTradeDate));
                    params.put("PaymentType", transInfo.paymentType);
                    params.put("ProductName", transInfo.productName);
                    params.put("CurrencyType", transInfo.currencyType);
                    params.put("TotalAmt", transInfo.totalAmt);
                    params.put("Remark", transInfo.remark);
                    params.put("SignCode", function.buildTransactionSignature(transInfo, GlobalValue.merchantId, GlobalValue.securityCode));
                    String body = gsonOtt.toJson(params);
                    payFlag = false;
                    getPayAsync getPayAsync = new getPayAsync();
                    getPayAsync.execute(urlpay, body);
                } else {
                    paylaterResult.statusCode = transResult.statusCode;
                    paylaterResult.message = transResult.message;
                    if (delegate != null) {
                        delegate.onPayLater(paylaterResult);
                    }

                    if (uiDelegate != null) {
                        uiDelegate.onPayLater(paylaterResult);
                    }
                }
            } else {
                paylaterResult.statusCode = orderResult.statusCode;
                paylaterResult.message = orderResult.message;
                if (delegate != null) {
                    delegate.onPayLater(paylaterResult);
                }

                if (uiDelegate != null) {
                    uiDelegate.onPayLater(paylaterResult);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks merchant credentials, then the card, then the transaction through function's
     * validators, and sends the first failure's status and message straight to onCreditPay2 and
     * onCreditPay. The returned object carries that failure. Once the request is sent, the object
     * is returned empty before any reply, and the real outcome arrives only through the listeners.
     */
    public TransactionResult payWithCreditCard(final TransactionInfo transInfo, final CreditCardInfo CCInfo) {
        String urlpay = GlobalValue.serviceAddress + "payo2o";
        TransactionResult paywithcreditResult = new TransactionResult();
        // Set first, so getPayAsync, which reads it when the reply arrives, sends the reply to the
        // card callbacks and runs verifyOrder.
        useCreditCard = true;
        ConfirmOrderResult orderResult = function.validateMerchantIds(GlobalValue.merchantId, GlobalValue.securityCode);
        try {
            if (orderResult.statusCode.equals("10001")) {
                Gson gsonOtt = new Gson();
                ConfirmOrderResult CCResult = function.validateCreditCard(CCInfo);
                if (CCResult.statusCode.equals("10001")) {
                    ConfirmOrderResult transResult = function.validateTransaction(transInfo);
                    if (transResult.statusCode.equals("10001")) {
                        AbstractMap<String, Object> params = new LinkedHashMap<>();
                        params.put("MerID", GlobalValue.merchantId);
                        params.put("MerTradeNo", transInfo.merTradeNo);
                        params.put("MerTradeDate", function.formatDateTime(transInfo.merTradeDate));
                        params.put("PaymentType", transInfo.paymentType);
                        params.put("ProductName", transInfo.productName);
                        params.put("CurrencyType", transInfo.currencyType);
                        params.put("TotalAmt", transInfo.totalAmt);
                        params.put("ReturnUrl", "");
                        params.put("Remark", transInfo.remark);
                        // SignCode and CustomeArgs both use buildCustomArgs output, so the signed
                        // card text and the sent text are the same. Gson writes CustomeArgs as a
                        // JSON string value, not as a nested object.
                        params.put("SignCode", buildPaySign(transInfo, CCInfo));
                        params.put("CustomeArgs", buildCustomArgs(CCInfo));
                        String body = gsonOtt.toJson(params);
                        payFlag = false;
                        getPayAsync getPayAsync = new getPayAsync();
                        getPayAsync.execute(urlpay, body);
                    } else {
                        paywithcreditResult.statusCode = transResult.statusCode;
                        paywithcreditResult.message = transResult.message;
                        if (delegate != null) {
                            delegate.onCreditPay2(paywithcreditResult);
                        }

                        if (uiDelegate != null) {
                            uiDelegate.onCreditPay(paywithcreditResult);
                        }
                    }
                } else {
                    paywithcreditResult.statusCode = CCResult.statusCode;
                    paywithcreditResult.message = CCResult.message;
                    if (delegate != null) {
                        delegate.onCreditPay2(paywithcreditResult);
                    }

                    if (uiDelegate != null) {
                        uiDelegate.onCreditPay(paywithcreditResult);
                    }
                }
            } else {
                paywithcreditResult.statusCode = orderResult.statusCode;
                paywithcreditResult.message = orderResult.message;
                if (delegate != null) {
                    delegate.onCreditPay2(paywithcreditResult);
                }

                if (uiDelegate != null) {
                    uiDelegate.onCreditPay(paywithcreditResult);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return paywithcreditResult;
    }
}
