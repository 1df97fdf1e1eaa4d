/*
 * Holds the four dates of a temporary contract and tells whether the contract is still valid.
 * Equality and hashing cover all four dates, and any of them may be null.
 */
package app.ttp;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class TTPTempContract {
    public final Date purchaseDate;
    public final Date finishDate;
    public final Date firstUseDate;
    /**
     * Dates are stored as passed, not copied, so later changes to a passed Date change isValid,
     * equals and hashCode.
     */
    public final Date startValidityDate;

    public TTPTempContract(Date purchaseDate, Date finishDate, Date firstUseDate, Date startValidityDate) {
        this.purchaseDate = purchaseDate;
        this.finishDate = finishDate;
        this.firstUseDate = firstUseDate;
        this.startValidityDate = startValidityDate;
    }

    public final boolean isValid() {
        Date finishDate = this.finishDate;
        // Valid only while finishDate is strictly after the current time; a null finishDate, or
        // one equal to now, gives false. The other three dates are not checked.
        return finishDate != null && finishDate.getTime() > Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TTPTempContract)) {
            return false;
        }
        TTPTempContract other = (TTPTempContract) o;
        if (!Objects.equals(purchaseDate, other.purchaseDate)) {
            return false;
        }
        if (!Objects.equals(finishDate, other.finishDate)) {
            return false;
        }
        if (!Objects.equals(firstUseDate, other.firstUseDate)) {
            return false;
        }
        if (!Objects.equals(startValidityDate, other.startValidityDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (purchaseDate == null ? 0 : purchaseDate.hashCode()) * 31;
        result = (result + (finishDate == null ? 0 : finishDate.hashCode())) * 31;
        result = (result + (firstUseDate == null ? 0 : firstUseDate.hashCode())) * 31;
        // Each date's hash is folded in with a factor of 31, and a null date counts as 0; so
        // all-null gives 0, and with only startValidityDate set the result is that date's hash.
        return result + (startValidityDate != null ? startValidityDate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TTPTempContract(purchaseDate=" + purchaseDate + ", finishDate=" + finishDate + ", firstUseDate="
                + firstUseDate + ", startValidityDate=" + startValidityDate + ")";
    }
}
