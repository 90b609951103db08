// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: result of a
// payment request as the payment service answered it. It extends PayResult because the payment screens hand
// either one on through GlobalValue.payResult; productName, merTradeNo and amount are inherited from it.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.Date;

public class TransactionResult extends PayResult {

    public String statusCode;
    public String message;
    public String merId;
    public String merchantId;
    public String tradeNo;
    public Date paymentDate;
    public int paymentType;
    public int paywayType;
    public int currencyType;
    public String totalAmt;
    public String remark;
    public String signCode;
    public String resultCode;
    public CustomArgsResult customArgs;
}
