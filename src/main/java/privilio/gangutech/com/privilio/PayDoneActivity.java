/*
 * Displays a finished payment from GlobalValue.payResult, choosing which rows to show by its
 * payKind, and can save the visible result panel to the device's image gallery. onCreate first
 * builds an OnePaidPayment from the merchant settings in GlobalValue, with this activity as its
 * delegate, and then calls initViews. initViews fills the text rows, switches rows per kind, and
 * draws CODE_39 barcodes through createBarcode, createBarcodeBitmap and rotateBitmap. It also
 * colours the deadline and wires the finish and save buttons. Saving renders paySaveLayout into a
 * bitmap with createViewBitmap and inserts it through MediaStore, reporting success or failure in
 * a dialog.
 */
package privilio.gangutech.com.privilio;

import Data.ConfirmOrderResult;
import Data.GlobalValue;
import Data.Installments;
import Data.Payments;
import Data.TransactionResult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the outcome held in GlobalValue.payResult. The layout depends on payKind: 0 ATM, 1, 2
 * convenience store, 3 barcodes. The payment delegate callbacks are empty, so this screen only
 * displays results.
 */
public class PayDoneActivity extends Activity implements  OnePaidPayment.PaymentDelegate{
    /**
     * Fully opaque white and black ARGB values, used for light and dark barcode modules.
     */
    public static final int WHITE_ARGB = 0xFFFFFFFF;
    public static final int BLACK_ARGB = 0xFF000000;

    public TransactionResult transactionResult;

    // UI Parts
    public LinearLayout barTitleLayout, barImageLayout;
    public LinearLayout paySaveLayout;
    public ImageView barImage1, barImage2, barImage3;
    public TextView bar1Label, bar2Label, bar3Label;
    public TextView stateView, idView, nameView, totalView;
    public TextView payTypeView, bankCodeLabel, bankCodeView;
    public TextView bankAccountLabel, bankAccountView;
    public TextView deadlineView, hint1View, hint2View;
    public LinearLayout bankCodeLayout, bankAccountLayout;
    public LinearLayout bankDeadlineLayout;
    public Button finishButton ,saveButton;

    /**
     * Built in initPayment with this activity as its delegate.
     */
    public OnePaidPayment onePaidPayment;

    /**
     * Returns "UTF-8" as soon as any character code is above 255, otherwise null, meaning no
     * charset hint is passed. For example, "AB12" gives null, while a string containing "€"
     * (0x20AC) gives "UTF-8". An empty string gives null.
     */
    public static String charsetFor(CharSequence text){
        for (int i=0;i<text.length();i++){
            if (text.charAt(i)>255){

                return "UTF-8";
            }
        }
        return null;
    }

    @Override
    public void onPayResult(TransactionResult _result) {

    }

    @Override
    public void onPayLaterResult(TransactionResult _result) {

    }

    @Override
    public void onCreditPayResult(TransactionResult _result) {

    }

    @Override
    public void onPaymentList(Payments _result) {

    }

    @Override
    public void onInstallments(Installments _result) {

    }

    @Override
    public void onConfirmOrder(ConfirmOrderResult result) {

    }

