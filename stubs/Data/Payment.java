// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: one payment method.
// A plain data class; nothing here reports a payment as made.
package Data;

public class Payment {

    public int paywayType;
    public int paymentType;
    public String paymentName;
    public String paymentImgUrl;
    public String name;
    public int code;
}
