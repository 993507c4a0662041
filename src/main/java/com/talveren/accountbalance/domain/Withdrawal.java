/*
 * Holds one member withdrawal: application and withdrawal numbers, member details, original and
 * current reference IDs, a withdrawn flag with its date, and where, when and how payment is
 * collected. Besides plain getters it formats values for display, turning the mobile number into a
 * bracketed form and the withdrawal and pay dates into day/month/year strings in the default
 * locale. WithdrawalListAdapter reads these to fill each row.
 */
package com.talveren.accountbalance.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Withdrawal implements Serializable {

    private String applicationNo;
    private String withdrawalNo;
    private String memberName;
    private String memberID;
    private String mobileNumber;
    private String originalReferenceID;
    private String currentReferenceID;
    private boolean hasWithdrawn;
    private Date withdrawalDate;
    private Date payDate;
    private String payTime;
    private String payLoc;
    private String paymentMethod;

    public Withdrawal(String applicationNo, String withdrawalNo, String memberName, String memberID, String mobileNumber, String originalReferenceID, String currentReferenceID, boolean hasWithdrawn, Date withdrawalDate, Date payDate, String payTime, String payLoc, String paymentMethod) {
        this.applicationNo = applicationNo;
        this.withdrawalNo = withdrawalNo;
        this.memberName = memberName;
        this.memberID = memberID;
        this.mobileNumber = mobileNumber;
        this.originalReferenceID = originalReferenceID;
        this.currentReferenceID = currentReferenceID;
        this.hasWithdrawn = hasWithdrawn;

        // The date is kept only when hasWithdrawn is true, so a pending withdrawal always reports
        // "-" from getWithdrawalDateString whatever date was passed in.
        if (hasWithdrawn) {
            this.withdrawalDate = withdrawalDate;
        }
        else {
            this.withdrawalDate = null;
        }

        this.payDate = payDate;
        this.payTime = payTime;
        this.payLoc = payLoc;
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getApplicationNo() {
        return (applicationNo);
    }

    public String getWithdrawalNo() {
        return (withdrawalNo);
    }

    public String getMemberName() {
        return (memberName);
    }

    public String getMemberID() {
        return (memberID);
    }

    public String getMobileNumber(boolean formatNumber) {

        // An empty number is returned unchanged before substring runs; any non-empty number needs
        // at least four characters, and the field must be non-null.
        if (mobileNumber.isEmpty()) {
            return mobileNumber;
        }

        if (formatNumber) {
            // The first four characters go in brackets followed by a space and the rest:
            // "71234567" becomes "(7123) 4567".
            String areaCode = "(" + mobileNumber.substring(0,4);
            String temp = areaCode + ") ";


            StringBuilder szMobileNumberBuilder = new StringBuilder();
            szMobileNumberBuilder.append(temp);
            szMobileNumberBuilder.append(mobileNumber.substring(4));

            return szMobileNumberBuilder.toString();
        }
        else
            return mobileNumber;
    }

    public String getOriginalReferenceID() {
        return (originalReferenceID);
    }

    public String getCurrentReferenceID() {
        return (currentReferenceID);
    }

    public boolean hasWithdrawn() {
        return (hasWithdrawn);
    }

    public String getWithdrawalDateString() {
        if (withdrawalDate == null) {
            return "-";
        }
        // Pattern gives day/month/four-digit year plus 24-hour time to the second, using the
        // device's default locale and time zone.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        return (dateFormatter.format(withdrawalDate));
    }

    public String getPayTime() {
        return (payTime);
    }

    public String getPayLoc() {
        return (payLoc);
    }

    public String getPayDateString() {
        // No null check here, so payDate must be set; unlike the withdrawal date the result
        // carries no time part.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return (dateFormatter.format(payDate));
    }
}
