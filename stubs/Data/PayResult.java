// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: outcome shown on the pay-done page.
// A plain data class; nothing here reports a payment as made.
package Data;

public class PayResult {

    public String status;
    public String state;
    public String orderId;
    public String totalAmount;
    public String amount;
    public String payType;
    public String payTypeName;
    public int payKind;
    public String bankCode;
    public String bankAccount;
    public String cvsCode;
    public String barcode1;
    public String barcode2;
    public String barcode3;
    public String deadline;
    public String expireDate;
    public String productName;
    public String merTradeNo;
    public String paymentInfo;
    public String accountNo;
    public String paymentNo;
}
