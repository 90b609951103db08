// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: payment-kind-specific details of a transaction result.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.Date;

public class CustomArgsResult {

    public String virtualAccount;
    public String bankNo;
    public Date payDeadline;
    public String barcode1;
    public String barcode2;
    public String barcode3;
    public Date expireDate;
    public String bankCode;
    public String accountNo;
    public String paymentNo;
    public String paymentInfo;
    public String creditCardNo;
    public String cvsCode;
    public String storeName;
    public String acquirerBankType;
}
