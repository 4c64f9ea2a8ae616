/*
 * Serializable holder for bank transfer details. Besides the plain getters and setters, it has
 * display getters that put a Vietnamese label in front of the raw value.
 */
package hdv.iky.gpsv2.data.model;

import java.io.Serializable;

public class BankTranferDescription implements Serializable {
    String id;
    String name;
    /**
     * The account number is held as a long, so any leading zero digits are not kept, either here
     * or in getAccountNumberString.
     */
    long accountNumber;
    String owner;
    String branch;
    String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The label is built by string concatenation, so a null name is shown as the text "null".
     */
    public String getBankName() { return "Ngân hàng: " + name; }

    public void setName(String name) {
        this.name = name;
    }

    public long getAccountNumber() {
        return accountNumber;
    }

    public String getAccountNumberString() { return "Số tài khoản: " + String.valueOf(accountNumber); }

    public void setAccountNumber(long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerString() { return "Chủ tài khoản: " + owner; }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchString() { return "Chi nhánh: " + branch; }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
