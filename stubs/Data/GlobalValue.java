// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: state shared by the payment screens.
// A plain data class; nothing here reports a payment as made.
package Data;

import android.app.Activity;
import android.content.Context;

public final class GlobalValue {

    public static Context context;
    public static Activity currentActivity;
    public static boolean isProduction;
    public static String baseUrl;
    public static String serviceAddress;
    public static String merchantId;
    public static String securityCode;
    public static String apiMac;
    public static Boolean currency;
    public static TransactionInfo transaction;
    public static TransactionInfo transactionInfo;
    public static ConfirmOrderResult confirmOrderResult;
    public static Payments payments;
    public static TransactionResult creditPayResult;
    public static TransactionResult payLaterResult;
    public static TransactionResult queryOrderResult;
    public static TransactionResult queryResult;
    public static PayResult payResult;

    private GlobalValue() {
    }
}
