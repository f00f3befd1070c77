/*
 * Holds one transaction record as string fields. Each field has a getter and setter that store and
 * return the value unchanged, with no parsing or validation. AEPSReportAdapter reads the terminal,
 * invoice, payment, RRN, card number, transaction type, requested amount, entry date and type
 * fields when it binds a row. The remaining fields are carried but not read there.
 */
package com.melvevia.paykat.Dashboard.dto;

public class AEPSStatus {
    private String MobileNo;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    private String OutletName;
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    private String terminalId;

    public String getMerchantRefInvoiceNo() {
        return merchantRefInvoiceNo;
    }

    public void setMerchantRefInvoiceNo(String merchantRefInvoiceNo) {
        this.merchantRefInvoiceNo = merchantRefInvoiceNo;
    }

    private String merchantRefInvoiceNo;

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    /**
     * An empty or null value hides the RRN row in the adapter.
     */
    private String rrn ;

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    /**
     * The adapter shows this value as is, or reformats it when a T separates a yyyy-MM-dd date
     * from an HH:mm:ss time.
     */
    private String EntryDate;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    private String paymentId;
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    private String transactionId;

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    private String TransactionType;

    public String getRequestedAmount() {
        return RequestedAmount;
    }

    public void setRequestedAmount(String requestedAmount) {
        RequestedAmount = requestedAmount;
    }

    /**
     * Kept as text; the adapter prints it after a currency prefix without converting it to a
     * number.
     */
    private String RequestedAmount;
    public String getComm_Sur() {
        return Comm_Sur;
    }

    public void setComm_Sur(String comm_Sur) {
        Comm_Sur = comm_Sur;
    }

    private String Comm_Sur;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * Separate from RequestedAmount; the adapter displays RequestedAmount, not this field.
     */
    private String Amount;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserId;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * An empty or null card number hides the card row in the adapter.
     */
    private String cardNumber;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Compared ignoring case with SUCCESS and PENDING to choose the status icon. Any other
     * non-null value shows the cancel icon, and null leaves no icon.
     */
    private String Type;

    public String getOpraterId() {
        return OpraterId;
    }

    public void setOpraterId(String opraterId) {
        OpraterId = opraterId;
    }

    private String OpraterId;

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    private String Mode;

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    private String Vendor;
}
