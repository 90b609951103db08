// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: instalment options.
// A plain data class; nothing here reports a payment as made.
package Data;

import java.util.ArrayList;
import java.util.List;

public class Installments {

    public String statusCode;
    public String resultCode;
    public List<Installment> items = new ArrayList<>();
    public List<Installment> installments = new ArrayList<>();
    public List<Installment> installmentList = new ArrayList<>();
}
