/*
 * Shows a list of AEPSStatus records in a RecyclerView, one mpos_report_adapter row per record.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the record at the given position. It hides the card and RRN rows
 * when they have no value, reformats the entry date when it holds a T separator, and picks a
 * status icon from the record's type. Counting and binding both read the list handed to the
 * constructor.
 */
package com.melvevia.paykat.Dashboard.dto;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvevia.paykat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AEPSReportAdapter extends RecyclerView.Adapter<AEPSReportAdapter.MyViewHolder> {

    int resourceId = 0;
    public TextInputLayout tilRemark;
    public EditText etRemark;
    public Button cancelButton, okButton;

    /**
     * Used during binding to read the currency string resource.
     */
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView InvoiceNo, CardNumber, Date, Amount, RRN, PaymentId,MPosType,TerminalId;
        public ImageView statusImg;
        public AppCompatImageView operatorImg;
        public LinearLayout llCardNo, llRRN;

        /**
         * Resolves every child view once when the row is inflated, so binding a recycled row only
         * has to set values.
         */
        public MyViewHolder(View view) {
            super(view);
            TerminalId = (AppCompatTextView) view.findViewById(R.id.terminal_id);
            InvoiceNo = (AppCompatTextView) view.findViewById(R.id.invoiceno);
            PaymentId = (AppCompatTextView) view.findViewById(R.id.paymentid);
            RRN = (AppCompatTextView) view.findViewById(R.id.rrn);
            MPosType = (AppCompatTextView) view.findViewById(R.id.mpos_type);
            Amount = (AppCompatTextView) view.findViewById(R.id.amount);
            Date = (AppCompatTextView) view.findViewById(R.id.date);
            CardNumber = (AppCompatTextView) view.findViewById(R.id.cardno);
            statusImg = (ImageView) view.findViewById(R.id.statusImg);
            operatorImg = (AppCompatImageView) view.findViewById(R.id.operatorImage);
            llCardNo = (LinearLayout) view.findViewById(R.id.ll_cardno);
            llRRN = (LinearLayout) view.findViewById(R.id.ll_rrn);

        }
    }
    private ArrayList<AEPSStatus> transactionsList;
    /**
     * Keeps the caller's list reference itself; every count and bind reads from that same list.
     */
    public AEPSReportAdapter(ArrayList<AEPSStatus> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpos_report_adapter, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AEPSStatus transaction = transactionsList.get(position);
        // Concatenating with an empty string turns a null value into the text null instead of
        // throwing.
        holder.TerminalId.setText(""+transaction.getTerminalId());
        holder.InvoiceNo.setText(""+transaction.getMerchantRefInvoiceNo());
        holder.PaymentId.setText(""+transaction.getPaymentId());

        // The RRN row is shown only for a non-null, non-empty value. The else branch must hide it
        // explicitly, because a recycled row may still be visible from an earlier record.
        if(transaction.getRrn()!=null && transaction.getRrn().length()>0) {
            holder.RRN.setText(""+transaction.getRrn());
            holder.llRRN.setVisibility(View.VISIBLE);
        }else{
            holder.llRRN.setVisibility(View.GONE);
        }

        holder.MPosType.setText(""+transaction.getTransactionType());
        // The amount is shown as the currency string resource, a space, and the requested amount
        // exactly as stored, with no number formatting.
        holder.Amount.setText(mContext.getResources().getString(R.string.rupiya)+" "+transaction.getRequestedAmount());
        // The raw entry date goes in first and is replaced below only when it splits on T and both
        // halves parse.
        holder.Date.setText(""+transaction.getEntryDate());
        if(transaction.getCardNumber()!=null && transaction.getCardNumber().length()>0) {
            holder.CardNumber.setText(""+transaction.getCardNumber());
            holder.llCardNo.setVisibility(View.VISIBLE);
        }else{
            holder.llCardNo.setVisibility(View.GONE);
        }

        // An entry of the form yyyy-MM-ddTHH:mm:ss splits into a date half and a time half and is
        // shown as dd-MMM-yyyy , hh:mm:ss aa, so an hour of 14 becomes 02 with PM.
        if(transaction.getEntryDate().contains("T")){
            String[] date=transaction.getEntryDate().split("T");
            String nDate=date[0];
            String nTime=date[1];
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat outputTime = new SimpleDateFormat("hh:mm:ss aa");
            try {
                Date entryDate = input.parse(nDate);  // parse input
                // parse(String) may stop before the end of the text, so trailing text after the
                // seconds, such as a fraction, does not make it fail.
                Date entryTime = time.parse(nTime);  // parse input
                Log.e("===============", "======currentData======" + output.format(entryDate)+"===="+outputTime.format(entryTime));

                holder.Date.setText(output.format(entryDate)+" , "+outputTime.format(entryTime)); // format output
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Type is matched ignoring case: SUCCESS gets the check icon, PENDING the pending icon,
        // and any other value the cancel icon.
        try {
            if (transaction.getType().equalsIgnoreCase("SUCCESS")) {
                holder.statusImg.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            } else if (transaction.getType().equalsIgnoreCase("PENDING")) {
                holder.statusImg.setBackgroundResource(R.drawable.ic_status_pending);
            } else {
                holder.statusImg.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
            }
        } catch (Exception e) {
            holder.statusImg.setBackgroundResource(0);
            Log.e("exception", "" + e.getMessage());
        }
    }

    private boolean validateText() {
        if (etRemark.getText().toString().trim().isEmpty()) {
            tilRemark.setError(mContext.getString(R.string.err_msg_text));
            okButton.setEnabled(false);
            return false;
        }
        okButton.setEnabled(true);

        return true;
    }
    @Override
    public int getItemCount() {
        return transactionsList.size();
    }
}
