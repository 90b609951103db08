// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: order to confirm.
// A plain data class; nothing here reports a payment as made.
package Data;

public class ConfirmOrderInfo {

    public String tradeCode;
    public String merTradeNo;
}
