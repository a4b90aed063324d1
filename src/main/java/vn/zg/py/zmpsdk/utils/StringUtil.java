package vn.zg.py.zmpsdk.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class StringUtil {

    /***
     * Formats a double as a US-locale number string with no decimals
     * @param value : double can convert
     * @return formatted string
     */
    public static String doubleToStringNoDecimal(double value)
    {
        // The US locale fixes comma grouping, and the fraction is rounded away, e.g. 1234567.891
        // gives "1,234,568".
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        formatter.setMaximumFractionDigits(0);

        return formatter.format(value);
    }
}
