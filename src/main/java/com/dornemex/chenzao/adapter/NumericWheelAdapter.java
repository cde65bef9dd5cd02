/*
 * Supplies a wheel with the consecutive integers from minValue to maxValue as text, optionally
 * formatted through a String.format pattern.
 */
package com.dornemex.chenzao.adapter;

import com.dornemex.chenzao.view.WheelAdapter;

public class NumericWheelAdapter
  implements WheelAdapter
{
  public static final int DEFAULT_MAX_VALUE = 9;
  private String format;
  private int maxValue;
  private int minValue;

  public NumericWheelAdapter()
  {
    this(0, DEFAULT_MAX_VALUE);
  }

  public NumericWheelAdapter(int minValue, int maxValue)
  {
    this(minValue, maxValue, null);
  }

  public NumericWheelAdapter(int minValue, int maxValue, String format)
  {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.format = format;
  }

  @Override
  public String getItem(int index)
  {
    String result = null;
    // Indices outside 0..count-1 yield null, and index 0 maps to minValue: with 1..12 and format
    // "%02d", index 0 gives "01" and the count is 12.
    if ((index >= 0) && (index < getItemsCount()))
    {
      int value = index + this.minValue;
      if (this.format != null)
        result = String.format(this.format, new Object[] { Integer.valueOf(value) });
      else
        result = Integer.toString(value);
    }
    return result;
  }

  @Override
  public int getItemsCount()
  {
    return 1 + (this.maxValue - this.minValue);
  }

  @Override
  public int getMaximumLength()
  {
    // Widest label: for -5..3 the larger magnitude is 5, which has one digit, and the negative
    // minimum adds one for the sign, giving 2.
    int maxAbs = Math.max(Math.abs(this.maxValue), Math.abs(this.minValue));
    int length = Integer.toString(maxAbs).length();
    if (this.minValue < 0)
      length++;
    return length;
  }
}
