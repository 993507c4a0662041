package com.talveren.accountbalance.domain;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats values in engineering notation, replacing the exponent with a k/m/b/t suffix between an
 * optional prefix and appendix.
 */
public class CustomLargeValueFormatter extends ValueFormatter {
    private String[] mSuffix = new String[]{
            "", "k", "m", "b", "t"
    };
    private int mMaxLength = 5;
    private String mText = "";
    private String mPrefix = "";
    private DecimalFormat mFormat;

    public CustomLargeValueFormatter() {
        // Exponents are multiples of three with two digits, and ENGLISH symbols fix '.' and 'E',
        // e.g. 1500 gives "1.5E03".
        mFormat = new DecimalFormat("###E00", new DecimalFormatSymbols(Locale.ENGLISH));
    }


    public CustomLargeValueFormatter(String prefix, String appendix) {
        this();
        mText = appendix;
        mPrefix = prefix;
    }

    /**
     * Creates a formatted String given a float value (the live data value
     * to be formatted)
     */
    @Override
    public String getFormattedValue(float value) {
        return mPrefix + makePretty(value) + mText;
    }

    /**
     * set an appendix text to be added at the end of the formatted value
     */
    public void setAppendix(String appendix) {
        this.mText = appendix;
    }

    /**
     * Set custom suffix to be appended after the values.<br/>
     * Default suffix: [, k, m, b, t]
     *
     * @param suffix new suffix
     */
    public void setSuffix(String[] suffix) {
        this.mSuffix = suffix;
    }


    /**
     * Sets the maximum length of the formatted value. Default is 5.
     */
    public void setMaxLength(int digitCount) {
        this.mMaxLength = digitCount;
    }

    public int getDecimalDigits() {
        return 0;
    }

    private String makePretty(double number) {
        String r = mFormat.format(number);
        // Below one the exponent is negative, and no suffix stands for it: the value is shown
        // as it is, e.g. 0.5 gives "0.5".
        if (r.contains("E-")) return new DecimalFormat("0.##", mFormat.getDecimalFormatSymbols()).format(number);

        // The last two characters are the exponent digits, e.g. "1.5E03" gives 3, so the suffix is
        // mSuffix[1] = "k".
        int numericValue1 = Character.getNumericValue(r.charAt(r.length() - 1));
        int numericValue2 = Character.getNumericValue(r.charAt(r.length() - 2));
        int exponent = Integer.valueOf("" + numericValue2 + numericValue1);

        // The default table covers exponents 0 through 12.
        r = r.replaceAll("([Ee])[0-9][0-9]", mSuffix[exponent / 3]);

        // Drops the digit before the suffix until the length is within mMaxLength, then drops a
        // bare trailing point, e.g. "123.4567k" becomes "123.k" and then "123k". The prefix and
        // appendix are not counted.
        while (r.length() > mMaxLength || r.matches("[0-9]+\\.[a-z]")) {
            r = r.substring(0, r.length() - 2) + r.substring(r.length() - 1);
        }

        return r;
    }
}
