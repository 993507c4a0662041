/*
 * Holds seven boxed Double values: a current balance, current and forecasted amounts, and current
 * and forecasted mandatory and voluntary figures, each with a getter and a setter. No calculation
 * is done here; values are stored and returned as given.
 */
package com.talveren.accountbalance.domain;

public class ForecastHelper {
    /**
     * These zero defaults are always replaced, because the only constructor assigns all seven
     * fields; a null argument is stored as null.
     */
    private Double currentBal = 0d,
            currentAmount = 0d,
            currentMandatory = 0d,
            currentVoluntary = 0d,
            forecastedAmount = 0d,
            forecastedMandatory = 0d,
            forecastedVoluntary = 0d;

    /**
     * The arguments are positional and all of one type, so the compiler does not catch two of them
     * swapped.
     */
    public ForecastHelper(Double currentBal,
                          Double currentAmount,
                          Double currentMandatory,
                          Double currentVoluntary,
                          Double forecastedAmount,
                          Double forecastedMandatory,
                          Double forecastedVoluntary) {
        this.currentBal = currentBal;
        this.currentAmount = currentAmount;
        this.currentMandatory = currentMandatory;
        this.currentVoluntary = currentVoluntary;
        this.forecastedAmount = forecastedAmount;
        this.forecastedMandatory = forecastedMandatory;
        this.forecastedVoluntary = forecastedVoluntary;
    }

    /**
     * Getters return the boxed value, so a null one throws NullPointerException when unboxed into
     * a double.
     */
    public Double getCurrentBal() {
        return currentBal;
    }

    public void setCurrentBal(Double currentBal) {
        this.currentBal = currentBal;
    }

    public Double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(Double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public Double getCurrentMandatory() {
        return currentMandatory;
    }

    public void setCurrentMandatory(Double currentMandatory) {
        this.currentMandatory = currentMandatory;
    }

    public Double getCurrentVoluntary() {
        return currentVoluntary;
    }

    public void setCurrentVoluntary(Double currentVoluntary) {
        this.currentVoluntary = currentVoluntary;
    }

    public Double getForecastedAmount() {
        return forecastedAmount;
    }

    public void setForecastedAmount(Double forecastedAmount) {
        this.forecastedAmount = forecastedAmount;
    }

    public Double getForecastedMandatory() {
        return forecastedMandatory;
    }

    public void setForecastedMandatory(Double forecastedMandatory) {
        this.forecastedMandatory = forecastedMandatory;
    }

    public Double getForecastedVoluntary() {
        return forecastedVoluntary;
    }

    public void setForecastedVoluntary(Double forecastedVoluntary) {
        this.forecastedVoluntary = forecastedVoluntary;
    }
}
