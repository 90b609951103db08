package privilio.gangutech.com.privilio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import Data.ConfirmOrderResult;
import Data.CreditCardInfo;
import Data.GlobalValue;
import Data.TransactionInfo;

/**
 * Shared helpers of the payment screens: the gateway's date formats, the MD5 sign codes, the
 * checks made on merchant, order and card before a request, and the JSON POST to the gateway.
 * The checks answer with the gateway's status codes ("10001" when valid) and the matching
 * result_code_* text.
 */
public class function {

    /** Date and time as the gateway sends and takes them, e.g. MerTradeDate and PaymentDate. */
    public static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
    public static final String DATE_MINUTES_PATTERN = "yyyy/MM/dd HH:mm";
    /** Years offered for a card's expiry, starting with the current one. */
    public static final int EXPIRE_YEAR_COUNT = 10;

    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(date);
    }

    public static String formatDateMinutes(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_MINUTES_PATTERN, Locale.US).format(date);
    }

    /**
     * Null when the text is empty or not in DATE_TIME_PATTERN.
     */
    public static Date parseDateTime(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Sign code of the requests that carry only the merchant: CanUsePayment, CanUseInstallment. */
    public static String buildMerchantSignature(String merchantId, String securityCode) {
        try {
            String plain = "SecurityCode=" + securityCode + "&MerID=" + merchantId;
            return md5Hex(URLEncoder.encode(plain, "UTF-8").toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Sign code of an order (PayLaterOrder, payo2o), fields in the gateway's alphabetical order. */
    public static String buildTransactionSignature(TransactionInfo transInfo, String merchantId, String securityCode) {
        try {
            String plain = "SecurityCode=" + securityCode +
                    "&CurrencyType=" + transInfo.currencyType +
                    "&MerID=" + merchantId +
                    "&MerTradeDate=" + formatDateTime(transInfo.merTradeDate) +
                    "&MerTradeNo=" + transInfo.merTradeNo +
                    "&PaymentType=" + transInfo.paymentType +
                    "&ProductName=" + transInfo.productName +
                    "&Remark=" + transInfo.remark +
                    "&TotalAmt=" + transInfo.totalAmt;
            return md5Hex(URLEncoder.encode(plain, "UTF-8").toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ConfirmOrderResult validateMerchantIds(String merchantId, String securityCode) {
        ConfirmOrderResult result = newResult("10001", R.string.result_code_10001);
        if (merchantId == null || securityCode == null || merchantId.equals("") || securityCode.equals("")) {
            setStatus(result, "90001", R.string.result_code_90001);
        }
        return result;
    }

    /**
     * The same checks as OnePaidPayment.validateOrder; the last failing check gives the code.
     */
    public static ConfirmOrderResult validateTransaction(TransactionInfo transInfo) {
        ConfirmOrderResult result = newResult("10001", R.string.result_code_10001);
        try {
            if (transInfo.merTradeNo == null || transInfo.merTradeNo.length() > 20 || transInfo.merTradeNo.length() == 0) {
                setStatus(result, "70001", R.string.result_code_70001);
            }
            if (transInfo.merTradeDate == null) {
                setStatus(result, "70002", R.string.result_code_70002);
            }
            if (transInfo.paymentType == 0) {
                setStatus(result, "70003", R.string.result_code_70003);
            }
            if (transInfo.productName == null || transInfo.productName.length() > 200 || transInfo.productName.trim().length() == 0) {
                setStatus(result, "70004", R.string.result_code_70004);
            }
            if (transInfo.currencyType == 0) {
                setStatus(result, "70005", R.string.result_code_70005);
            }
            String[] amountParts = transInfo.totalAmt == null ? new String[0] : transInfo.totalAmt.split("\\.");
            if (transInfo.totalAmt == null || !transInfo.totalAmt.contains(".") || amountParts.length != 2 || amountParts[1].length() < 2) {
                setStatus(result, "70006", R.string.result_code_70006);
            }
            if (transInfo.remark == null || transInfo.remark.length() > 300) {
                setStatus(result, "70007", R.string.result_code_70007);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The same checks as OnePaidPayment.validateCreditCard; the first failing check gives the code.
     */
    public static ConfirmOrderResult validateCreditCard(CreditCardInfo ccInfo) {
        ConfirmOrderResult result = newResult("10001", R.string.result_code_10001);
        try {
            if (ccInfo.expireMonth == null || ccInfo.expireMonth.length() != 2) {
                setStatus(result, "80003", R.string.result_code_80003);
            } else if (ccInfo.expireYear == null || ccInfo.expireYear.length() != 2) {
                setStatus(result, "80004", R.string.result_code_80004);
            } else if (ccInfo.cvc == null || ccInfo.cvc.length() != 3) {
                setStatus(result, "80002", R.string.result_code_80002);
            } else {
                String cardNumber = ccInfo.cardNumber1 + ccInfo.cardNumber2 + ccInfo.cardNumber3 + ccInfo.cardNumber4;
                if (cardNumber.length() != 16 || !isValidLuhn(cardNumber)) {
                    setStatus(result, "80001", R.string.result_code_80001);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Luhn checksum over the digits of the card number; false for an empty or non-digit number. */
    public static boolean isValidLuhn(String cardNumber) {
        if (cardNumber == null || cardNumber.length() == 0) {
            return false;
        }
        int total = 0;
        boolean doubleIt = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = Character.digit(cardNumber.charAt(i), 10);
            if (digit < 0) {
                return false;
            }
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            total += digit;
            doubleIt = !doubleIt;
        }
        return total % 10 == 0;
    }

    /** Two-digit expiry years for the year spinner, from this year on. */
    public static ArrayList<String> getYearOptions(Context context) {
        ArrayList<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < EXPIRE_YEAR_COUNT; i++) {
            years.add(String.format(Locale.US, "%02d", (year + i) % 100));
        }
        return years;
    }

    /**
     * POSTs params[1] as a JSON body to the URL params[0] and returns the answer's body. Runs on
     * the calling (background) thread; an error status or a network failure throws.
     */
    public static String postJson(String... params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(params[1].getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code + " from " + params[0]);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static ConfirmOrderResult newResult(String statusCode, int messageRes) {
        ConfirmOrderResult result = new ConfirmOrderResult();
        setStatus(result, statusCode, messageRes);
        return result;
    }

    private static void setStatus(ConfirmOrderResult result, String statusCode, int messageRes) {
        result.statusCode = statusCode;
        result.message = GlobalValue.context != null ? GlobalValue.context.getString(messageRes) : "";
    }
}