    /**
     * Rotates about the origin with a Matrix, and filtering is on because the last argument is
     * true. Any exception, including a null bitmap, is printed and null is returned.
     */
    public final Bitmap rotateBitmap(int angle, Bitmap bitmap)
    {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            return rotatedBitmap;

        }catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts with a placeholder drawable, which survives only if an exception is thrown before the
     * barcode call assigns a result. If createBarcodeBitmap returns null, rotateBitmap then fails
     * on the null bitmap and also returns null, so the ImageView gets null.
     */
    public Bitmap createBarcode(String code){

        Bitmap mBitmap ;
        mBitmap = BitmapFactory.decodeResource (getResources(), R.drawable.store_pro_img_nophoto_l);

        try {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The barcode spans the full screen width in pixels at a fixed height of 200.
            int width = displayMetrics.widthPixels;
            int height = 200;
            mBitmap = createBarcodeBitmap(code, BarcodeFormat.CODE_39, width, height);
            mBitmap = rotateBitmap(0, mBitmap);

        } catch ( Exception e) {

            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Returns null for null contents, and also when the writer rejects them with
     * IllegalArgumentException. A WriterException propagates to the caller.
     */
    public  Bitmap createBarcodeBitmap(String contents, BarcodeFormat format, int width, int height)
            throws WriterException
    {
        if (contents == null) {
            return null;
        }
        String charset = charsetFor(contents);
        Map<EncodeHintType, Object> hints;
        // A charset hint is only built for text that charsetFor flags. Otherwise null hints leave
        // the writer's default encoding.
        if (charset != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        } else {
            hints = null;
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix;
        try
        {
            bitMatrix = writer.encode(contents, format, width, height, hints);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        // Pixels are stored row by row. For example, with a matrix 300 wide, module (5, 2) lands
        // at index 2*300+5 = 605.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++)
        {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK_ARGB : WHITE_ARGB;
            }
        }
        // The bitmap takes the matrix's own dimensions, which come from the writer rather than
        // directly from the requested width and height.
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * Draws the view at its current laid-out size. A view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, which saveBarcodeImage catches.
     */
    public Bitmap createViewBitmap(View view){
        Bitmap bitmap =  Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    public void saveBarcodeImage(){

        try {
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "OnePaid");
            dir.mkdirs();

            File file = new File(dir, GlobalValue.payResult.productName);

            // The whole result panel is captured, not just the barcode images, so on-screen text
            // is saved too.
            Bitmap mBitmap = createViewBitmap(paySaveLayout);
            Log.i("Bar","H:"+barImageLayout.getHeight()+",W:"+barImageLayout.getWidth());


            // insertImage returns the new image's URI as a string, or null when the insert fails.
            // The product name is used as the title.
            String saveImage = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap,
                    GlobalValue.payResult.productName,
                    "");

            mDialog.dismissProgress();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PayDoneActivity.this);
            // A null URI leads to the same failure message as the exception path below.
            if (saveImage != null){
                alertDialog.setMessage(getResources().getString(R.string.dlg_msg_save_success));
            }else{
                alertDialog.setMessage(getResources().getString(R.string.dlg_msg_save_fail));

            }
            alertDialog.setPositiveButton(getResources().getString(R.string.dlg_btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();

        }catch (Exception e) {
            e.printStackTrace();
            mDialog.dismissProgress();
            new AlertDialog.Builder(PayDoneActivity.this)
                    .setMessage(getResources().getString(R.string.dlg_msg_save_fail))
                    .setPositiveButton(getResources().getString(R.string.dlg_btn_ok), null)
                    .setCancelable(false)
                    .show();
        }

    }

    public void initViews(){
        this.barTitleLayout = (LinearLayout) findViewById(R.id.llBarTitle);
        this.barImageLayout = (LinearLayout) findViewById(R.id.llBarImage);
        this.paySaveLayout = (LinearLayout) findViewById(R.id.llPaySave);

        this.barImage1 = (ImageView) findViewById(R.id.ivBar1);
        this.barImage2 = (ImageView) findViewById(R.id.ivBar2);
        this.barImage3 = (ImageView) findViewById(R.id.ivBar3);
        this.bar1Label = (TextView) findViewById(R.id.tvBar1);
        this.bar2Label = (TextView) findViewById(R.id.tvBar2);
        this.bar3Label = (TextView) findViewById(R.id.tvBar3);
        this.stateView = (TextView) findViewById(R.id.tvStateValue);
        this.idView = (TextView) findViewById(R.id.tvIDValue);
        this.nameView = (TextView) findViewById(R.id.tvNameValue);
        this.totalView = (TextView) findViewById(R.id.tvTotalValue);
        this.payTypeView = (TextView) findViewById(R.id.tvPayTypeValue);
        this.bankCodeLayout = (LinearLayout) findViewById(R.id.llBankCode);
        this.bankCodeLabel = (TextView) findViewById(R.id.tvBankCode);
        this.bankCodeView = (TextView) findViewById(R.id.tvBankCodeValue);
        this.bankAccountLayout = (LinearLayout) findViewById(R.id.llBankAccount);
        this.bankAccountLabel = (TextView) findViewById(R.id.tvBankAccount);
        this.bankAccountView = (TextView) findViewById(R.id.tvBankAccountValue);
        this.bankDeadlineLayout = (LinearLayout) findViewById(R.id.llBankDeadline);
        this.deadlineView = (TextView) findViewById(R.id.tvDeadlineValue);
        this.hint1View = (TextView) findViewById(R.id.tvHint1);
        this.hint2View = (TextView) findViewById(R.id.tvHint2);
        this.finishButton = (Button) findViewById(R.id.btnNext);
        this.saveButton = (Button) findViewById(R.id.btnSave);

        // Every value comes straight from GlobalValue.payResult, so it must be filled before this
        // activity starts.
        this.stateView.setText(GlobalValue.payResult.status);
        this.idView.setText(GlobalValue.payResult.orderId);
        this.nameView.setText(GlobalValue.payResult.productName);
        // Shown as "$" + amount + unit string. For example, amount "500" becomes "$500" followed
        // by the unit text.
        this.totalView.setText("$" + GlobalValue.payResult.totalAmount + getResources().getString(R.string.ui_pay_result_lb_unit));
        this.payTypeView.setText(GlobalValue.payResult.payTypeName);
        // payKind values other than 0 to 3 leave every row as the layout defines it.
        switch (GlobalValue.payResult.payKind) {

            case 0:{
                //atm

                this.bankCodeLabel.setText(getResources().getString(R.string.ui_pay_result_lb_bank_code));
                this.bankCodeView.setText(GlobalValue.payResult.bankCode);
                this.bankAccountLayout.setVisibility(View.VISIBLE);
                this.bankAccountLabel.setText(getResources().getString(R.string.ui_pay_result_lb_bank_account));
                this.bankAccountView.setText(GlobalValue.payResult.bankAccount);

                // Channel 33 gets atm_hint2 and atm_hint_chunhua after the common hint. Every
                // other channel gets atm_hint3 instead.
                if(GlobalValue.transaction.channelId == 33){
                    this.hint2View.setText(getResources().getString(R.string.ui_pay_result_lb_atm_hint) + "\n" + getResources().getString(R.string.ui_pay_result_lb_atm_hint2) + "\n" + getResources().getString(R.string.ui_pay_result_lb_atm_hint_chunhua));

                }else {
                    this.hint2View.setText(getResources().getString(R.string.ui_pay_result_lb_atm_hint) + "\n" + getResources().getString(R.string.ui_pay_result_lb_atm_hint3));
                }
                break;
            }

            case 1:{
                // Hiding the deadline row here also skips the deadline colouring below.
                this.bankCodeLayout.setVisibility(View.GONE);
                this.bankDeadlineLayout.setVisibility(View.GONE);
                this.hint2View.setText(getResources().getString(R.string.ui_pay_result_lb_atm_hint));
                break;
            }

            case 2:{
                // cvs

                this.bankCodeLabel.setText(getResources().getString(R.string.ui_pay_result_lb_cvsname));
                this.bankCodeView.setText(GlobalValue.payResult.bankCode);
                this.bankAccountLayout.setVisibility(View.VISIBLE);
                this.bankAccountLabel.setText(getResources().getString(R.string.ui_pay_result_lb_cvscode));
                this.bankAccountView.setText(GlobalValue.payResult.cvsCode);
                this.hint2View.setText(getResources().getString(R.string.ui_pay_result_lb_atm_hint) + "\n" + getResources().getString(R.string.ui_pay_result_lb_cvs_hint2));
                break;
            }

            case 3:{
                // barcode
                this.barImageLayout.setVisibility(View.VISIBLE);
                // The raw strings are shown under each image, so they remain readable if a barcode
                // bitmap is null.
                this.bar1Label.setText(GlobalValue.payResult.barcode1);
                this.bar2Label.setText(GlobalValue.payResult.barcode2);
                this.bar3Label.setText(GlobalValue.payResult.barcode3);

                this.barImage1.setImageBitmap(createBarcode(GlobalValue.payResult.barcode1));
                this.barImage2.setImageBitmap(createBarcode(GlobalValue.payResult.barcode2));
                this.barImage3.setImageBitmap(createBarcode(GlobalValue.payResult.barcode3));
                this.barTitleLayout.setVisibility(View.VISIBLE);
                // Only the bank code row is hidden. The account and deadline rows keep the
                // layout's visibility.
                this.bankCodeLayout.setVisibility(View.GONE);

                this.hint2View.setText(getResources().getString(R.string.ui_pay_result_lb_atm_hint) + "\n" + getResources().getString(R.string.ui_pay_result_lb_bar_hint2));

                break;
            }


        }

        // The deadline is only formatted when its row is still visible, so kind 1 skips it.
        if(this.bankDeadlineLayout.getVisibility() == View.VISIBLE){
            String content = getResources().getString(R.string.ui_pay_result_lb_deadline_start) + GlobalValue.payResult.deadline + getResources().getString(R.string.ui_pay_result_lb_deadline_end);
            Spannable WordToSpan = new SpannableString(content);
            // The red span begins at index 2, so it lines up with the deadline only while the
            // start string is two characters long. A 10-character deadline colours indices 2 to
            // 11.
            WordToSpan.setSpan(new ForegroundColorSpan(Color.RED), 2, 2 + GlobalValue.payResult.deadline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.deadlineView.setText(WordToSpan);
        }


        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }


        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving reads the panel's current drawn size, so it works only after the layout
                // has been measured.
                saveBarcodeImage();
            }


        });
    }

    public void clearPayment() {
    }
    public void initPayment() {
        // init payment library
        this.onePaidPayment = new OnePaidPayment(this,GlobalValue.merchantId,GlobalValue.apiMac,GlobalValue.currency);
        this.onePaidPayment.delegate = this;
        this.transactionResult = new TransactionResult();
    }

    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_done);


        // initPayment runs before initViews. initViews reads GlobalValue.payResult and
        // GlobalValue.transaction directly.
        this.initPayment();
        this.initViews();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pay_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
