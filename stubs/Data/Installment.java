// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: one instalment option.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.ArrayList;

public class Installment {

    public String installCount;
    public String interestRate;
    public String instItem;
    public ArrayList<String> corpCodes = new ArrayList<>();
    public String annualRate;
    public String times;
    public String rate;
    public ArrayList<String> options = new ArrayList<>();
    public ArrayList<String> banks = new ArrayList<>();
}
