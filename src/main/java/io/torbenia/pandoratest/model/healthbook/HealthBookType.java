/*
 * Enum of health-diary measurement kinds. Each constant carries a title resource, allowed value
 * bounds, a unit label, an optional target range and its own number formatter. PRESSURE alone
 * stores two-element bounds, which the systolic and diastolic getters split; for every other kind
 * those getters return the single bound. The constructor builds the formatter per constant and
 * getFormat returns that same instance, so any change a caller makes to it affects every later use
 * of that kind.
 */
package io.torbenia.pandoratest.model.healthbook;

import io.torbenia.pandoratest.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public enum HealthBookType {

    /**
     * Pressure bounds are indexed as {diastolic, systolic}, giving a minimum of 40/60 and a
     * maximum of 200/300.
     */
    PRESSURE(R.string.ttl_pressure, new int[]{40, 60}, new int[]{200, 300}, "мм рт. ст.", 0, null),
    PULSE(R.string.ttl_pulse, new int[]{10}, new int[]{300}, "уд./мин", 0, null),
    TEMPERATURE(R.string.ttl_temperature, new int[]{32}, new int[]{43}, "°C", 1, null),
    /**
     * GLUCOSE is the only kind with a target range, 3.3 to 5.5. Every other kind falls back to its
     * min and max for target values.
     */
    GLUCOSE(R.string.ttl_glucose, new int[]{2}, new int[]{15}, "ммоль/л", 2, new float[]{3.3f, 5.5f}),
    CHOLESTEROL(R.string.ttl_cholesterol, new int[]{0}, new int[]{10}, "ммоль/л", 2, null),
    WEIGHT(R.string.ttl_weight, new int[]{0}, new int[]{500}, "кг", 2, null),
    HEIGHT(R.string.ttl_height, new int[]{1}, new int[]{250}, "см", 0, null),
    CALORIES(R.string.ttl_calories, new int[]{0}, new int[]{20000}, "ккал", 0, null);

    final int nameRes;
    final int[] minValue;
    final int[] maxValue;
    final float[] target;
    final String unitName;
    final DecimalFormat format = new DecimalFormat();

    HealthBookType(int nameRes, int[] min, int[] max, String unitName, int precision, float[] target) {
        format.setGroupingUsed(false);
        final DecimalFormatSymbols decimalFormatSymbols = format.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        format.setDecimalFormatSymbols(decimalFormatSymbols);
        // The minimum of 3 is set before the maximum. DecimalFormat lowers the minimum when a
        // smaller maximum is set later, so the effective fraction digits equal the precision
        // exactly; e.g. TEMPERATURE 36.6 prints "36,6" and GLUCOSE 5 prints "5,00".
        format.setMinimumFractionDigits(3);
        this.nameRes = nameRes;
        this.minValue = min;
        this.maxValue = max;
        this.target = target;
        this.unitName = unitName;
        format.setMaximumFractionDigits(precision);
        // Integer digits are capped at the digit count of the first maximum: 5 for CALORIES
        // (20000) and 3 for PRESSURE (200), which still fits the systolic 300. DecimalFormat drops
        // higher-order digits beyond this cap.
        format.setMaximumIntegerDigits(String.valueOf(max[0]).length());
    }

    public float getMin() {
        // With two-element bounds the smaller one is returned, so PRESSURE gives 40; getMax
        // likewise gives 300.
        return (minValue.length == 2) ? Math.min(minValue[0], minValue[1]) : minValue[0];
    }

    public float getMax() {
        return (maxValue.length == 2) ? Math.max(maxValue[0], maxValue[1]) : maxValue[0];
    }

    public int getMaxSystolic() {
        return (maxValue.length == 2) ? maxValue[1] : maxValue[0];
    }

    public int getMaxDiastolic() {
        return maxValue[0];
    }

    public int getMinSystolic() {
        return (minValue.length == 2) ? minValue[1] : minValue[0];
    }

    public int getMinDiastolic() {
        return minValue[0];
    }

    public float getTargetMax() {
        return target != null ? target[1] : getMax();
    }

    public float getTargetMin() {
        return target != null ? target[0] : getMin();
    }

    public String getUnitName() {
        return unitName;
    }

    public DecimalFormat getFormat() {
        return format;
    }

    public int getNameRes() {
        return nameRes;
    }

}
