// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: the order to pay.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.Date;

public class TransactionInfo {

    public String merTradeNo;
    public Date merTradeDate;
    public int paymentType;
    public int currencyType;
    public String productName;
    public String totalAmt;
    public String remark;
    public int channelId;
    public String totalPrice;
}
