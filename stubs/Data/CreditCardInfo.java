// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: credit card entered by the user.
// A plain data class; nothing here reports a payment as made.
package Data;

public class CreditCardInfo {

    public String cardNo1;
    public String cardNo2;
    public String cardNo3;
    public String cardNo4;
    public String cardNum1;
    public String cardNum2;
    public String cardNum3;
    public String cardNum4;
    public String cardNumber1;
    public String cardNumber2;
    public String cardNumber3;
    public String cardNumber4;
    public String cvv;
    public String cvc;
    public String securityCode;
    public String expireMonth;
    public String expireYear;
    public String expirationMonth;
    public String expirationYear;
    public String installment;
    public String installCount;
}
