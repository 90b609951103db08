// Stand-in for the OnePaid/Gangu payment SDK data model (package Data), which no registry serves: answer to an order confirmation.
// A plain data class; nothing here reports a payment as made.
package Data;

public class ConfirmOrderResult {

    public String statusCode;
    public String message;
    public String productName;
    public CustomArgsResult customArgs;
}
