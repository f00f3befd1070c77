/*
 * Binds AEPSStatus entries to recharge_report_adapter rows in a RecyclerView. Each MyViewHolder
 * looks up the row's five text views and status image once. onBindViewHolder then fills them from
 * the entry at that position. The constructor keeps the given list reference, so later changes to
 * that list show once the adapter is notified.
 */
package com.melvevia.paykat.RechargeReport.dto;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvevia.paykat.Dashboard.dto.AEPSStatus;
import com.melvevia.paykat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/** The recharge report's rows, shown as AEPSReportAdapter shows the AEPS report's. */
public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<AEPSStatus> transactionsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the operator id, mobile number, amount, entry date and transaction id for one row.
         */
        public AppCompatTextView Operator, Number, Amount, Date, TransactionId;
        public ImageView statusImg;

        public MyViewHolder(View view) {
            super(view);
            Operator = (AppCompatTextView) view.findViewById(R.id.operator);
            Number = (AppCompatTextView) view.findViewById(R.id.number);
            Amount = (AppCompatTextView) view.findViewById(R.id.amount);
            Date = (AppCompatTextView) view.findViewById(R.id.date);
            TransactionId = (AppCompatTextView) view.findViewById(R.id.transaction_id);
            statusImg = (ImageView) view.findViewById(R.id.statusImg);
        }
    }

    public RechargeReportAdapter(ArrayList<AEPSStatus> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_report_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AEPSStatus operator = transactionsList.get(position);
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        holder.Operator.setText("" + operator.getOpraterId());
        holder.Number.setText("" + operator.getMobileNo());
        // The amount is prefixed with the rupiya string and a space, and is not reformatted.
        holder.Amount.setText(mContext.getResources().getString(R.string.rupiya) + " " + operator.getAmount());
        holder.TransactionId.setText("" + operator.getTransactionId());
        // The raw entry date is set first, so it stays on screen when the parse below throws
        // ParseException.
        holder.Date.setText("" + operator.getEntryDate());
        try {
            // Turns "yyyy-MM-dd'T'HH:mm:ss" into "dd-MMM-yyyy , HH:mm:ss aa". HH stays 24-hour
            // next to the am/pm marker, so a 15:30:00 entry shows "15:30:00 PM".
            holder.Date.setText(new SimpleDateFormat("dd-MMM-yyyy , HH:mm:ss aa").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(operator.getEntryDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Status comes from getType and ignores case, so "Success" shows the check icon. With the
        // constant on the left, a null type falls through to the cancel icon instead of throwing.
        // So does any value other than SUCCESS or PENDING.
        if ("SUCCESS".equalsIgnoreCase(operator.getType())) {
            holder.statusImg.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
        } else if ("PENDING".equalsIgnoreCase(operator.getType())) {
            holder.statusImg.setBackgroundResource(R.drawable.ic_status_pending);
        } else {
            holder.statusImg.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the kept list's size, so rows and entries stay one-to-one.
        return transactionsList.size();
    }
}
