package maha;

import java.util.ArrayList;

/**
 * Singleton holding the full and filtered bank lists. The lists are stored by reference, so a
 * caller mutating them changes the held state.
 */
public class BankListHolder {

    /**
     * bankList has no getter, so only code in this package can read it directly.
     */
    ArrayList<BankItem> bankList, filteredBankList;

    public static BankListHolder instance = new BankListHolder();

    /**
     * Same eager singleton pattern as SessionManager, and the null branch runs only after an
     * external reset.
     */
    public static BankListHolder getInstance() {
        if(instance==null){
            instance = new BankListHolder();
        }
        return instance;
    }


    public ArrayList<BankItem> getFilteredBankList() {
        return filteredBankList;
    }

    public void setBankList(ArrayList<BankItem> bankList) {
        this.bankList = bankList;
    }

    public void setFilteredBankList(ArrayList<BankItem> filteredBankList) {
        this.filteredBankList = filteredBankList;
    }
}
