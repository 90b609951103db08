// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: payment methods on offer, by payway type.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.ArrayList;
import java.util.List;

public class Payments {

    public String statusCode;
    public String resultCode;
    public List<Installment> installmentList = new ArrayList<>();
    public ArrayList<Payment> paywayType1Payments = new ArrayList<>();
    public ArrayList<Payment> paywayType3Payments = new ArrayList<>();
    public ArrayList<Payment> paywayType4Payments = new ArrayList<>();
    public ArrayList<Payment> paywayType5Payments = new ArrayList<>();
    public ArrayList<Payment> creditCardList = new ArrayList<>();
    public ArrayList<Payment> atmList = new ArrayList<>();
    public ArrayList<Payment> cvsList = new ArrayList<>();
    public ArrayList<Payment> barcodeList = new ArrayList<>();
}
